/*
 * Feeds a RecyclerView from the list held by the shared FirebaseDataModel. getItemCount and
 * onBindViewHolder read that list afresh on each call, so the list is not copied, and a change
 * shows only once the adapter is notified. Each bound row gets a click listener that puts the
 * row's place, the skin's position and its download drawable into the intent it starts.
 */
package com.master.minecraft_mod.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.master.minecraft_mod.Activities.SkinRenderActivity;
import com.master.minecraft_mod.R;
import com.master.minecraft_mod.models.FirebaseDataModel;
import com.master.minecraft_mod.models.FirebaseMVC;

/**
 * One row per skin of the model's list, in list order. A tap opens the skin for request code 21,
 * which MainActivity.onActivityResult reads.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinHolder> {
    /**
     * Needed as an Activity, not a plain Context, because the tap calls startActivityForResult. It
     * also inflates rows and formats the count strings.
     */
    Activity activity;
    FirebaseDataModel firebaseDataModel;

    public SkinAdapter(Activity activity, FirebaseDataModel firebaseDataModel) {
        this.activity = activity;
        this.firebaseDataModel = firebaseDataModel;
    }

    @NonNull
    @Override
    public SkinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params apply.
        return new SkinHolder(LayoutInflater.from(activity).inflate(R.layout.skin_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinHolder holder, int position) {
        FirebaseMVC firebaseMVC = firebaseDataModel.getFirebaseMVCArrayList().get(position);
        holder.skinImage.setImageResource(firebaseMVC.getShowSkinID());
        // The count fills the format of R.string.views, so a view count of 2 reads "2 views".
        holder.skinViews.setText(activity.getString(R.string.views, firebaseMVC.getViewCount()));
        holder.skinDownloads.setText(activity.getString(R.string.downloads, firebaseMVC.getDownCount()));
        // The listener is set again on every bind, so a recycled holder never keeps the previous
        // skin's listener.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SkinRenderActivity.class);
            // Read when the tap happens rather than captured at bind, so it is the row's current
            // place, which the result later sends back to scroll to.
            intent.putExtra("POS_ORGI", holder.getAdapterPosition());
            // The skin's own number, which can differ from the row once the list is sorted: under
            // most downloaded, row 1 can be skin 18.
            intent.putExtra("POS", firebaseMVC.getSkinPosition());
            intent.putExtra("SKIN_ID", firebaseMVC.getDownSkinID());
            activity.startActivityForResult(intent, 21);
        });
    }

    @Override
    public int getItemCount() {
        return firebaseDataModel.getFirebaseMVCArrayList().size();
    }

    static class SkinHolder extends RecyclerView.ViewHolder {
        ImageView skinImage;
        TextView skinViews, skinDownloads;

        SkinHolder(View itemView) {
            super(itemView);
            skinImage = itemView.findViewById(R.id.skinImage);
            skinViews = itemView.findViewById(R.id.skinViews);
            skinDownloads = itemView.findViewById(R.id.skinDownloads);
        }
    }
}
