/*
 * Stand-in for the Google Mobile Ads SDK's banner view: no ad network is reached, and a loaded
 * banner is a plain solid box of its AdSize's height with the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Releases the banner: a load still pending no longer reaches the listener.
    public void destroy() {
        adListener = null;
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, new AdRequest.Result() {
            @Override
            public void done(LoadAdError error) {
                if (error == null) {
                    setHeight(adSize.getHeightInPixels(getContext()));
                    setBackgroundColor(Color.rgb(255, 213, 79));
                    setTextColor(Color.BLACK);
                    setGravity(Gravity.CENTER);
                    setText("Ad");
                }
                if (adListener == null) {
                    return;
                }
                if (error == null) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }
}
