/*
 * Shows category entries with a medium-rectangle banner ad at every fifth position, and opens
 * DetailActivity for a tapped category. The constructor builds a padded list in which ad positions
 * hold null and category positions hold the caller's maps in their original order. Binding and
 * clicks then apply the same position test, a nonzero multiple of adpos means an ad, so each
 * category position lands on a non-null map. Every holder has both a data layout and an ad layout
 * and shows only one of them.
 */
package com.taltalin.groupslink.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltalin.groupslink.Activity.DetailActivity;
import com.taltalin.groupslink.R;
import com.taltalin.groupslink.Utils.SettingValue;
import com.taltalin.groupslink.Utils.UtilsFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class LatestListAdapter extends RecyclerView.Adapter<LatestListAdapter.ViewHolder> {
    Context ctx;

    ArrayList<HashMap<String, String>> videoData;
    ArrayList<HashMap<String, String>> paddedData;
    SettingValue settingValue;
    Bitmap[] BitmapArray;
    int size,adSlots;
    /**
     * Ad rows sit at every nonzero multiple of this period, and the slot count in the constructor
     * relies on it.
     */
    int adpos = 5;
    LayoutInflater l_Inflater;


    public LatestListAdapter(Context context, ArrayList<HashMap<String, String>> videoData) {
        this.videoData = videoData;
        this.ctx = context;
        l_Inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One ad slot is added for each four items after the first. For example, 12 items give
        // 11/4 = 2 slots and 14 rows, with ads at 5 and 10. Fewer than 5 items give no ads.
        adSlots = (this.videoData.size() - 1) / (adpos - 1);
        size=this.videoData.size()+adSlots;
        paddedData=new ArrayList<>();
        int pos=0;
        // pos advances only on category positions, so it reaches videoData.size() exactly at the
        // end. An empty list gives (0 - 1) / 4 = 0, because Java integer division truncates toward
        // zero, so size is 0 and the loop does not run.
        for (int i=0;i<size;i++){
            if (!((i%adpos) == 0) || (i==0)){
                paddedData.add(this.videoData.get(pos));
                pos=pos+1;
            }else {
                paddedData.add(null);
            }
        }

        // From here on videoData refers to the padded list, so adapter positions index it directly
        // with no offset for the ads before them.
        this.videoData = paddedData;
        BitmapArray = new Bitmap[this.videoData.size()];
        settingValue = SettingValue.getInstance(ctx);
        settingValue.loadSettingValue();
    }
    @Override
    public LatestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_latest, parent, false);

        // create ViewHolder
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final LatestListAdapter.ViewHolder holder, final int position) {
        // This is the same test the constructor used, so a position that passes holds a map.
        // Position 5 is an ad, and position 6 shows the fifth category.
        if (!((position%adpos) == 0) || (position==0)){
            holder.layoutAdv.setVisibility(View.GONE);
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.lblTitle.setText(videoData.get(position).get("cat_name"));
            Glide.with(ctx)
                    .load(videoData.get(position).get("cat_icon"))
                    .into(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        }else {
            holder.layoutAdv.setVisibility(View.VISIBLE);
            holder.layoutData.setVisibility(View.GONE);

            // A fresh request is made every time an ad row is bound, so a recycled ad row loads a
            // new ad when it scrolls back into view.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
        }
    }


    @Override
    public int getItemCount() {
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView lblTitle;
        LinearLayout layoutAdv;
        RelativeLayout layoutData;
        AdView adView;
        CardView card_view;

        public ViewHolder(View view) {
            super(view);

            lblTitle = view.findViewById(R.id.lblTitle);
            image = view.findViewById(R.id.image);
            card_view = view.findViewById(R.id.card_view);
            layoutAdv = view.findViewById(R.id.layoutAdv);
            layoutData = view.findViewById(R.id.layoutData);

            // Setup the AdView
            adView = new AdView(ctx);
            // Each holder gets its own AdView once, at creation. A holder that first shows a
            // category can later be rebound to an ad position, so the ad view must already be in
            // place.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(UtilsFile.GoogleBanner);
            // Add the AdView to the layout
            layoutAdv.addView(adView);

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on ad positions do nothing, because those entries are null.
                    if (!((getPosition() % adpos) == 0) || (getPosition()==0)){
                        Intent intent = new Intent(ctx, DetailActivity.class);
                        intent.putExtra("CategoryId", videoData.get(getPosition()).get("cat_id"));
                        intent.putExtra("wl_link_id",videoData.get(getPosition()).get("wl_link_id"));
                        intent.putExtra("CategoryName", videoData.get(getPosition()).get("cat_name"));
                        ctx.startActivity(intent);
                    }
                }
            });
        }
    }
}
