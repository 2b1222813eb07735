// Stand-in for Unity Ads: ad services are not rebuilt here. No network and nothing on screen: the
// app never loads Unity ads itself, so, as the SDK refills them, every placement has an ad ready,
// and a show only logs.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public static boolean isReady(String placementId) {
        return true;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "ad shown: " + placementId);
    }
}
