/*
 * Callback that loadAds runs after a usable ad answer arrives.
 */
package com.fenvovan.binarycalc.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad();
}
