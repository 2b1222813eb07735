// Stand-in for Google Mobile Ads' LoadAdError: ad services are not rebuilt here. Only what the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
}
