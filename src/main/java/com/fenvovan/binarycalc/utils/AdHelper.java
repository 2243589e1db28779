/*
 * Keeps one interstitial ad in a static field and adds banner ads to a layout on request.
 * initInterstitialAd creates the ad, loads it, and reloads it after each close, so a later
 * showInterstitialAd has one ready. Before init, showInterstitialAd shows nothing. A banner is
 * added straight to the given container, and the container is made visible once that banner loads.
 */
package com.fenvovan.binarycalc.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

    /**
     * Shared by every static method here; it stays null until initInterstitialAd runs.
     */
    private static InterstitialAd interstitialAd;

    public static void initInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // load the next interstitial as soon as the current one is closed
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
    }

    private static void loadInterstitialAd() {
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public static void showInterstitialAd() {
        // Does nothing when the ad is not created yet or has not finished loading, so the caller
        // gets no ad and no error.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void showBannerAd(final ViewGroup container, Context context) {

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        container.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // The container is switched to VISIBLE only on a successful load, so a hidden container
        // stays hidden when no banner arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                super.onAdLoaded();
            }
        });

    }

}
