package com.fenvovan.binarycalc.datalayers.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's store of settings. Android keeps one SharedPreferences per name, so every instance
 * reads and writes the same values.
 */
public class AppPref {
    private final SharedPreferences preferences;

    private AppPref(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static AppPref getInstance(Context context) {
        return new AppPref(context.getApplicationContext());
    }

    public boolean getValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
