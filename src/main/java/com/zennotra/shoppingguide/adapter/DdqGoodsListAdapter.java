/*
 * Lays out one rush round's goods as an optional banner row, one row per goods item, and a
 * trailing footer row. headerCount is 1 when banners is non-empty and 0 otherwise, and it shifts
 * positions, so every goods lookup subtracts it. The footer is always the last position.
 * setGoodsList replaces only the goods, while the banner list stays as given at construction.
 */
package com.zennotra.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.holder.DdqBannerViewHolder;
import com.zennotra.shoppingguide.adapter.holder.FooterViewHolder;
import com.zennotra.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.zennotra.shoppingguide.model.DdqBannerBean;
import com.zennotra.shoppingguide.model.GoodsNormalBean;
import com.zennotra.shoppingguide.util.intent.IntentUtil;

import java.util.List;

// 咚咚抢场次的商品列表：横幅（有时）+ 商品 + 底部
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_GOODS = 2;
    private static final int TYPE_FOOTER = 3;

    private Activity activity;
    /**
     * Must be non-null, because headerCount calls isEmpty on it for every position.
     */
    private List<DdqBannerBean> banners;
    private List<GoodsNormalBean> goodsList;

    public DdqGoodsListAdapter(Activity activity, List<DdqBannerBean> banners, List<GoodsNormalBean> goodsList) {
        this.activity = activity;
        this.banners = banners;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<GoodsNormalBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Number of positions before the first goods item: 1 for the banner row, or 0 when there are
     * no banners.
     */
    private int headerCount() {
        return banners.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The footer is counted even when goodsList is empty; for example, 2 banners and 5 goods
        // give 1 + 5 + 1 = 7 positions.
        return headerCount() + goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_BANNER;
        }
        // With banners and 5 goods, position 0 is the banner, positions 1 to 5 are goods, and
        // position 6 is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_BANNER) {
            View view = inflater.inflate(R.layout.item_ddq_banner_header, parent, false);
            // The banner pages are set here once, when the holder is created, not in
            // onBindViewHolder.
            bindBanner((ConvenientBanner) view.findViewById(R.id.banner_ddq_header));
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_recycler_goods_linear, parent, false), activity);
    }

    private void bindBanner(ConvenientBanner banner) {
        // Looping is turned on only when there are at least two banners to cycle through.
        banner.setCanLoop(banners.size() > 1);
        banner.setPages(new CBViewHolderCreator<DdqBannerViewHolder>() {
            @Override
            public DdqBannerViewHolder createHolder() {
                DdqBannerViewHolder holder = new DdqBannerViewHolder();
                holder.setOnItemClickListener(new DdqBannerViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // 横幅点击暂不处理
                    }
                });
                return holder;
            }
        }, banners);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class. The footer shows the no-more status when goods
        // exist and stays invisible when the list is empty. The banner row needs nothing here.
        if (holder instanceof SnapUpGoodsListLinearVH) {
            // Subtract the header offset: with a banner row, adapter position 1 maps to goods
            // index 0.
            final GoodsNormalBean goods = goodsList.get(position - headerCount());
            ((SnapUpGoodsListLinearVH) holder).bindGoods(goods, position - headerCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind sets a new listener holding this position's goods, so a recycled
                    // row opens the url of the item it now shows.
                    IntentUtil.openUrl(activity, goods.getUrl(), 30 * 1000);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(goodsList.isEmpty() ? FooterViewHolder.STATUS_BLANK
                    : FooterViewHolder.STATUS_NO_MORE, "");
        }
    }
}
