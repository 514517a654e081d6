/*
 * Fills the four view fields of an IndexNineNineFragment from the layout passed as source, and
 * sets them back to null on unbind. Each lookup uses findRequiredView, so a missing id fails there
 * with the quoted field name instead of leaving a null field for later code to hit.
 */
package com.zennotra.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        // viewCutLine is declared as a plain View, so it is stored directly without the castView
        // step the other fields use.
        view = finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
        target.viewCutLine = view;
        view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    /**
     * Runs through ButterKnife.unbind in the fragment's onDestroyView, dropping the references to
     * views of the destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.tab = null;
        target.viewCutLine = null;
        target.linearTab = null;
        target.viewpager = null;
    }
}
