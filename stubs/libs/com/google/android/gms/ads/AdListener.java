// Stand-in for Google Mobile Ads, which no registry here serves: no ad network is reached, so no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
