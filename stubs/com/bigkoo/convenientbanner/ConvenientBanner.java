// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (not served by Maven): a FrameLayout
// showing the first page view (made by the creator's Holders) and a dot for each page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final List<View> pages = new ArrayList<>();
    private final LinearLayout indicator;
    private int[] indicatorIds;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        for (View page : pages) removeView(page);
        pages.clear();
        for (int i = 0; i < datas.size(); i++) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), i, datas.get(i));
            // Only the first page is ever shown and the pages cannot be swiped, unlike the
            // library's banner, which pages through them.
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            // 页面放在指示点下面
            addView(page, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        return setPageIndicator(indicatorIds);
    }

    // 不自动翻页, 循环与否看不出来
    public void setCanLoop(boolean canLoop) {
    }

    /** ids[0] is the dot of the other pages, ids[1] the dot of the shown (first) page. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicator.removeAllViews();
        for (int i = 0; ids != null && i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            dot.setImageResource(ids[i == 0 ? 1 : 0]);
            indicator.addView(dot);
        }
        return this;
    }

    /**
     * The align is ignored here; the library moves the dots to the chosen alignment.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        return this;
    }
}
