/*
 * Presents goods in a two-column grid whose header and footer rows depend on the style given at
 * construction. STYLE_NEW_ARRIVAL has one banner header and a footer that can show the yesterday
 * link. STYLE_CATEGORY has a category image header, an order header and the loading footer.
 * STYLE_PLAIN has only goods and the loading footer. getHeaderCount is the offset between adapter
 * positions and goods indexes, and every setter stores its value and calls notifyDataSetChanged so
 * the next bind uses it.
 */
package com.zennotra.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.holder.FooterViewHolder;
import com.zennotra.shoppingguide.adapter.holder.SnapUpGoodsListGridVH;
import com.zennotra.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.zennotra.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.zennotra.shoppingguide.adapter.holder.XbtjFooterVH;
import com.zennotra.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.zennotra.shoppingguide.model.GoodsNormalBean;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zennotra.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.List;

// 两列商品网格：头部 + 商品 + 底部，头部和底部占满一行
public class RecGoodsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed as style to the constructor. Any other value behaves like STYLE_PLAIN, because
     * getHeaderCount then returns 0 and the footer type is TYPE_FOOTER.
     */
    public static final int STYLE_NEW_ARRIVAL = 1;
    public static final int STYLE_CATEGORY = 2;
    public static final int STYLE_PLAIN = 3;

    /**
     * TYPE_GOODS is also the default branch in onCreateViewHolder, so any type not matched there
     * inflates a goods cell.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_CATEGORY_IMAGE = 2;
    private static final int TYPE_ORDER = 3;
    private static final int TYPE_YESTERDAY_FOOTER = 4;
    private static final int TYPE_FOOTER = 5;

    private Activity activity;
    private int style;
    /**
     * Owned by the adapter: setGoods and addGoods add the given items into it rather than keeping
     * the caller's list.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    // 上新为轮播图片，分类用第一张
    private List<String> headerImages = new ArrayList<>();
    /**
     * Starts blank, so the footer is invisible until a caller sets a status.
     */
    private int footerStatus = FooterViewHolder.STATUS_BLANK;
    private boolean yesterdayShown;
    /**
     * Passed to the order view each time the order header is bound.
     */
    private String order = GoodsListOrderByView.ORDER_DEFAULT;
    private GoodsListOrderByView.OnOrderChangeListener orderListener;

    public RecGoodsGridAdapter(Activity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    /**
     * For example, STYLE_CATEGORY gives 2, so goods index 0 sits at adapter position 2.
     */
    public int getHeaderCount() {
        if (style == STYLE_NEW_ARRIVAL) {
            return 1;
        } else if (style == STYLE_CATEGORY) {
            return 2;
        }
        return 0;
    }

    public void setGoods(List<GoodsNormalBean> goods) {
        // Clearing first and then reusing addGoods means a null argument leaves the list empty and
        // still refreshes.
        goodsList.clear();
        addGoods(goods);
    }

    public void addGoods(List<GoodsNormalBean> goods) {
        // A null list adds nothing, but the refresh below still runs.
        if (goods != null) {
            goodsList.addAll(goods);
        }
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public void setHeaderImages(List<String> images) {
        // A null list becomes an empty one, so the header binds never see null.
        headerImages = images != null ? images : new ArrayList<String>();
        notifyDataSetChanged();
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        notifyDataSetChanged();
    }

    // 上新底部：是否显示“查看昨日精选”
    public void setYesterdayShown(boolean shown) {
        yesterdayShown = shown;
        notifyDataSetChanged();
    }

    public void setOrder(String order, GoodsListOrderByView.OnOrderChangeListener listener) {
        this.order = order;
        this.orderListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One footer row is always counted; for example, STYLE_CATEGORY with 10 goods gives 2 + 10
        // + 1 = 13 positions.
        return getHeaderCount() + goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            // In the new-arrival style the single header slot is the banner. Otherwise position 0
            // is the category image and position 1 is the order bar.
            if (style == STYLE_NEW_ARRIVAL) {
                return TYPE_BANNER;
            }
            return position == 0 ? TYPE_CATEGORY_IMAGE : TYPE_ORDER;
        }
        // The footer check runs after the header check, so with STYLE_PLAIN and no goods, position
        // 0 is the footer.
        if (position == getItemCount() - 1) {
            return style == STYLE_NEW_ARRIVAL ? TYPE_YESTERDAY_FOOTER : TYPE_FOOTER;
        }
        return TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_BANNER:
                return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
            case TYPE_CATEGORY_IMAGE:
                return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_today_category_header1, parent, false), activity);
            case TYPE_ORDER:
                return new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_today_category_header2, parent, false), activity);
            case TYPE_YESTERDAY_FOOTER:
                return new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
            default:
                return new SnapUpGoodsListGridVH(inflater.inflate(R.layout.item_recycler_goods_grid, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListGridVH) {
            // For example, with STYLE_CATEGORY, position 2 maps to goods index 0.
            int index = position - getHeaderCount();
            final GoodsNormalBean goods = goodsList.get(index);
            ((SnapUpGoodsListGridVH) holder).bindGoods(goods, index);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.openUrl(activity, goods.getUrl(), 30 * 1000);
                }
            });
        } else if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).bindImages(headerImages);
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).bindImage(headerImages.isEmpty() ? "" : headerImages.get(0));
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            // The order header is rebound with the current order and listener each time, so
            // setOrder takes effect on the next refresh.
            TodayCategoryListHeader2VH orderHolder = (TodayCategoryListHeader2VH) holder;
            orderHolder.showOrderView();
            orderHolder.orderView.setOrder(order);
            orderHolder.orderView.setOnOrderChangeListener(orderListener);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).bindLoadClick();
            ((XbtjFooterVH) holder).yesterdayLayout.setVisibility(yesterdayShown ? View.VISIBLE : View.GONE);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(footerStatus, "");
        }
    }

    /**
     * Call this on the grid's manager. Goods cells take one span, and every header or footer takes
     * two, which fills a row of the two-column grid.
     */
    public void setupGrid(GridLayoutManager gridManager) {
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_GOODS ? 1 : 2;
            }
        });
    }
}
