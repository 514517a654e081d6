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
 * 子类用不同的名字实现同一步骤，每个名字都在对应时机调用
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
    protected boolean isVisibleToUser;
    protected boolean visibleToUser;

    // 控件是否已初始化
    protected boolean isPrepared;
    protected boolean isViewsInitialized;
    protected boolean viewInitialized;
    protected boolean viewsPrepared;
    protected boolean viewCreated;
    protected boolean isInit;

    // 页面统计
    protected boolean statEnabled = true;
    protected boolean needStat = true;
    protected boolean isStatLogStarted;
    protected boolean pageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        hostActivity = activity;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createRootView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        prepareContent(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        View view = rootView != null ? rootView : contentView != null ? contentView : mRootView;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        isInit = true;
    }

    @Override
    public void onResume() {
        super.onResume();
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
        setShown(isResumed() && !isHidden() && isVisibleToUser);
    }

    // 变为可见时先置标识再回调，变为不可见时先回调再清标识
    private void setShown(boolean shown) {
        if (shown == isVisible) {
            return;
        }
        if (shown) {
            isVisible = isVisibleToUser = visibleToUser = true;
            onVisible();
            onFragmentVisible();
            onPageStart();
            onStartTab();
            onFragmentResume();
            onResumeStat();
            reportPageStat();
            isStatLogStarted = pageStarted = true;
            lazyLoad();
            onLazyLoad();
            loadDataIfVisible();
            onEmptyRefresh();
        } else {
            onInvisible();
            onFragmentInvisible();
            onPageEnd();
            onTabEnd();
            onFragmentPause();
            onPauseStat();
            isVisible = isVisibleToUser = visibleToUser = false;
            isStatLogStarted = pageStarted = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyViewUnbind();
    }

    // 填充布局
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void prepareContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // 创建 presenter
    public void initPresenter() {
    }

    public void createPresenter() {
    }

    // 初始化控件
    protected void initView() {
    }

    protected void initViews() {
    }

    // 可见 / 不可见
    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    protected void onPageStart() {
    }

    protected void onPageEnd() {
    }

    protected void onStartTab() {
    }

    protected void onTabEnd() {
    }

    public void onFragmentResume() {
    }

    protected void onFragmentPause() {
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

    protected void onLazyLoad() {
    }

    protected void loadDataIfVisible() {
    }

    protected void onEmptyRefresh() {
    }

    public void onDestroyViewUnbind() {
    }
}
