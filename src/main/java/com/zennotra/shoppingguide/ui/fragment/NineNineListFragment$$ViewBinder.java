/*
 * Binds and releases the eight view fields of NineNineListFragment. bind looks up each view by
 * resource id in source and casts it to the field's declared type, such as BetterRecyclerView or
 * GoodsListOrderByView. unbind sets the same fields back to null. The quoted string given with
 * each id names the field that ButterKnife reports if a required view is missing.
 */
package com.zennotra.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

public class NineNineListFragment$$ViewBinder<T extends NineNineListFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The recycler comes from the swipe_target id and is cast to BetterRecyclerView, the
		// declared type of recyclerGoodsList.
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
		target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
		target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
		view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
		target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
		view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
		target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
		view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
		target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
		view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
		target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
		// Binds the sort-order widget from order_view_nine_nine_list. The presenter reaches it
		// through getOrderView.
		view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
		target.orderView = finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");
		// Binds the loading layout, which the fragment exposes through getLoadingLayout.
		view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
		target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
	}

	@Override
	public void unbind(T target) {
		// Nulls all eight fields assigned in bind, including orderView and linearLoading, which
		// the other binder lacks.
		target.recyclerGoodsList = null;
		target.mSwipeToLoadLayout = null;
		target.imageErrorReminder = null;
		target.tvErrorReminder = null;
		target.btnErrorReload = null;
		target.linearErrorReload = null;
		target.orderView = null;
		target.linearLoading = null;
	}
}
