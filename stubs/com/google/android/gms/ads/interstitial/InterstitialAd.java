// Stand-in for Google Mobile Ads' InterstitialAd: ad services are not rebuilt here. No network and
// nothing on screen: a load hands a new ad to the callback at once, and a show only logs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private final String adUnitId;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    // An ad shows once.
    public void show(Activity activity) {
        if (!shown) {
            shown = true;
            Log.i("AdMob", "interstitial shown: " + adUnitId);
        }
    }
}
