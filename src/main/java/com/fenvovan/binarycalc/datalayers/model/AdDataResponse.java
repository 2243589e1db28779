package com.fenvovan.binarycalc.datalayers.model;

import java.util.List;

/**
 * The ad server's answer, cached as JSON by BaseActivity.loadAds.
 */
public class AdDataResponse {
    private boolean isError;
    private List<AdData> data;

    public boolean getIsError() {
        return isError;
    }

    public List<AdData> getData() {
        return data;
    }
}
