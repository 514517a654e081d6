/*
 * Holds the header row view of the every-rush list without binding any data to it.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// 每日抢列表的头部
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
    }
}
