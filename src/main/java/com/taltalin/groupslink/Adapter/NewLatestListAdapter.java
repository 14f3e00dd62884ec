/*
 * Shows category entries with a native-ad row at every fifth position, and opens DetailActivity
 * for a tapped category. The constructor pads the list with nulls at ad positions, the same way
 * the other list adapters do. getItemViewType applies the position test and returns 0 for
 * categories and 1 for ads, and onCreateViewHolder uses that value to pick the layout and holder
 * class. onBindViewHolder acts only on view type 0, so NativeAdViewHolder views keep whatever
 * their layout inflates with.
 */
package com.taltalin.groupslink.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltalin.groupslink.Activity.DetailActivity;
import com.taltalin.groupslink.R;
import com.taltalin.groupslink.Utils.UtilsFile;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewLatestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context ctx;

    ArrayList<HashMap<String, String>> videoData;
    ArrayList<HashMap<String, String>> paddedData;

    int size,adSlots;
    int adpos = 5;
    LayoutInflater l_Inflater;


    public NewLatestListAdapter(Context context, ArrayList<HashMap<String, String>> videoData) {
        this.videoData = videoData;
        this.ctx = context;
        l_Inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // For example, 10 categories give 9/4 = 2 ad slots and 12 rows, with ads at positions 5
        // and 10.
        adSlots = (this.videoData.size() - 1) / (adpos - 1);
        size=this.videoData.size()+adSlots;
        paddedData=new ArrayList<>();
        int pos=0;
        // Category maps keep their original order, and a null is placed at positions 5, 10, 15 and
        // so on.
        for (int i=0;i<size;i++){
            if (!((i%adpos) == 0) || (i==0)){
                paddedData.add(this.videoData.get(pos));
                pos=pos+1;
            }else {
                paddedData.add(null);
            }
        }
        this.videoData = paddedData;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // The value comes from getItemViewType. Any value other than 0 inflates the native-ad
        // layout.
        if (viewType == 0){
            View v1 = inflater.inflate(R.layout.row_latest, parent, false);
            viewHolder = new ViewHolder(v1);
            // create ViewHolder
        } else {
            View v1 = inflater.inflate(R.layout.item_native_ad, parent, false);
            viewHolder = new NativeAdViewHolder(v1);
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(final int position) {

        // Position 0 counts as a category even though 0 % 5 is 0. Positions 5 and 10 return 1, and
        // every other position returns 0.
        if (!((position % adpos) == 0) ||  (position == 0)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The test matches getItemViewType, so only holders created for view type 0 reach the cast
        // below.
        if (!((position % adpos) == 0) ||  (position == 0) ) {
            // The cast holds because onCreateViewHolder built a ViewHolder for every position
            // whose type is 0.
            final ViewHolder regularHolder = (ViewHolder) holder;
            regularHolder.layoutAdv.setVisibility(View.GONE);
            regularHolder.layoutData.setVisibility(View.VISIBLE);
            regularHolder.lblTitle.setText(videoData.get(position).get("cat_name"));
            Glide.with(ctx)
                    .load(videoData.get(position).get("cat_icon"))
                    .into(regularHolder.image);
            regularHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }


    @Override
    public int getItemCount() {
        // size counts the categories plus the ad slots, which equals the padded list's length.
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
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(UtilsFile.GoogleBanner);
            // Add the AdView to the layout
            layoutAdv.addView(adView);
            // Ad positions never get this holder class, but the position check still keeps a null
            // entry from being read.
            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * Declared static, so it keeps no reference to the adapter. It only looks up the ad views in
     * item_native_ad and sets no listeners.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        TextView sponsorLabel;
        AdIconView adIconView;
        TextView tvAdTitle;
        TextView tvAdBody;
        Button btnCTA;
        LinearLayout adChoicesContainer;
        LinearLayout layoutAdv;
        MediaView mediaView;
        View container;

        NativeAdViewHolder(View view) {
            super(view);
            // container keeps the row's root view.
            container = view ;
            adIconView = view.findViewById(R.id.adIconView);
            tvAdTitle = view.findViewById(R.id.tvAdTitle);
            tvAdBody = view.findViewById(R.id.tvAdBody);
            btnCTA = view.findViewById(R.id.btnCTA);
            adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
            mediaView = view.findViewById(R.id.mediaView);
            sponsorLabel = view.findViewById(R.id.sponsored_label);
            layoutAdv = view.findViewById(R.id.layoutAdv);
        }
    }

}
