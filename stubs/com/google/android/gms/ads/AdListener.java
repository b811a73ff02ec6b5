/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: AdView calls it when a load ends.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
