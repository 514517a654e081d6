/*
 * A horizontally scrolling tab bar made of plain TextViews and kept in step with a ViewPager.
 * setViewPager rebuilds one text per TabEntity, each moving the pager to its own index when
 * clicked, and registers a page-change listener for each new pager. Both page selection and the
 * rebuild go through updateSelected, which restyles every tab and scrolls the selected one toward
 * the center.
 */
package com.zennotra.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotra.shoppingguide.util.display.DensityUtil;

import java.util.List;

// 文字标签栏：一页一个标签，点标签切到该页
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Selected tabs use this color in bold; the others use COLOR_NORMAL in normal weight.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#E8373A");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private LinearLayout tabContainer;
    private ViewPager viewPager;

    /**
     * Only onPageSelected acts; scroll progress and state are ignored, so the highlight jumps on
     * selection rather than following the swipe.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the bar's width when the tabs take up less than that.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, List<TabEntity> tabEntities) {
        // The listener is added only when a different pager is passed, so calling again with the
        // same pager to refresh the titles does not register it twice.
        if (this.viewPager != viewPager) {
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        tabContainer.removeAllViews();
        // Horizontal padding shared by every tab, worked out once from 12 through
        // DensityUtil.dip2px.
        int padding = DensityUtil.dip2px(getContext(), 12);
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tabText = new TextView(getContext());
            tabText.setText(tabEntities.get(i).getTabTitle());
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabText.setGravity(Gravity.CENTER);
            tabText.setPadding(padding, 0, padding, 0);
            // Final copy of the loop index, so each tab's listener jumps to its own page.
            final int position = i;
            tabText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabContainer.addView(tabText, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Highlights the page the pager is already on, since no page-selected event arrives for
        // it.
        updateSelected(viewPager.getCurrentItem());
    }

    private void updateSelected(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tabText = (TextView) tabContainer.getChildAt(i);
            boolean selected = i == position;
            tabText.setSelected(selected);
            tabText.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tabText.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // 选中的标签滚到中间
        View selectedTab = tabContainer.getChildAt(position);
        if (selectedTab != null) {
            // Example: a 100 px tab at left 400 in a 300 px bar scrolls to 400 - (300 - 100) / 2 =
            // 300, which centers it. HorizontalScrollView clamps negative or too-large targets.
            smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
        }
    }
}
