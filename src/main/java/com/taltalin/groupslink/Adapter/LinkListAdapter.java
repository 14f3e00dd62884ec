/*
 * Lists group links and places a medium-rectangle banner ad at every fifth position, using the
 * same null-padded list and position test as the category adapters. Tapping a link row calls
 * UtilsFile.ShowAdvertisment and opens a dialog with three actions: open the link in WhatsApp,
 * share it as text, or report it through ReportActivity. Each of these actions also calls
 * ShowAdvertisment first. The dot icon goes straight to the report screen. Every handler looks its
 * entry up by the holder's current position in the padded list.
 */
package com.taltalin.groupslink.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.taltalin.groupslink.Activity.ReportActivity;
import com.taltalin.groupslink.R;
import com.taltalin.groupslink.Utils.SettingValue;
import com.taltalin.groupslink.Utils.UtilsFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkListAdapter extends RecyclerView.Adapter<LinkListAdapter.ViewHolder> {
    Context ctx;

    ArrayList<HashMap<String, String>> videoData;
    ArrayList<HashMap<String, String>> paddedData;
    SettingValue settingValue;
    Bitmap[] BitmapArray;
    int size,adSlots;
    /**
     * A position that is a nonzero multiple of this value is an ad slot. Both binding and the
     * click handlers test against it.
     */
    int adpos = 5;
    LayoutInflater l_Inflater;


    public LinkListAdapter(Context context, ArrayList<HashMap<String, String>> videoData) {
        this.videoData = videoData;
        this.ctx = context;
        l_Inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // For example, 7 links give 6/4 = 1 ad slot and 8 rows, with the ad at position 5.
        adSlots = (this.videoData.size() - 1) / (adpos - 1);
        size=this.videoData.size()+adSlots;
        paddedData=new ArrayList<>();
        int pos=0;
        // With 4 links, (4 - 1) / 4 = 0 slots, so 4 rows and no ad. With 9 links there are 2
        // slots, 11 rows, and ads at 5 and 10.
        for (int i=0;i<size;i++){
            if (!((i%adpos) == 0) || (i==0)){
                paddedData.add(this.videoData.get(pos));
                pos=pos+1;
            }else {
                paddedData.add(null);
            }
        }

        // Because the padded list replaces the reference, later lookups by adapter position need
        // no correction for the ads before them.
        this.videoData = paddedData;
        BitmapArray = new Bitmap[this.videoData.size()];
        settingValue = SettingValue.getInstance(ctx);
        settingValue.loadSettingValue();
    }
    @Override
    public LinkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.link_row, parent, false);

        // create ViewHolder
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final LinkListAdapter.ViewHolder holder, final int position) {
        // Link rows show only the link_name value. The link itself is read later, from the
        // dialog's buttons.
        if (!((position%adpos) == 0) || (position==0)){
            holder.layoutAdv.setVisibility(View.GONE);
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.lblTitle.setText(videoData.get(position).get("link_name"));

        }else {
            holder.layoutAdv.setVisibility(View.VISIBLE);
            holder.layoutData.setVisibility(View.GONE);

            // A new ad is requested each time an ad row is bound, including when a recycled row
            // scrolls back into view.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
        }
    }


    @Override
    public int getItemCount() {
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView lblTitle;

        LinearLayout layoutAdv;
        RelativeLayout layoutData;
        AdView adView;
        CardView card_view;
        ImageView imgDot;

        public ViewHolder(View view) {
            super(view);

            lblTitle = view.findViewById(R.id.lblTitle);
            card_view = view.findViewById(R.id.card_view);
            layoutAdv = view.findViewById(R.id.layoutAdv);
            layoutData = view.findViewById(R.id.layoutData);
            imgDot = view.findViewById(R.id.imgDot);
            // Setup the AdView
            adView = new AdView(ctx);
            // The AdView is created and added once per holder, so rebinding only toggles
            // visibility and loads a new request.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(UtilsFile.GoogleBanner);
            // Add the AdView to the layout
            layoutAdv.addView(adView);

            layoutData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ad positions hold null entries, so this check stops the dialog from reading
                    // a null map.
                    if (!((getPosition() % adpos) == 0) || (getPosition()==0)){
                        // Called before the dialog appears, and again inside each button's
                        // handler.
                        UtilsFile.ShowAdvertisment(ctx);
                        // Both the title and the message use the app_name string. The button
                        // handlers call getPosition() when a button is pressed, not when the row
                        // was tapped.
                        new AwesomeInfoDialog(ctx)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.app_name)
                                .setColoredCircle(R.color.colorPrimary)
                                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                                .setCancelable(true)
                                .setPositiveButtonText("Join Group")
                                .setPositiveButtonbackgroundColor(R.color.colorPrimary)
                                .setPositiveButtonTextColor(R.color.white)
                                .setNeutralButtonText("Share Group Link")
                                .setNeutralButtonbackgroundColor(R.color.colorPrimary)
                                .setNeutralButtonTextColor(R.color.white)
                                .setNegativeButtonText("Report Group Link")
                                .setNegativeButtonbackgroundColor(R.color.colorPrimary)
                                .setNegativeButtonTextColor(R.color.white)
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        UtilsFile.ShowAdvertisment(ctx);
                                        // The stored link string is opened with ACTION_VIEW, and
                                        // setPackage limits the target to WhatsApp, so no chooser
                                        // appears. If WhatsApp is not installed, startActivity
                                        // throws ActivityNotFoundException and a toast is shown
                                        // instead.
                                        Uri uri = Uri.parse(videoData.get(getPosition()).get("link"));
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.setPackage("com.whatsapp");
                                        try {
                                            ctx.startActivity(intent);
                                        } catch (android.content.ActivityNotFoundException ex) {
                                            Toast.makeText(ctx,"Whatsapp have not been installed.",Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                })
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        UtilsFile.ShowAdvertisment(ctx);
                                        // Any exception while building or starting the share is
                                        // caught and ignored, so a failure shows the user nothing.
                                        try {
                                            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Groups Link For WhatsApp");
                                            // The message has three parts separated by blank
                                            // lines: a heading, a Group Name line with link_name,
                                            // and a Group Link line with link followed by a store
                                            // link to this app.
                                            String shareMessage = "Groups Link For WhatsApp\n\n";
                                            shareMessage = shareMessage + "Group Name : " + videoData.get(getPosition()).get("link_name") + "\n\n";
                                            shareMessage = shareMessage + "Group Link : " + videoData.get(getPosition()).get("link") + "\n\nFor More Groups Links Download this cool aap \n\nhttps://play.google.com/store/apps/details?id=com.taltalin.groupslink";
                                            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                                            // The chooser lets the user pick any app that accepts
                                            // text/plain.
                                            ctx.startActivity(Intent.createChooser(sendIntent, "choose one"));
                                        } catch (Exception e) {

                                        }

                                    }
                                })
                                .setNegativeButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        UtilsFile.ShowAdvertisment(ctx);
                                        // The link_id value is passed to ReportActivity under the
                                        // same key name.
                                        Intent intent = new Intent(ctx, ReportActivity.class);
                                        Log.e("Link Id", videoData.get(getPosition()).get("link_id"));
                                        intent.putExtra("link_id", videoData.get(getPosition()).get("link_id"));
                                        ctx.startActivity(intent);
                                    }
                                })
                                .show();
                    }
                }
            });
            // The dot icon offers the same report action as the dialog's negative button, but
            // without the dialog, and only for link rows.
            imgDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!((getPosition() % adpos) == 0) || (getPosition()==0)) {
                        UtilsFile.ShowAdvertisment(ctx);
                        Intent intent = new Intent(ctx, ReportActivity.class);
                        Log.e("Link Id", videoData.get(getPosition()).get("link_id"));
                        intent.putExtra("link_id", videoData.get(getPosition()).get("link_id"));
                        ctx.startActivity(intent);
                    }
                }
            });
        }
    }
}
