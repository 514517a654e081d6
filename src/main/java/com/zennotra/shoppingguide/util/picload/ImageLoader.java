/*
 * Loads an image URL into an ImageView with Glide, using the given context. loadImage only
 * forwards to load.
 */
package com.zennotra.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

// 图片加载（glide）
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }
}
