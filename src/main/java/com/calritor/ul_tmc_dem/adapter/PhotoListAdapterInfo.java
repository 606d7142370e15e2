/*
 * Shows a list of image URIs as full-width ImageViews. setData replaces the whole list, and Glide
 * loads each image when its row is bound.
 */
package com.calritor.ul_tmc_dem.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calritor.ul_tmc_dem.MainActivity;

/**
 * The venue-guide images, one per row, loaded by Glide.
 */
public class PhotoListAdapterInfo extends ArrayAdapter<String> {

    private final MainActivity ma;

    public PhotoListAdapterInfo(Activity activity, MainActivity ma) {
        // No list is given here, so the adapter stays empty until setData.
        super(activity, 0);
        this.ma = ma;
    }

    public void setData(String[] data) {
        // clear followed by addAll replaces the content rather than appending to it.
        clear();
        addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is cast to ImageView, which holds because this adapter returns only
        // ImageViews.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        // The row fills the width and takes its height from the image, kept in proportion by
        // setAdjustViewBounds.
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setAdjustViewBounds(true);
        Glide.with(ma.getApplicationContext())
                .load(Uri.parse(getItem(position)))
                .dontAnimate()
                .into(image);
        return image;
    }
}
