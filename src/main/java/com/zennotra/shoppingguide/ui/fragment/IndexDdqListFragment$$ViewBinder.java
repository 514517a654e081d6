/*
 * Wires the views of an IndexDdqListFragment layout into the fragment's package-visible fields,
 * and clears them again. bind looks up each view by resource id in source through the ButterKnife
 * Finder and casts it to the field's declared type. unbind sets the same eight fields back to
 * null. The fragment calls bind from onCreateView and unbind from onDestroyView, so the fields
 * hold views between those two calls.
 */
package com.zennotra.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;

/**
 * T is bounded by the fragment type, so the same binder also serves subclasses of that fragment.
 */
public class IndexDdqListFragment$$ViewBinder<T extends com.zennotra.shoppingguide.ui.fragment.IndexDdqListFragment>
        implements ButterKnife.ViewBinder<T>
{
    public IndexDdqListFragment$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // swipe_target is the id the SwipeToLoadLayout library looks for as its scrolling content
        // child, so the list must keep that id in the layout.
        target.recyclerGoodsList = (com.zennotra.shoppingguide.ui.widget.BetterRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.swipe_target, "field \'recyclerGoodsList\'"), R.id.swipe_target, "field \'recyclerGoodsList\'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'"), R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
        target.imageErrorReminder = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_error_reminder, "field \'imageErrorReminder\'"), R.id.image_error_reminder, "field \'imageErrorReminder\'");
        target.tvErrorReminder = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_error_reminder, "field \'tvErrorReminder\'"), R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        target.btnErrorReload = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_error_reload, "field \'btnErrorReload\'"), R.id.btn_error_reload, "field \'btnErrorReload\'");
        target.linearErrorReload = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_error_reload, "field \'linearErrorReload\'"), R.id.linear_error_reload, "field \'linearErrorReload\'");
        target.linearLoading = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_loading, "field \'linearLoading\'"), R.id.linear_loading, "field \'linearLoading\'");
        target.relativeEmptyBase = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.relative_empty_base, "field \'relativeEmptyBase\'"), R.id.relative_empty_base, "field \'relativeEmptyBase\'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
