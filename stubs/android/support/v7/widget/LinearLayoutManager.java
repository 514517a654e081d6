// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (not served by
// Maven): one item per row, top to bottom; RecyclerView does the layout and keeps the visible range.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    // 只排竖直、不反向的列表, 两个参数只为调用方保留
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public int findFirstVisibleItemPosition() {
        return first;
    }

    public int findLastVisibleItemPosition() {
        return last;
    }
}
