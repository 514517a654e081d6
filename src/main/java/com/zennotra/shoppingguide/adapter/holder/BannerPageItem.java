/*
 * Renders one page of a ConvenientBanner as a full-size, center-cropped image and reports taps,
 * with the page position, to an optional listener. createView must run before UpdateUI, because
 * UpdateUI uses the image view it creates.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zennotra.shoppingguide.util.picload.ImageLoader;

/*
 * 轮播图的一页：一张图片
 */
public class BannerPageItem implements Holder<String> {

    private ImageView imageView;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnPageItemClickListener listener;

    public interface OnPageItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String imageUrl) {
        // The listener is attached again on every update, so the reported position matches the
        // page now shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        ImageLoader.load(context, imageUrl, imageView);
    }

    public void setOnItemClickListener(OnPageItemClickListener listener) {
        this.listener = listener;
    }
}
