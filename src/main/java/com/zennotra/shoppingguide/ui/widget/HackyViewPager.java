/*
 * ViewPager subclass that declares only the two-argument constructor used when inflating from
 * layout XML, so it behaves as a plain ViewPager.
 */
package com.zennotra.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

// 布局中使用的 ViewPager
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
