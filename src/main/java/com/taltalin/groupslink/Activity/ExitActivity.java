/*
 * Shown when the user leaves the app. It offers a three-column grid from AdvListAdapter, a banner
 * ad, and buttons handled by cancelClick, exitClick and rateUs. onBackPressed is empty, so the
 * back key does nothing here and the user goes through those handlers instead: cancel reopens
 * HomeActivity, exit finishes this activity, and rate opens the store page. The banner tries
 * Facebook Audience Network first and switches to a Google AdMob banner on error; onDestroy frees
 * the Facebook banner.
 */
package com.taltalin.groupslink.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalin.groupslink.Adapter.AdvListAdapter;
import com.taltalin.groupslink.R;
import com.taltalin.groupslink.Utils.SettingValue;
import com.taltalin.groupslink.Utils.UtilsFile;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ExitActivity extends AppCompatActivity
{
    Context con;
    SettingValue settingValue;

    RecyclerView listAdv;
    RelativeLayout layoutAdv;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        con=ExitActivity.this;
        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();

        listAdv = findViewById(R.id.listAdv);
        // Lays the adapter's items out three per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(con,3);
        listAdv.setLayoutManager(mLayoutManager);
        listAdv.setItemAnimator(new DefaultItemAnimator());
        listAdv.setAdapter(new AdvListAdapter(con));

        //========================================Advertisment========================================

        layoutAdv = findViewById(R.id.layoutAdv);

        // With a connection, the banner area is shown and loaded; offline it is set to GONE so the
        // grid gets the space.
        if(UtilsFile.hasConnection(this))
        {
            layoutAdv.setVisibility(View.VISIBLE);
            // Clearing first makes the new banner the container's only child.
            layoutAdv.removeAllViews();

            adView = new AdView(this, UtilsFile.FbBanner, AdSize.BANNER_HEIGHT_50);
            layoutAdv.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // On a Facebook load error, the failed banner is removed and a Google
                    // SMART_BANNER using UtilsFile.GoogleBanner takes its place.
                    layoutAdv.removeAllViews();
                    com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(ExitActivity.this);
                    mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    mAdView.setAdUnitId(UtilsFile.GoogleBanner);
                    layoutAdv.addView(mAdView);
                    AdRequest mAdRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(mAdRequest);
                }

                @Override
                public void onAdClicked(Ad ad)
                {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Loading starts after the listener is set, so a failure reaches the fallback.
            adView.loadAd();

        }
        else
        {
            layoutAdv.setVisibility(View.GONE);
        }
    }

    //================================CLICK EVENT=========================================

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Frees the banner, which otherwise keeps this screen and its listener alive.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Starts a fresh HomeActivity and then finishes this one, so cancelling returns to the home
     * screen; the single View parameter is the shape Android needs for a layout onClick handler.
     */
    public void cancelClick(View view)
    {
        startActivity(new Intent(ExitActivity.this,HomeActivity.class));
        finish();
    }

    public void exitClick(View view)
    {
        // Only this activity is finished; any activity still below it in the task stays.
        finish();
    }

    public void rateUs(View view)
    {
        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" +con.getPackageName())));
    }

}
