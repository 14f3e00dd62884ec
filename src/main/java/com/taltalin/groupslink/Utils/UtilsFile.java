package com.taltalin.groupslink.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Values and helpers that the screens share.
 */
public class UtilsFile
{
    // Sent with every request as secure_token_key.
    public static String token = "groupslink";

    public static String FbBanner = "fb_banner";
    public static String GoogleBanner = "google_banner";
    public static String GoogleInterstitial = "google_interstitial";

    // The category names, in the order of HomeActivity.videoData. Null until HomeActivity has
    // loaded them.
    public static ArrayList<String> groupname;

    public static boolean hasConnection(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Counts its calls, and on every third one loads an interstitial and shows it once loaded.
     */
    public static void ShowAdvertisment(Context context)
    {
        SettingValue settingValue = SettingValue.getInstance(context);
        settingValue.loadSettingValue();
        settingValue.adCount = settingValue.adCount + 1;
        settingValue.saveSettingValue();

        if (settingValue.adCount % 3 == 0)
        {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(GoogleInterstitial);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded()
                {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
