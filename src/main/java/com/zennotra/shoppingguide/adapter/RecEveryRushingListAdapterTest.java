/*
 * Shows a list of EveryRushGoodsBean as RecyclerView rows in the rushing style. getItemCount adds
 * one footer row, getItemViewType marks the last position -2 and gives every other position its
 * own index, and onCreateViewHolder inflates a footer or a rushing row from that type.
 * onBindViewHolder fills a rushing row from the bean at the same index. It always draws the
 * countdown, the rushing marks and a progress line stretched across the screen, then the goods
 * image, tags, price and sold count. Bound holders are gathered in viewHolders, and taps go to
 * itemClickListener with the current adapter position.
 */
package com.zennotra.shoppingguide.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.zennotra.shoppingguide.adapter.holder.FooterViewHolder;
import com.zennotra.shoppingguide.model.EveryRushGoodsBean;
import com.zennotra.shoppingguide.util.format.PriceFormatter;
import com.zennotra.shoppingguide.util.picload.ImageLoader;
import com.zennotra.shoppingguide.util.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the rushing list: one row per entry of goods, plus a trailing footer.
 * It is built like the ready-list adapter, but every item is drawn in the rushing state. The
 * constructor sets context, goods and viewHolders; itemClickListener must be set before a click.
 */
public class RecEveryRushingListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each rushing holder bound so far, listed once; nothing in this class removes entries.
     */
    public List<RushingItemHolder> viewHolders;
    /**
     * Same object as activity; it is used to inflate rows, read colors, size the progress line and
     * load images.
     */
    private Context context;
    private List<EveryRushGoodsBean> goods;

    private Activity activity;


    /**
     * Set only in getItemViewType, to 1 and 0, so bind uses the adapter position directly as the
     * index into goods.
     */
    private int headerCount, positionOffset;

    //商品点击事件
    private OnItemClickListener itemClickListener;


    /**
     * Receives a tap on a goods row, with the adapter position at tap time as the index into
     * goods.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Context and activity are the same object, and the goods list is kept by reference.
     */
    public RecEveryRushingListAdapterTest(Fragment fragment, Activity activity, List<EveryRushGoodsBean> goods) {
        this.context = activity;
        this.activity = activity;
        this.goods = goods;
        this.viewHolders = new ArrayList<>();
    }

    /**
     * Swaps in the new list and rebinds every row, footer included.
     */
    public void setGoodsList(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public EveryRushGoodsBean getItem(int position) {
        // Reads goods directly, so position must be below goods.size(); the footer's position,
        // goods.size(), is past the end of this list and throws.
        return goods.get(position);
    }

    @Override
    public int getItemCount() {
        // Goods plus one footer row, so an empty list gives a single footer row.
        return goods.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public int getItemViewType(int position) {
        headerCount = 1;
        // True only for the last position: with 2 beans, position 2 gives 1 + 2 == 3 and becomes
        // the footer type -2.
        if (headerCount + position == goods.size() + 1) {
            //底部
            return -2;
        } else {
            positionOffset = 0;
            // Positions double as view types, so a holder is reused only at its own position.
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == -1) {
            //头部
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            viewHolder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            //底部
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(view, activity);
        } else {
            //需要的布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            viewHolder = new RushingItemHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushingItemHolder) {
            RushingItemHolder item = (RushingItemHolder) holder;
            item.setPosition(position - positionOffset);
            // Rebinding a reused holder must not add it to the list again.
            if (!viewHolders.contains(holder)) {
                viewHolders.add(item);
            }

            EveryRushGoodsBean bean = goods.get(position-positionOffset);


            // A null, empty or literal null round tag hides the progress base and the oval.
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") &&
                    !bean.getRushRoundTag().equals("null")) {
                item.progressBaseLayout.setVisibility(View.VISIBLE);
                item.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                item.progressBaseLayout.setVisibility(View.GONE);
                item.ovalLayout.setVisibility(View.GONE);
            }

                //抢购中
                item.viewRight.setVisibility(View.VISIBLE);
                // Unlike in the ready list, this state is set with no condition: the right marker,
                // rushing icon and label, the first and third progress lines and the countdown are
                // shown, while the middle marker, the second line and the round base are hidden.
                item.viewMiddle.setVisibility(View.GONE);
                item.rushingIcon.setVisibility(View.VISIBLE);
                item.roundIngText.setVisibility(View.VISIBLE);

                item.progressBac1.setVisibility(View.VISIBLE);
                item.progressBac2.setVisibility(View.GONE);
                item.progressBac3.setVisibility(View.VISIBLE);

                item.countdownBaseLayout.setVisibility(View.VISIBLE);
                item.roundBaseLayout.setVisibility(View.GONE);

                // The cast needs progressBac3's parent in the row layout to be a RelativeLayout;
                // the params are edited and then set back, which makes the view lay out again.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.progressBac3.getLayoutParams();
                layoutParams.height = ScreenUtil.dpToPx(context, 30d);
                // Width is getScreenWidth minus dpToPx of 20, multiplied by 1 and passed through
                // floatToInt: if these return 1080 and 60, the line is 1020 wide.
                layoutParams.width = PriceFormatter.floatToInt((float) ((ScreenUtil.getScreenWidth(context)
                        - ScreenUtil.dpToPx(context, 20d)) * 1));
                item.progressBac3.setLayoutParams(layoutParams);
                // Unlike the ready list's starting notice, this reminder text counts down to the
                // end.
                item.countRemindText.setText("距福利结束还剩");
                item.roundTagText.setText(bean.getRushRoundTag());
                item.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                item.statusText.setText("现在抢");
                item.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                item.statusIcon.setVisibility(View.VISIBLE);

            //加载图片
            ImageLoader.loadImage(context, bean.getPic_url(), item.goodsPic);
            // Types 3 and 2 each load a fixed drawable into the first tag, and any other type
            // hides it; the type must be non-null for equals.
            if (bean.getActivity_type().equals("3")) {
                item.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(item.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                item.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(item.goodsTag1);
            } else {
                item.goodsTag1.setVisibility(View.GONE);
            }
            item.goodsNameText.setText(bean.getName());
            // With text present, hd_leixing 1, 2 or 3 picks the time, cart or gift icon, and any
            // other value hides the second tag.
            if (bean.getYijuhua() == null || bean.getYijuhua().equals("") || bean.getYijuhua().equals("null")) {
                item.goodsTag2Layout.setVisibility(View.GONE);
            } else {
                if (bean.getHd_leixing().equals("1")) {
                    item.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_time)

                            .into(item.goodsTag2Icon);
                    item.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    item.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_cart)
                            .into(item.goodsTag2Icon);
                    item.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    item.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_gift)
                            .into(item.goodsTag2Icon);
                    item.goodsTag2Text.setText(bean.getYijuhua());
                } else {
                    item.goodsTag2Layout.setVisibility(View.GONE);
                }
            }


            // The third tag shows only for a value that is not null, empty or the text null.
            if (bean.getSubstract() == null || bean.getSubstract().equals("") ||
                    bean.getSubstract().equals("null")) {
                item.goodsTag3Layout.setVisibility(View.GONE);
            } else {
                item.goodsTag3Layout.setVisibility(View.VISIBLE);
                item.goodsTag3Text.setText(bean.getSubstract());
            }
            item.priceText.setText(PriceFormatter.formatNumber(bean.getSale_price()));
            item.soldVolumeText.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));

            // The listener is replaced on each bind and calls itemClickListener without a check,
            // so that listener must be set before a tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it can be NO_POSITION during an
                    // adapter update; such a tap is ignored.
                    int adapterPosition = holder.getAdapterPosition();

                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(view, adapterPosition);
                    }

                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(FooterViewHolder.STATUS_BLANK, "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.getAdapterPosition();
                }
            });
        }
    }




    /**
     * Finds each child view of a rushing row once, at creation; the field initializers run after
     * super(itemView), so itemView is already set.
     */
    class RushingItemHolder extends RecyclerView.ViewHolder {
        /**
         * Index in goods at the last bind, written by onBindViewHolder.
         */
        private int position;
        private void setPosition(int position) {
            this.position = position;
        }

        RelativeLayout baseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);              //背景

        //进度条背景
        RelativeLayout progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        // 小圆
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        //进度条的三根线
        View progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);
        //正在抢显示
        LinearLayout roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);       //第n场的背景
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);          //抢购中的图标
        TextView roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);           //第n场
        TextView roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);          //抢购中
        //开始抢显示
        LinearLayout countdownBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);        //倒计时提示
        LinearLayout countdownHourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        //商品
        ImageView goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView goodsTag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        //商品底部销售额
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public RushingItemHolder(View itemView) {
            super(itemView);
        }
    }

}
