// Stand-in for the Google Mobile Ads class of this name (not served here): no network, no real ads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
