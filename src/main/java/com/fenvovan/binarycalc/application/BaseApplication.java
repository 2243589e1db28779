package com.fenvovan.binarycalc.application;

import android.app.Application;

public class BaseApplication extends Application {
    /**
     * Set by BaseActivity's foreground check: true once no screen of the app is started.
     */
    public static boolean isAppInBackground = false;
}
