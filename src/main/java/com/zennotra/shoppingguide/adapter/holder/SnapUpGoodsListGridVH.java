/*
 * Shows one goods item in a two-column grid list. The constructor binds the views through
 * ButterKnife and works out a column width from the screen width once. bindGoods sizes the picture
 * to a square of that width, then fills it from a GoodsNormalBean: rank, image, coupon, the new
 * and video flags, name, price, sales, tag icon and price tag. Each visibility and text it touches
 * is set on both branches, so a recycled holder shows nothing left over from its previous item.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.model.GoodsNormalBean;
import com.zennotra.shoppingguide.util.display.DensityUtil;
import com.zennotra.shoppingguide.util.format.PriceFormatter;
import com.zennotra.shoppingguide.util.picload.ImageLoader;

/*
 * 两列网格布局的商品 ViewHolder
 */
public class SnapUpGoodsListGridVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_snap_recycler_image_goods_pic)//商品图片
            ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_iv_double_eleven_tag)
    ImageView item_snap_iv_double_eleven_tag;//双11 标记
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)//商品优惠券
            TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)//NEW 标识布局
            LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_linear_video_tag)//视频标记
            LinearLayout item_snap_recycler_linear_video_tag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)//商品名字
            TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)//商品价格
            TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_goods_price_tag)//商品价格标签
            TextView item_snap_recycler_tv_goods_price_tag;
    @Bind(R.id.item_snap_recycler_rank)//排名
            TextView item_snap_recycler_rank;
    @Bind(R.id.item_snap_recycler_tv_sale_num)//商品的销量
            TextView item_snap_recycler_tv_sale_num;
    @Bind(R.id.item_recycler_gird_coupon_bac)//商品的优惠券背景布局(区分新品)
            LinearLayout item_recycler_gird_coupon_bac;

    /**
     * Side of the square picture in pixels; it is computed once in the constructor and not updated
     * afterwards.
     */
    private int columnWidth;//宽度，列宽
    private Context context;

    public SnapUpGoodsListGridVH(View itemView, Context context) {
        super(itemView);
        // Must run before any field is used; it fills the @Bind fields through
        // SnapUpGoodsListGridVH$$ViewBinder.
        ButterKnife.bind(this, itemView);
        this.context = context;
        int columnCount = 2;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Takes the screen width in pixels, subtracts the dp margin converted to pixels, and
        // splits the rest evenly over two columns. For example, a 1080-pixel screen with no margin
        // gives 540; integer division drops an odd pixel.
        int pxWidth = displayMetrics.widthPixels - DensityUtil.dip2px(context, 0.0);
        columnWidth = pxWidth / columnCount;
    }

    public void bindGoods(final GoodsNormalBean goods, int position) {
        //更改图片大小为正方形
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item_snap_recycler_image_goods_pic.getLayoutParams();
        // Giving the height and width the same value makes the picture square; the cast above
        // requires the picture's parent to be a RelativeLayout.
        lp.height = columnWidth;
        lp.width = columnWidth;
        item_snap_recycler_image_goods_pic.setLayoutParams(lp);
        // Rank is one-based, so position 0 shows "1". The sum is computed first and then joined to
        // "", which yields a String, so setText does not take it as a resource id.
        item_snap_recycler_rank.setText(position + 1 + "");
        ImageLoader.load(context,
                goods.getImage(),
                item_snap_recycler_image_goods_pic);
        // The coupon value goes through PriceFormatter, the same as the price below.
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(goods.getCoupon_value()));
        // An is_new value of 1 selects the flag and the coupon1 background; any other value
        // selects the other pair.
        if (goods.getIs_new() == 1) {
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_gird_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_gird_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }

        // An is_video value of 1 shows the video tag; any other value hides it.
        if (goods.getIs_video() == 1) {
            item_snap_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_snap_recycler_linear_video_tag.setVisibility(View.GONE);
        }
        item_snap_recycler_tv_goods_name.setText(goods.getTitle());
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(goods.getPrice()));
        item_snap_recycler_tv_sale_num.setText(goods.getSell_num());
        String tagIcon = goods.getGoods_tag_icon();
        // TextUtils.isEmpty treats null and "" alike. A non-empty icon URL is shown and loaded
        // with Glide directly rather than through ImageLoader; otherwise the view is hidden.
        if (!TextUtils.isEmpty(tagIcon)) {
            item_snap_iv_double_eleven_tag.setVisibility(View.VISIBLE);
            Glide.with(context).load(tagIcon).into(item_snap_iv_double_eleven_tag);
        } else {
            item_snap_iv_double_eleven_tag.setVisibility(View.GONE);
        }
        // With no price tag the text is cleared, so a recycled item's tag does not stay.
        if (!TextUtils.isEmpty(goods.getPrice_tag())) {
            item_snap_recycler_tv_goods_price_tag.setText(goods.getPrice_tag());
        } else {
            item_snap_recycler_tv_goods_price_tag.setText("");
        }
    }
}
