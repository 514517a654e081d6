// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (not served by
// Maven): one item per row, top to bottom; RecyclerView does the layout and keeps the visible range.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    /** Only vertical, non-reversed lists are laid out; both arguments are kept for the callers' sake. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public int findFirstVisibleItemPosition() {
        return first;
    }

    public int findLastVisibleItemPosition() {
        return last;
    }

    @Override
    int spanCount() {
        return 1;
    }

    @Override
    int spanSize(int position) {
        return 1;
    }

    @Override
    RecyclerView.LayoutParams defaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
