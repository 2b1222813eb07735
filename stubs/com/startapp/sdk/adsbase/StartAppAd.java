// Stand-in for Start.io's StartAppAd: ad services are not rebuilt here. Nothing on screen: it only logs.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartApp", "interstitial shown");
    }
}
