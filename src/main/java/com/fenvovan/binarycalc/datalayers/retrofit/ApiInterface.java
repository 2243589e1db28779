/*
 * Retrofit request for the ad list: GET ads, with the app id sent as query parameter appId.
 */
package com.fenvovan.binarycalc.datalayers.retrofit;

import com.fenvovan.binarycalc.datalayers.model.AdDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("ads")
    Call<AdDataResponse> getServerAds(@Query("appId") String appId);
}
