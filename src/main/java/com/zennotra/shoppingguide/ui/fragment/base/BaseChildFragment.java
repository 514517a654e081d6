package com.zennotra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 子页面的基类：填充布局、创建 presenter、初始化，可见时懒加载。
 * 子类用不同的名字实现同一步骤，每个名字都在对应时机调用
 */
public abstract class BaseChildFragment extends Fragment {

    // 静态：EveryRushListReadyFragment1120 的静态方法也要用
    protected static Context context;
    protected Context mContext;
    protected Activity hostActivity;

    // 子类填充的根布局
    protected View rootView;
    protected View contentView;
    protected View mRootView;

    protected boolean isVisibleToUser;

    // 布局已创建、控件已初始化、数据已加载
    protected boolean isViewCreated;
    protected boolean viewCreated;
    protected boolean isViewsInitialized;
    protected boolean isPrepared;
    protected boolean isDataLoaded;
    protected boolean dataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseChildFragment.context = context;
        mContext = context;
        hostActivity = getActivity();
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
        inflateContentView(inflater, container, savedInstanceState);
        return rootView != null ? rootView : contentView != null ? contentView : mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = viewCreated = true;
        onPrepare();
        setupRecycler();
        initRecyclerView();
        initViews();
        isPrepared = true;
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setShown(isResumed() && !isHidden() && isVisibleToUser);
    }

    // 变为可见时先置标识再回调，变为不可见时先回调再清标识
    private void setShown(boolean shown) {
        if (shown == isVisibleToUser) {
            return;
        }
        if (shown) {
            isVisibleToUser = true;
            onVisible();
            loadGoodsList();
            onLazyLoad();
            onVisibleLoad();
        } else {
            onInvisible();
            isVisibleToUser = false;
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

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void initPresenter() {
    }

    // 初始化
    public void onPrepare() {
    }

    protected void setupRecycler() {
    }

    protected void initRecyclerView() {
    }

    protected void initViews() {
    }

    // 刷新时由父页面调用
    public void onInitView() {
    }

    // 可见 / 不可见
    public void onVisible() {
    }

    protected void onInvisible() {
    }

    // 懒加载
    protected void loadGoodsList() {
    }

    protected void onLazyLoad() {
    }

    protected void onVisibleLoad() {
    }

    protected void onEmptyRefresh() {
    }

    public void onLoadMore() {
    }

    public void onRefreshDone() {
    }

    public void onDestroyViewUnbind() {
    }
}
