/*
 * A header row that shows one optional image above a category list. bindImage hides the view when
 * the URL is null or empty; otherwise it shows the view and loads the URL.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.util.picload.ImageLoader;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    private Activity activity;
    private Context appContext;
    private String imageUrl;
    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Images are loaded with this application context rather than with the Activity itself.
        appContext = this.activity.getApplicationContext();
    }
    public void bindImage(String imageUrl) {
        this.imageUrl = imageUrl;
        // The null test comes first, so equals is never called on null. Both cases hide the view,
        // so a recycled header keeps no stale image.
        if (imageUrl == null || imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.GONE);
        } else {
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.load(appContext, this.imageUrl, toCategoryDesc);
        }

    }
}
