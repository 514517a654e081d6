// Stand-in for the support library's android.support.v7.widget.RecyclerView (not served by Maven):
// a vertical list that binds and reuses only the rows it shows; scrolls by drag, scrollBy, scrollToPosition.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    // 显示中的行 (position -> holder) 和按 view type 缓存的空闲 holder
    private Map<Integer, ViewHolder> attached = new HashMap<>();
    private final Map<Integer, List<ViewHolder>> pool = new HashMap<>();
    // 第一行的 position 和它顶部相对可见区的偏移 (<= 0)
    private int anchorPos, anchorOffset;
    private boolean dragging;
    private float downY, lastY;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        for (ViewHolder h : attached.values()) removeViewInLayout(h.itemView);
        attached.clear();
        pool.clear();
        anchorPos = 0;
        anchorOffset = 0;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    /**
     * Ignored in this stub. The library uses the flag to skip a full relayout when the adapter's
     * contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Decorations here only add offsets around items. The library also lets them draw below and
     * above the items, which this stub does not do.
     */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * The item is placed at the top, or as high as the end of the list allows, even when it is
     * already visible. The library's LinearLayoutManager scrolls only as far as needed to make it
     * visible.
     */
    public void scrollToPosition(int position) {
        anchorPos = position;
        anchorOffset = 0;
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).holder != null
                ? ((LayoutParams) lp).holder.position : NO_POSITION;
    }

    @Override
    public void scrollBy(int x, int y) {
        int consumed = fill(y);
        invalidate();
        if (consumed != 0) scrolled(consumed);
    }

    private void scrolled(int dy) {
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, 0, dy);
    }

    // 只有向上 (SwipeToLoadLayout 的下拉判断) 会被问到
    @Override
    public boolean canScrollVertically(int direction) {
        // A positive direction always gives false here. The library reports whether the list can
        // still scroll down.
        return direction < 0 && layout != null && (layout.first > 0 || anchorOffset < 0);
    }

    // 滚动状态 1 拖动中, 0 停下
    private void setDragging(boolean drag) {
        dragging = drag;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, drag ? 1 : 0);
    }

    // 手指拖动滚动 (不带惯性)
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackTouch(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackTouch(e);
        return true;
    }

    private void trackTouch(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    lastY = y;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    setDragging(true);
                }
                if (dragging) {
                    int dy = Math.round(lastY - y);
                    lastY = y;
                    if (dy != 0) scrollBy(0, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) setDragging(false);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The size comes only from the parent's spec, so wrap_content takes all the room offered.
        // The library's layout managers measure the items to size a wrapping list.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) return;
        int first = layout.first, last = layout.last;
        fill(0);
        // 和原控件一样: 布局后可见范围变了就通知 onScrolled(0, 0)
        if (first != layout.first || last != layout.last) scrolled(0);
    }

    void onDataChanged(int position) {
        for (ViewHolder h : attached.values()) {
            if (position == NO_POSITION || h.position == position) h.dirty = true;
        }
        requestLayout();
    }

    // 按滚动量 dy 移动锚点, 绑定并摆放可见行, 返回实际滚动的距离
    private int fill(int dy) {
        int space = getHeight() - getPaddingTop() - getPaddingBottom();
        if (layout == null || getWidth() == 0 || space <= 0) return 0;
        int count = adapter == null ? 0 : adapter.getItemCount();
        Map<Integer, ViewHolder> old = attached;
        attached = new HashMap<>();
        if (count == 0) {
            anchorPos = 0;
            anchorOffset = 0;
            layout.first = layout.last = NO_POSITION;
            for (ViewHolder h : old.values()) recycle(h);
            return 0;
        }
        Pass pass = new Pass(layout.rowStarts(count), old);
        int row = pass.rowOf(Math.min(anchorPos, count - 1));
        int offset = anchorOffset - dy;
        int adjust = 0;
        while (offset > 0 && row > 0) {
            offset -= pass.height(--row);
            if (offset >= space) pass.release(row);
        }
        if (offset > 0) {
            adjust += offset;
            offset = 0;
        }
        while (row < pass.rows - 1 && offset + pass.height(row) <= 0) {
            offset += pass.height(row);
            pass.release(row++);
        }
        int bottom = offset, r = row;
        while (r < pass.rows && bottom < space) bottom += pass.height(r++);
        if (r == pass.rows && bottom < space) {
            // 到底了: 往回移, 让最后一行贴住底部
            int gap = space - bottom;
            offset += gap;
            adjust -= gap;
            while (offset > 0 && row > 0) offset -= pass.height(--row);
            if (offset > 0) {
                adjust += offset;
                offset = 0;
            }
        }
        anchorPos = pass.starts[row];
        anchorOffset = offset;
        int top = offset;
        r = row;
        while (r < pass.rows && top < space) {
            pass.layoutRow(r, getPaddingTop() + top);
            top += pass.height(r++);
        }
        layout.first = pass.starts[row];
        layout.last = pass.starts[r] - 1;
        for (Map.Entry<Integer, ViewHolder> e : pass.used.entrySet()) {
            int p = e.getKey();
            if (p >= layout.first && p <= layout.last) attached.put(p, e.getValue());
            else recycle(e.getValue());
        }
        for (ViewHolder h : old.values()) recycle(h);
        return dy + adjust;
    }

    private void recycle(ViewHolder h) {
        removeViewInLayout(h.itemView);
        h.position = NO_POSITION;
        List<ViewHolder> list = pool.get(h.type);
        if (list == null) pool.put(h.type, list = new ArrayList<>());
        list.add(h);
    }

    /** One layout pass: rows measured on demand, holders taken from the shown ones, the pool or the adapter. */
    private class Pass {
        final int[] starts;
        final int rows;
        final int[] heights;
        final Map<Integer, ViewHolder> old;
        final Map<Integer, ViewHolder> used = new HashMap<>();

        Pass(int[] starts, Map<Integer, ViewHolder> old) {
            this.starts = starts;
            this.rows = starts.length - 1;
            this.heights = new int[rows];
            Arrays.fill(heights, -1);
            this.old = old;
        }

        int rowOf(int position) {
            int i = Arrays.binarySearch(starts, position);
            return i >= 0 ? i : -i - 2;
        }

        int height(int row) {
            if (heights[row] < 0) {
                int h = 0, span = 0, spanCount = layout.spanCount();
                int total = getWidth() - getPaddingLeft() - getPaddingRight();
                for (int p = starts[row]; p < starts[row + 1]; p++) {
                    int size = Math.min(layout.spanSize(p), spanCount);
                    View v = obtain(p).itemView;
                    LayoutParams lp = (LayoutParams) v.getLayoutParams();
                    lp.slotLeft = total * span / spanCount;
                    span += size;
                    measure(v, lp, total * span / spanCount - lp.slotLeft);
                    h = Math.max(h, v.getMeasuredHeight() + lp.insets.top + lp.insets.bottom
                            + lp.topMargin + lp.bottomMargin);
                }
                heights[row] = h;
            }
            return heights[row];
        }

        // 滚过去的行马上放回缓存, 后面的行可以复用它们
        void release(int row) {
            for (int p = starts[row]; p < starts[row + 1]; p++) recycle(used.remove(p));
            heights[row] = -1;
        }

        void layoutRow(int row, int top) {
            height(row);
            for (int p = starts[row]; p < starts[row + 1]; p++) {
                View v = used.get(p).itemView;
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                int x = getPaddingLeft() + lp.slotLeft + lp.insets.left + lp.leftMargin;
                int y = top + lp.insets.top + lp.topMargin;
                v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
            }
        }

        @SuppressWarnings("unchecked")
        ViewHolder obtain(int position) {
            int type = adapter.getItemViewType(position);
            ViewHolder h = old.remove(position);
            if (h != null && h.type != type) {
                recycle(h);
                h = null;
            }
            if (h == null) {
                List<ViewHolder> list = pool.get(type);
                if (list != null && !list.isEmpty()) {
                    h = list.remove(list.size() - 1);
                } else {
                    h = adapter.onCreateViewHolder(RecyclerView.this, type);
                    h.type = type;
                }
                h.dirty = true;
            }
            h.position = position;
            if (h.itemView.getParent() == null) {
                ViewGroup.LayoutParams p = h.itemView.getLayoutParams();
                LayoutParams lp = p == null ? generateDefaultLayoutParams()
                        : p instanceof LayoutParams ? (LayoutParams) p : generateLayoutParams(p);
                lp.holder = h;
                addViewInLayout(h.itemView, -1, lp, true);
            }
            if (h.dirty) {
                h.dirty = false;
                adapter.onBindViewHolder(h, position);
            }
            used.put(position, h);
            return h;
        }

        void measure(View v, LayoutParams lp, int width) {
            Rect insets = lp.insets, tmp = new Rect();
            insets.setEmpty();
            for (ItemDecoration d : decorations) {
                tmp.setEmpty();
                d.getItemOffsets(tmp, v, RecyclerView.this, state);
                insets.left += tmp.left;
                insets.top += tmp.top;
                insets.right += tmp.right;
                insets.bottom += tmp.bottom;
            }
            v.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height));
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return layout == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : layout.defaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;
        final Rect insets = new Rect();
        int slotLeft;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int type;
        boolean dirty = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.onDataChanged(NO_POSITION);
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) recyclerView.onDataChanged(position);
        }
    }

    /** Groups positions into rows (one item a row here); the list keeps the visible range in first/last. */
    public abstract static class LayoutManager {
        int first = NO_POSITION, last = NO_POSITION;

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        LayoutParams defaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        int[] rowStarts(int count) {
            int[] starts = new int[count + 1];
            int rows = 0, used = spanCount(), spans = spanCount();
            for (int p = 0; p < count; p++) {
                // A span size above the span count is cut down to the count here. The library's
                // GridLayoutManager throws IllegalArgumentException for such an item.
                int size = Math.min(spanSize(p), spans);
                if (used + size > spans) {
                    starts[rows++] = p;
                    used = 0;
                }
                used += size;
            }
            starts[rows++] = count;
            return Arrays.copyOf(starts, rows);
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
