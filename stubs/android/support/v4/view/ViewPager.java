// Stand-in for the support library's android.support.v4.view.ViewPager (not served by Maven): keeps
// the current page and offscreenPageLimit pages on each side; pages change by setCurrentItem (no swipe).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static class Page {
        final Object object;
        final int position;

        Page(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private PagerAdapter adapter;
    private final List<Page> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private int current;
    private int offscreenLimit = 1;
    // 第一次测量之前不建页面: 那时 fragment 还找不到这个容器
    private boolean firstLayout = true;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.viewPager = null;
            for (Page page : pages) this.adapter.destroyItem(this, page.position, page.object);
            this.adapter.finishUpdate(this);
            pages.clear();
        }
        current = 0;
        this.adapter = adapter;
        if (adapter != null) adapter.viewPager = this;
        moveTo(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page changes at once. The library animates the move when it
     * is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != current || pages.isEmpty()) moveTo(item);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit == offscreenLimit) return;
        offscreenLimit = limit;
        if (!firstLayout) populate();
    }

    /**
     * This stub calls only onPageSelected on listeners and never onPageScrolled or
     * onPageScrollStateChanged. The library's ViewPager sends those while pages move.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void moveTo(int item) {
        boolean changed = item != current;
        current = item;
        if (!firstLayout) populate();
        requestLayout();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(current);
        }
    }

    // 建出当前页左右各 offscreenLimit 页, 销毁范围外的页
    private void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        int from = Math.max(0, current - offscreenLimit), to = Math.min(count - 1, current + offscreenLimit);
        for (Iterator<Page> it = pages.iterator(); it.hasNext(); ) {
            Page page = it.next();
            if (page.position < from || page.position > to) {
                it.remove();
                adapter.destroyItem(this, page.position, page.object);
            }
        }
        for (int p = from; p <= to; p++) {
            if (find(p) == null) pages.add(new Page(adapter.instantiateItem(this, p), p));
        }
        Page primary = find(current);
        if (primary != null) adapter.setPrimaryItem(this, current, primary.object);
        adapter.finishUpdate(this);
    }

    private Page find(int position) {
        for (Page page : pages) {
            if (page.position == position) return page;
        }
        return null;
    }

    // 页面都保持原位 (没有 getItemPosition), 只把当前页收进新的页数
    void dataSetChanged() {
        moveTo(Math.max(0, Math.min(current, adapter.getCount() - 1)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        firstLayout = false;
        populate();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = current;
            for (Page page : pages) {
                if (adapter.isViewFromObject(child, page.object)) position = page.position;
            }
            int left = getPaddingLeft() + (position - current) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
