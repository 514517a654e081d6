/*
 * Turns a list of EveryRushGoodsBean into RecyclerView rows. getItemCount reports one row per bean
 * plus a footer, and getItemViewType gives the last position type -2 and every other position its
 * own index as its type. onCreateViewHolder inflates a footer or an item row from that type, and
 * onBindViewHolder fills an item row from the bean at the same index. Before drawing a row, each
 * bind sets the bean's count tag from its countdown time, and that tag picks which row state is
 * drawn. Bound item holders are collected in the public viewHolders list, and taps on item rows go
 * to itemClickListener with the row's current adapter position.
 */
package com.zennotra.shoppingguide.adapter;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the not-yet-running rush list: one row per entry of goods, followed by
 * a single footer row. The constructor sets context, goods and viewHolders; itemClickListener
 * must be set before a click.
 */
public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every item holder this adapter has bound, each listed once; nothing in this class removes
     * entries, so the list keeps every holder it has seen.
     */
    public List<ReadyItemHolder> viewHolders;
    /**
     * Same object as activity; it is used to inflate rows, read colors and start image loads.
     */
    private Context context;
    private List<EveryRushGoodsBean> goods;

    private Activity activity;


    /**
     * Both are written only in getItemViewType: headerCount is always 1 and positionOffset always
     * 0, so bind reads goods at the adapter position itself.
     */
    private int headerCount, positionOffset;

    //商品点击事件
    private OnItemClickListener itemClickListener;


    /**
     * Receives a tap on a goods row; the position is the adapter position at tap time, which
     * equals the index in goods because no row comes before the goods.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept by reference, so later changes to it reach the screen only after a notify
     * call such as the one in updateData.
     */
    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        this.context = activity;
        this.activity = activity;
        this.goods = goods;
        this.viewHolders = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list and rebinds every row, footer included; passing the same list after
     * editing it also refreshes the screen.
     */
    public void updateData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 3 beans give a count of 4, with position 3 as the footer,
        // and an empty list still yields the footer alone.
        return goods.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public int getItemViewType(int position) {
        headerCount = 1;
        // With headerCount 1 this reads position + 1 == goods.size() + 1, which holds only for the
        // last position: for 3 beans, position 3 gives 4 == 4 and returns -2.
        if (headerCount + position == goods.size() + 1) {
            //底部
            return -2;
        } else {
            positionOffset = 0;
            // Each item row gets its own view type, so RecyclerView reuses a holder only for the
            // same position; onCreateViewHolder treats any type other than -1 and -2 as an item
            // row.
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
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            viewHolder = new ReadyItemHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReadyItemHolder) {
            ReadyItemHolder item = (ReadyItemHolder) holder;
            item.setPosition(position - positionOffset);
            // A reused holder comes back here on every rebind; this check keeps it from being
            // listed twice.
            if (!viewHolders.contains(holder)) {
                viewHolders.add(item);
            }

            // The index equals the adapter position because positionOffset is 0.
            EveryRushGoodsBean bean = goods.get(position-positionOffset);

            // Null, empty and the literal text null all count as no round tag; only a real tag
            // shows the progress base and the oval.
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") &&
                    !bean.getRushRoundTag().equals("null")) {
                item.progressBaseLayout.setVisibility(View.VISIBLE);
                item.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                item.progressBaseLayout.setVisibility(View.GONE);
                item.ovalLayout.setVisibility(View.GONE);
            }


            //倒计时未结束标记为10000003(即将开始)，否则为10000002(现在抢)
            if (bean.getCountTime() > 1) {
                // The bean itself is written on each bind, so its tag follows getCountTime as of
                // the last bind: a count time of 5 gives 10000003, while 1, 0 or a negative value
                // gives 10000002.
                bean.setCountTag(10000003);
            } else {
                bean.setCountTag(10000002);
            }

            // Each branch sets every view it touches to an explicit state, because a rebound
            // holder may still show the state drawn at an earlier bind.
            if (bean.getCountTag() == 10000001) {

                item.progressBac3.setVisibility(View.GONE);
                item.viewRight.setVisibility(View.VISIBLE);
                item.viewMiddle.setVisibility(View.GONE);
                item.countdownBaseLayout.setVisibility(View.GONE);
                item.rushingIcon.setVisibility(View.GONE);
                item.roundTagText.setText(bean.getRushRoundTag() + " 场");
                item.roundIngText.setVisibility(View.GONE);
                item.roundBaseLayout.setVisibility(View.VISIBLE);
                item.soldVolumeLayout.setVisibility(View.VISIBLE);

                item.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                item.statusText.setText("去购买");
                item.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                item.statusIcon.setVisibility(View.GONE);

            } else if (bean.getCountTag() == 10000002) {
                // Rushing state: the countdown is hidden, while the round tag, rushing icon and
                // rushing label are shown, with a white status text on the rushing background.
                item.progressBac3.setVisibility(View.VISIBLE);
                item.viewRight.setVisibility(View.GONE);
                item.viewMiddle.setVisibility(View.GONE);
                item.rushingIcon.setVisibility(View.VISIBLE);
                item.roundIngText.setVisibility(View.VISIBLE);

                item.countdownBaseLayout.setVisibility(View.GONE);
                item.roundBaseLayout.setVisibility(View.VISIBLE);
                item.soldVolumeLayout.setVisibility(View.VISIBLE);
                item.roundTagText.setText(bean.getRushRoundTag());

                item.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                item.statusText.setText("现在抢");
                item.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                item.statusIcon.setVisibility(View.VISIBLE);

            } else if (bean.getCountTag() == 10000003) {

                // Upcoming state: the countdown block and its reminder text take the place of the
                // sold volume and the rushing marks.
                item.progressBac3.setVisibility(View.GONE);
                item.viewRight.setVisibility(View.GONE);
                item.viewMiddle.setVisibility(View.VISIBLE);
                item.roundTagText.setText(bean.getRushRoundTag());

                item.rushingIcon.setVisibility(View.GONE);
                item.roundIngText.setVisibility(View.GONE);
                item.soldVolumeLayout.setVisibility(View.GONE);

                item.countdownBaseLayout.setVisibility(View.VISIBLE);
                item.countRemindText.setText("距开始还有");
                item.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                item.statusText.setText("即将开始");
                item.roundBaseLayout.setVisibility(View.VISIBLE);
                item.roundTagText.setText(bean.getRushRoundTag());
                item.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                item.statusIcon.setVisibility(View.GONE);
            }

            //加载图片
            ImageLoader.loadImage(context, bean.getPic_url(), item.goodsPic);
            // Types 3 and 2 each load a fixed drawable into the first tag, and any other value
            // hides it so a reused holder shows no old icon; the type must be non-null, since
            // equals is called on it.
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
            // The second tag needs both text and a kind: with text present, hd_leixing 1, 2 or 3
            // picks the time, cart or gift icon, and any other value hides the tag.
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


            // The third tag shows only for a real value; as with the round tag, the text null
            // counts as missing.
            if (bean.getSubstract() == null || bean.getSubstract().equals("") ||
                    bean.getSubstract().equals("null")) {
                item.goodsTag3Layout.setVisibility(View.GONE);
            } else {
                item.goodsTag3Layout.setVisibility(View.VISIBLE);
                item.goodsTag3Text.setText(bean.getSubstract());
            }
            item.priceText.setText(PriceFormatter.formatNumber(bean.getSale_price()));
            item.soldVolumeText.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));

            // A new listener replaces the old one on each bind; it calls itemClickListener without
            // a check, so a listener must be set before the first tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays current after inserts or moves. It can be NO_POSITION while the
                    // adapter is being updated, and such a tap is ignored.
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
     * Looks up every child view of one item row once, when the holder is made; field initializers
     * run after super(itemView) returns, so itemView is already set when findViewById runs.
     */
    class ReadyItemHolder extends RecyclerView.ViewHolder {
        /**
         * Index in goods at the last bind, written by onBindViewHolder.
         */
        private int position;
        private void setPosition(int position) {
            this.position = position;
        }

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

        public ReadyItemHolder(View itemView) {
            super(itemView);
        }
    }
}
