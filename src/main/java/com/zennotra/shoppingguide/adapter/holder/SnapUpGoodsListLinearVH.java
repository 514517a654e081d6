/*
 * Shows one goods item in a single-column list. The constructor binds the views with ButterKnife
 * and keeps the Context for image loading. bindGoods then loads the picture and fills the new
 * flag, coupon background, name, coupon value, sales count and price from a GoodsNormalBean. The
 * position argument is not read, and the picture keeps whatever size its layout gives it.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.model.GoodsNormalBean;
import com.zennotra.shoppingguide.util.format.PriceFormatter;
import com.zennotra.shoppingguide.util.picload.ImageLoader;

/*
 * 单列线性布局的商品 ViewHolder
 */

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic)//商品的图片
            ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)//商品的优惠券
            TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)//新品标志布局
            LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)//商品的名字
            TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)//商品的价格
            TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)//商品的销量
            TextView item_snap_recycler_tv_sale_num;

    @Bind(R.id.item_recycler_linear_coupon_bac)//商品的优惠券背景布局(区分新品)
            LinearLayout item_recycler_linear_coupon_bac;

    private Context context;

    protected SnapUpGoodsListLinearVH() {
        super(null);
    }

    public SnapUpGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        // Must run before bindGoods touches any field; it fills the @Bind fields through
        // SnapUpGoodsListLinearVH$$ViewBinder.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindGoods(final GoodsNormalBean goods, int position) {
        ImageLoader.load(context,
                goods.getImage(),
                item_snap_recycler_image_goods_pic);
        // Follows the same is_new rule as the grid holder: 1 shows the flag and selects the
        // coupon1 background.
        if (goods.getIs_new() == 1) {
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }
        item_snap_recycler_tv_goods_name.setText(goods.getTitle());
        // Coupon and price both go through PriceFormatter, so the two amounts display in the same
        // format.
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(goods.getCoupon_value()));
        item_snap_recycler_tv_sale_num.setText(goods.getSell_num());
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(goods.getPrice()));
    }
}
