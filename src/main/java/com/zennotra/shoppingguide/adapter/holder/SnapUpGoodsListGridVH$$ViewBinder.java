/*
 * Connects the view fields of SnapUpGoodsListGridVH to the views in its item layout, and releases
 * them again. ButterKnife.bind on the holder reaches this class through its name. bind then looks
 * up each of the eleven ids in source through the Finder and casts each view to its field's type.
 * unbind sets the same eleven fields back to null. The quoted field names only label the error
 * raised when a view is missing or has the wrong type.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;

/**
 * T is bounded by the holder class, so these assignments reach its fields directly; that works
 * because the fields have no access modifier and both classes share a package.
 */
public class SnapUpGoodsListGridVH$$ViewBinder<T extends SnapUpGoodsListGridVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // castView fails when the view is not the expected type. So if a layout change drops or
        // retypes one of these ids, binding breaks as soon as the holder is created.
        target.item_snap_recycler_image_goods_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'"), R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        target.item_snap_iv_double_eleven_tag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_iv_double_eleven_tag, "field 'item_snap_iv_double_eleven_tag'"), R.id.item_snap_iv_double_eleven_tag, "field 'item_snap_iv_double_eleven_tag'");
        target.item_snap_recycler_tv_goods_coupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'"), R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        // The new flag, the video tag and the coupon background are bound as LinearLayout. If
        // their tag changes in the layout, these casts and the holder's field types must change
        // together.
        target.item_snap_recycler_linear_new_flag = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'"), R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        target.item_snap_recycler_linear_video_tag = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_linear_video_tag, "field 'item_snap_recycler_linear_video_tag'"), R.id.item_snap_recycler_linear_video_tag, "field 'item_snap_recycler_linear_video_tag'");
        target.item_snap_recycler_tv_goods_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'"), R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        target.item_snap_recycler_tv_goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'"), R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        target.item_snap_recycler_tv_goods_price_tag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price_tag, "field 'item_snap_recycler_tv_goods_price_tag'"), R.id.item_snap_recycler_tv_goods_price_tag, "field 'item_snap_recycler_tv_goods_price_tag'");
        target.item_snap_recycler_rank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_rank, "field 'item_snap_recycler_rank'"), R.id.item_snap_recycler_rank, "field 'item_snap_recycler_rank'");
        target.item_snap_recycler_tv_sale_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'"), R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        target.item_recycler_gird_coupon_bac = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_gird_coupon_bac, "field 'item_recycler_gird_coupon_bac'"), R.id.item_recycler_gird_coupon_bac, "field 'item_recycler_gird_coupon_bac'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bound above, so the holder stops referencing the item's views; any
        // field added to bind needs a matching line here.
        target.item_snap_recycler_image_goods_pic = null;
        target.item_snap_iv_double_eleven_tag = null;
        target.item_snap_recycler_tv_goods_coupon = null;
        target.item_snap_recycler_linear_new_flag = null;
        target.item_snap_recycler_linear_video_tag = null;
        target.item_snap_recycler_tv_goods_name = null;
        target.item_snap_recycler_tv_goods_price = null;
        target.item_snap_recycler_tv_goods_price_tag = null;
        target.item_snap_recycler_rank = null;
        target.item_snap_recycler_tv_sale_num = null;
        target.item_recycler_gird_coupon_bac = null;
    }
}
