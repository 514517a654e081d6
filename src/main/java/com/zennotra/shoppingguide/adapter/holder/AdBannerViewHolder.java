/*
 * Supplies the page views for a ConvenientBanner of Ad_Popularize_Data items. The banner calls
 * createView to inflate a page, then UpdateUI with a position and item to load that item's image
 * and route taps to the listener. The listener comes from setOnItemClickListener and has to be set
 * before a page is tapped, because the click handler calls it directly.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.model.db.Ad_Popularize_Data;
import com.zennotra.shoppingguide.util.picload.ImageLoader;

public class AdBannerViewHolder implements Holder<Ad_Popularize_Data> {

    private View rootView;
    private ImageView imageView;
    private OnAdClickListener listener;

    public interface OnAdClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public View createView(Context context) {
        // The page is inflated with no parent, so the banner supplies the page's layout
        // parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        // 数据绑定
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position passed to the most recent UpdateUI, because each call
                // replaces the click listener on the same ImageView.
                listener.onItemClick(v, position);
            }
        });
        // The image URL comes from getImg_url and is loaded into the page's ImageView by
        // ImageLoader.
        ImageLoader.load(context, data.getImg_url(), imageView);
    }

    public void setOnItemClickListener(OnAdClickListener listener) {
        this.listener = listener;
    }

}
