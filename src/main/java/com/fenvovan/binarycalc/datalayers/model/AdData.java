package com.fenvovan.binarycalc.datalayers.model;

import java.util.List;

/**
 * One category of the ad server's answer.
 */
public class AdData {
    private List<Object> adsOfThisCategory;

    public List<Object> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }
}
