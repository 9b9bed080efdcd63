// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: the callbacks an
// interstitial would make; the stand-in InterstitialAd never makes them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
