/*
 * Shows the static list HomeActivity.adList in a RecyclerView, one row per entry with its name and
 * an icon loaded by Glide. Tapping a row opens a market details link built from that entry's link
 * value. The adapter keeps no copy of the list, so every count, bind and click reads the shared
 * list as it is at that moment.
 */
package com.taltalin.groupslink.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltalin.groupslink.Activity.HomeActivity;
import com.taltalin.groupslink.R;

public class AdvListAdapter extends RecyclerView.Adapter<AdvListAdapter.ViewHolder> {
    private Context ctx;

    public AdvListAdapter(Context ctx) {
        this.ctx = ctx;
    }
    @Override
    public AdvListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_adv, parent, false);

        // create ViewHolder
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final AdvListAdapter.ViewHolder holder, final int position) {
        holder.lblName.setText(HomeActivity.adList.get(position).getName());
        Glide.with(ctx)
                .load(HomeActivity.adList.get(position).getIcon())
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        // A null adList counts as zero rows, so the adapter can be attached before the list is
        // filled. The null case is handled by catching the NullPointerException rather than by
        // testing for null.
        try {
            return HomeActivity.adList.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView lblName;

        public ViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            lblName = view.findViewById(R.id.lblName);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition() is read when the tap happens, so the link comes from whichever
                    // entry the row is bound to at that time.
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + HomeActivity.adList.get(getPosition()).getLink())));
                }
            });
        }
    }
}
