// Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad network is reached.
// A banner that never loads: loadAd reports onError to its listener, so the app's fallback runs.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("No ad network here"));
        }
    }

    public void destroy() {
        adListener = null;
    }
}
