/*
 * Gives every screen of the app a shared lifecycle. A subclass supplies a layout id, which
 * onCreate inflates and binds with ButterKnife, and onDestroy later unbinds. onStart and onStop
 * add and remove the class name in a static list shared by all instances. Each also reschedules a
 * single foreground check one second later, so quick moves between screens don't flip the
 * background flag. loadAds caches server ad data as JSON in a file, and the launch overloads start
 * activities with an optional transition, animation, interstitial ad and finishing of the caller.
 */
package com.fenvovan.binarycalc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvovan.binarycalc.application.BaseApplication;
import com.fenvovan.binarycalc.datalayers.model.AdDataResponse;
import com.fenvovan.binarycalc.datalayers.retrofit.ApiInterface;
import com.fenvovan.binarycalc.datalayers.retrofit.RetrofitProvider;
import com.fenvovan.binarycalc.datalayers.serverad.OnAdLoaded;
import com.fenvovan.binarycalc.utils.AdHelper;
import com.fenvovan.binarycalc.utils.AppUtils;
import com.fenvovan.binarycalc.utils.FileHelper;
import com.fenvovan.binarycalc.utils.log.LogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static and shared by every instance, so removeCallbacks in one activity cancels the check
     * posted by another.
     */
    public static Handler handler = new Handler();
    /**
     * Assigned in onStart, so it is null until the first onStart; subclasses use it when building
     * toasts.
     */
    public Context context;
    Unbinder unbinder;
    /**
     * Holds class names, not instances: two started instances of one class add two entries, and
     * each remove takes out only one.
     */
    public static ArrayList<String> activeActivities = new ArrayList<>();
    String[] permissions = new String[]{};
    int requestCode = 1210;
    // Marks the app as in the background once no activity of it is started
    public Runnable foregroundCheck = new Runnable() {
        @Override
        public void run() {
            // Example: moving from screen A to B, B's onStart adds B before A's onStop removes A,
            // so a second later the list holds B and the flag stays false.
            if (activeActivities.size() == 0) {
                BaseApplication.isAppInBackground = true;
            } else if (BaseApplication.isAppInBackground) {
                BaseApplication.isAppInBackground = false;

            }
        }
    };



    /**
     * Returning null skips setContentView and binding and leaves unbinder null, which onDestroy
     * allows for.
     */
    protected abstract Integer getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != null) {
            setContentView(getLayoutId());
            // Binding must come after setContentView because ButterKnife looks the views up in the
            // inflated layout.
            unbinder = ButterKnife.bind(this);
        }

    }

    /**
     * The result comes back to onRequestPermissionsResult under requestCode.
     */
    public void requestPermissions() {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        context = this;
        registerActivity();
    }

    private void registerActivity() {
        activeActivities.add(getClass().getName());
        // Removing before posting keeps at most one pending check, so only the last start or stop
        // within a second triggers it.
        handler.removeCallbacks(foregroundCheck);
        handler.postDelayed(foregroundCheck, 1000);
    }

    private void unregisterActivity() {
        activeActivities.remove(getClass().getName());
        handler.removeCallbacks(foregroundCheck);
        handler.postDelayed(foregroundCheck, 1000);
    }

    /**
     * Does nothing without a network, and onAdLoaded is then never called. The cache file is
     * replaced only when the body is not an error and its first category holds at least one ad.
     * Any exception in these steps is printed and the callback is skipped. A network failure is
     * only logged.
     */
    public void loadAds(OnAdLoaded onAdLoaded) {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiInterface apiInterface = RetrofitProvider.createAdService(ApiInterface.class);
            Call<AdDataResponse> call = apiInterface.getServerAds("124");
            call.enqueue(new Callback<AdDataResponse>() {
                @Override
                public void onResponse(@NonNull Call<AdDataResponse> call, @NonNull Response<AdDataResponse> response) {
                    if (response.body() != null) {
                        try {
                            if (!response.body().getIsError()) {
                                AdDataResponse adData = response.body();
                                if (adData != null && adData.getData() != null && adData.getData().get(0).getAdsOfThisCategory().size() > 0) {
                                    // The old file is deleted first, so the file holds only the
                                    // latest response.
                                    FileHelper.deleteFile(BaseActivity.this);
                                    Gson gson = new GsonBuilder().create();
                                    String jsonAdData = gson.toJson(adData);
                                    FileHelper.writeToFile(BaseActivity.this, jsonAdData);
                                    if (onAdLoaded != null)
                                        onAdLoaded.adLoad();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AdDataResponse> call, @NonNull Throwable t) {
                    LogUtils.logError("error", "" + t.getMessage());
                }
            });
        }
    }


    public void launch(Intent intent) {
        // No transition, animation, ad or finish, so the empty name and zero animation ids go
        // unused.
        launch(intent, null, "", false, false, false, 0, 0);
    }

    public void launch(Intent intent, boolean isFinish) {
        launch(intent, null, "", false, isFinish, false, 0, 0);
    }

    public void launch(Intent intent, View view, String transitionName, boolean withAnimation, boolean isFinish, boolean showAd, int in, int out) {

        // If startActivity throws, the exception is printed and finish is not reached, so the
        // caller stays open.
        try {
            // The shared-element path needs a view and API 21 or higher. It ignores withAnimation
            // and showAd.
            if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, transitionName).toBundle();
                startActivity(intent, bundle);
                if (isFinish) finish();
            } else {
                startActivity(intent);
                // in and out are animation resource ids, applied right after startActivity as
                // overridePendingTransition requires.
                if (withAnimation)
                    overridePendingTransition(in, out);
                if (showAd)
                    AdHelper.showInterstitialAd();
                if (isFinish) finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterActivity();
    }

    @Override
    protected void onDestroy() {
        // Null when getLayoutId returned null and nothing was bound.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }



}
