// Stand-in for MoPub's MoPubInterstitial: ad services are not rebuilt here. No network and nothing
// on screen: load makes an ad ready at once, and show consumes it and only logs.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    private final String adUnitId;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        Log.i("MoPub", "interstitial shown: " + adUnitId);
        return true;
    }
}
