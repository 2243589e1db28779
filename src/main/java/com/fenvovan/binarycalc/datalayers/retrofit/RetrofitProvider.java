package com.fenvovan.binarycalc.datalayers.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
    /**
     * The ad server's address. It is a setting: point it at the server before loading ads.
     */
    public static String adServerBaseUrl = "http://localhost/";

    public static <T> T createAdService(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(adServerBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
