// Stand-in for the support library's android.support.v4.view.PagerAdapter (not served by Maven):
// supplies the pages of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    ViewPager viewPager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    // 一批 instantiateItem / destroyItem / setPrimaryItem 之后调用
    public void finishUpdate(ViewGroup container) {
    }

    /**
     * The library also notifies registered DataSetObservers.
     */
    public void notifyDataSetChanged() {
        if (viewPager != null) viewPager.dataSetChanged();
    }
}
