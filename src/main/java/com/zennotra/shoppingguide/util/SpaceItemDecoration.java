/*
 * Sets RecyclerView item offsets from a type code and a spacing in dp, which is converted to
 * pixels on each call. Type 10010 gives every item only bottom spacing. Other types treat the
 * items after a fixed header count as a two-column grid. In those types the header positions and
 * the last adapter position get no offsets.
 */
package com.zennotra.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennotra.shoppingguide.util.display.DensityUtil;

/**
 * 列表间距（dp）。type：10001 上新网格（1 个头部），10003 分类网格（2 个头部），
 * 10006 无头部网格，10010 单列；网格的头部和底部不留间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int type;
    private int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacePx = DensityUtil.dip2px(parent.getContext(), space);
        if (type == 10010) {
            // 单列：每项下方留空
            outRect.set(0, 0, 0, spacePx);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int headerCount = type == 10001 ? 1 : type == 10003 ? 2 : 0;
        // The last adapter position is treated like a header. For example, with 1 header and 10
        // items, only positions 1 to 8 get spacing.
        if (position < headerCount || position >= itemCount - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // 两列：外侧留整份，中间各留半份
        int index = position - headerCount;
        // An even grid index is the left column. With spacePx 10 it gets left 10 and right 5, and
        // an odd index gets left 5 and right 10, so the inner gap adds up to 10. With an odd
        // spacePx such as 15, integer division gives each half 7.
        if (index % 2 == 0) {
            outRect.set(spacePx, spacePx, spacePx / 2, 0);
        } else {
            outRect.set(spacePx / 2, spacePx, spacePx, 0);
        }
    }
}
