/*
 * Shows new arrivals in a two-column grid as a lazily loaded page under IndexTodayNewsFragment,
 * which it calls through static methods. initPresenter creates the presenter with this fragment as
 * its view, and the presenter reaches the widgets through the getters. The floating button,
 * counter and to-top widgets come from the parent's static methods, not from this layout.
 * initViews sets up the grid, marks the fragment prepared and calls lazyLoad, which loads data
 * only while the fragment is both visible and prepared. Becoming visible starts a stat page and
 * becoming invisible ends it, and pull-to-refresh reloads the parent before loading again.
 */
package com.zennotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.presenter.fpresenter.TodayNewsArrivalPresenterImpl;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zennotra.shoppingguide.util.SpaceItemDecoration;
import com.zennotra.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, TodayNewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private GridLayoutManager layoutManager;
    private TodayNewsArrivalPresenter presenter;
    /**
     * isShowTop is set to true in lazyLoad and onFragmentVisible and back to false in
     * onFragmentInvisible. isOtherBuyTimerStart and isDataRequested are only ever set to true, in
     * lazyLoad.
     */
    private boolean isOtherBuyTimerStart = false, isShowTop = false, isDataRequested = false;

    /**
     * Stores type under the "tag" argument key. The baseFragment argument is not stored.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String type, BaseFragment baseFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", type);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentInvisible() {
        AppLog.print("page_status--->onInvisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);

        super.onFragmentInvisible();

        isShowTop = false;

        // Calls StatAgent.onPageEnd only when the base class's pageStarted flag is set.
        if (pageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {

            // Resets the reported position to 1 first. On a return visit the else branch then
            // replaces it with the last visible item, so a grid scrolled to item 13 reports 13.
            presenter.updatePosition(1);

            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;

            // A null adapter means the list has not been built, so the presenter builds it and
            // loads data. Once the recycler has an adapter, later visits do not reload and only
            // report the position.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.loadData();
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * Sets up a two-column grid. isPrepared must be set before lazyLoad, or the first load
     * is skipped while the fragment is already visible.
     */
    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // SpaceItemDecoration takes the two values 10001 and 8.
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));

        isPrepared = true;

        lazyLoad();

        // Pull gestures reach onRefresh only after this registration, which comes after the first
        // lazyLoad.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before initViews calls lazyLoad, because lazyLoad dereferences
        // it.
        presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // This getter and the five below it hand the presenter widgets owned by
        // IndexTodayNewsFragment through its static methods, so the presenter drives the parent's
        // controls and not views in this layout.
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexTodayNewsFragment.getFloatToTopLayout();
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, which sets rootView through inflateLayout, and
        // ButterKnife then fills the @Bind fields from it through the generated ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void reloadNews() {
        // Reloading is delegated to the parent's static resetData. It does not call the presenter.
        IndexTodayNewsFragment.resetData();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns rootView to its container itself.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // Refresh first tells the parent to reload, then has the presenter load this page's data
        // again.
        IndexTodayNewsFragment.reloadData();
        presenter.loadData();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        AppLog.print("page_status--->onVisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);

        isShowTop = true;
        // Starts the stat page under a fixed name, "IndexTodayNewsArrivalFragment_cid=shangxin".
        // onFragmentInvisible ends it.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls the bound view fields, so they must not be
        // used after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onResume() {

        super.onResume();

        // onResume and onPause only log the flags. They do not load data or touch the stat page.
        AppLog.print("page_status--->onResume\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);

    }

    @Override
    public void onPause() {
        super.onPause();

        AppLog.print("page_status--->onPause\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }
}
