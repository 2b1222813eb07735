// Stand-in for Audience Network's InterstitialAd: ad services are not rebuilt here. No network and
// nothing on screen: loadAd loads an ad at once, and show consumes it and only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("FacebookAds", "interstitial shown: " + placementId);
        return true;
    }
}
