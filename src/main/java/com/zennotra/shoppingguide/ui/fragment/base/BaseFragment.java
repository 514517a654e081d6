/*
 * Gives fragments a fixed setup order: onCreate calls initPresenter; onCreateView lets the
 * subclass inflate into one of three root fields and binds views with ButterKnife; onViewCreated
 * then runs initViews. Resume, pause, hidden changes and the user-visible hint all feed setShown.
 * setShown works out whether the page is really shown and fires the visibility, statistics and
 * lazy-load hooks only when that state changes. Subclasses override the empty hooks.
 */
package com.zennotra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：填充布局、绑定控件、创建 presenter、初始化，可见时懒加载。
 */
public abstract class BaseFragment extends Fragment {

    // 静态：IndexTodayNewsFragment 的静态方法也要用
    protected static Activity activity;
    protected Activity hostActivity;
    protected Context context;

    // 子类填充的根布局
    protected View rootView;
    protected View contentView;
    protected View mRootView;

    // 是否对用户可见
    protected boolean isVisible;

    // 布局是否已创建、控件是否已初始化
    protected boolean isViewCreated;
    protected boolean isPrepared;
    protected boolean isInit;

    // 页面统计
    protected boolean statEnabled = true;
    protected boolean pageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is static, so it holds the host of whichever BaseFragment attached last, across
        // all instances.
        activity = getActivity();
        hostActivity = activity;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        // Takes the first non-null of rootView, contentView and mRootView. inflateLayout must set
        // at least one of them; otherwise a null view is bound and returned.
        View view = rootView != null ? rootView : contentView != null ? contentView : mRootView;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        isInit = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page counts as shown only when it is resumed, not hidden and has the user-visible
        // hint; onResume supplies the resumed part itself.
        setShown(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        setShown(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setShown(isResumed() && !hidden && getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the fragment is resumed. The isResumed check keeps the
        // visible hooks from firing early, and onResume catches up later.
        setShown(isResumed() && !isHidden() && isVisibleToUser);
    }

    // 变为可见时先置标识再回调，变为不可见时先回调再清标识
    private void setShown(boolean shown) {
        // Repeated states are ignored, so each hook fires once per change. For example, onResume
        // followed by setUserVisibleHint(true) triggers lazyLoad only once.
        if (shown == isVisible) {
            return;
        }
        if (shown) {
            isVisible = true;
            onFragmentVisible();
            onResumeStat();
            reportPageStat();
            pageStarted = true;
            // lazyLoad runs on every change to shown, not only the first, so a subclass that wants
            // a single load must track that itself.
            lazyLoad();
            onEmptyRefresh();
        } else {
            onFragmentInvisible();
            onPauseStat();
            isVisible = false;
            pageStarted = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyViewUnbind();
    }

    // 填充布局
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // 创建 presenter
    public void initPresenter() {
    }

    // 初始化控件
    protected void initViews() {
    }

    // 可见 / 不可见
    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    public void onResumeStat() {
    }

    public void onPauseStat() {
    }

    protected void reportPageStat() {
    }

    // 懒加载
    protected void lazyLoad() {
    }

    protected void onEmptyRefresh() {
    }

    public void onDestroyViewUnbind() {
    }
}
