/*
 * Supplies the page views for a ConvenientBanner of DdqBannerBean items. The page uses the
 * item_banner_ddq layout, and UpdateUI loads the URL from getUrl into it. Taps go to the listener
 * set by setOnItemClickListener, which must be set before a page is tapped.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.model.DdqBannerBean;
import com.zennotra.shoppingguide.util.picload.ImageLoader;

public class DdqBannerViewHolder implements Holder<DdqBannerBean> {

    private View rootView;
    private ImageView imageView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public View createView(Context context) {
        // The page is inflated with no parent, so the banner decides its layout parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean data) {
        // 数据绑定
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each UpdateUI installs a new click listener, so a tap reports the position the
                // page was last bound to.
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.load(context, data.getUrl(), imageView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
