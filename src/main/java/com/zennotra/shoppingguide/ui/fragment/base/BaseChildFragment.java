/*
 * Extends BaseFragment for pages inside a pager. When the view is created, onPrepare and
 * initRecyclerView run before BaseFragment's initViews, and then isPrepared is set. Each time the
 * page becomes shown, lazyLoad forwards to onVisibleLoad. Subclasses override the empty hooks.
 */
package com.zennotra.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 标签页内 ViewPager 子页面的基类：在 BaseFragment 的基础上，
 * 初始化前先准备列表，可见时按子页面的名字懒加载。
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * 静态，EveryRushListReadyFragment1120 的静态方法也要用
     */
    protected static Context context;
    protected Context mContext;

    /**
     * 数据是否已加载
     */
    protected boolean isDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The static field is shared by every instance and ends up holding whichever context
        // attached last, while mContext belongs to this fragment.
        BaseChildFragment.context = context;
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // isViewCreated is set before the hooks and isPrepared after super, so onPrepare,
        // initRecyclerView and initViews all see isViewCreated true and isPrepared still false.
        isViewCreated = true;
        onPrepare();
        initRecyclerView();
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
    }

    @Override
    protected void lazyLoad() {
        onVisibleLoad();
    }

    // 初始化
    public void onPrepare() {
    }

    protected void initRecyclerView() {
    }

    /**
     * 重新初始化列表（刷新时由父页面调用）
     */
    public void onInitView() {
    }

    // 懒加载
    protected void onVisibleLoad() {
    }

    public void onLoadMore() {
    }

    public void onRefreshDone() {
    }
}
