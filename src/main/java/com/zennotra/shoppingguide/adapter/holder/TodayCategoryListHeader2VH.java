/*
 * A header row holding the list's GoodsListOrderByView, which the constructor finds by id and
 * exposes as a public field. showOrderView only makes it visible; nothing here hides it again.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    public GoodsListOrderByView orderView;

    private Activity activity;
    private Context appContext;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;

        // Found with findViewById and cast, not through a @Bind field, so the layout must contain
        // item_order_view_today_category as a GoodsListOrderByView.
        orderView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);

    }

    public void showOrderView() {
        orderView.setVisibility(View.VISIBLE);
    }


}
