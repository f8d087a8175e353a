// Stand-in for Google Mobile Ads' interstitial ad: only its type is named, and none is ever loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
