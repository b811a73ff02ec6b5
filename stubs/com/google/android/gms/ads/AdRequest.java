/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and which is an ad
 * service: no ad network is reached. A load succeeds when an ad unit id is given.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    // A test sets this to make every load fail.
    public static boolean failLoads = false;

    /**
     * Runs onResult later on the main thread, as a real load answers, with the error the load
     * ends in, or null when it succeeds.
     */
    public void load(final String adUnitId, final Result onResult) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    onResult.done(new LoadAdError(3, "No fill"));
                } else if (adUnitId == null || adUnitId.isEmpty()) {
                    onResult.done(new LoadAdError(1, "Missing ad unit id"));
                } else {
                    onResult.done(null);
                }
            }
        });
    }

    public interface Result {
        void done(LoadAdError error);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
