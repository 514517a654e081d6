/*
 * Shows the goods of one rush-buy round in a vertical list with pull-to-refresh. Loading, paging
 * and the loading, error and empty states are delegated to a DdqListPresenter, which reads the
 * views back through the DdqListView getters. ButterKnife fills the view fields in onCreateView.
 * initViews then builds the layout manager, marks the fragment prepared and calls lazyLoad, which
 * does nothing until both isVisible and isPrepared are true. The float-button getters return null
 * here. Page statistics are tagged with the round taken from the arguments Bundle.
 */
package com.zennotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.model.RushBuyRoundBean;
import com.zennotra.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.DdqListView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.zennotra.shoppingguide.util.SpaceItemDecoration;
import com.zennotra.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements
        OnRefreshListener  // 下拉刷新
        , OnItemClickListener  // 轮播广告栏点击监听
        , DdqListView
{

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Built in initPresenter and dereferenced by lazyLoad and onRefresh, so initPresenter must run
     * before either of them.
     */
    private DdqListPresenter presenter;

    // 限时抢购活动场次详情
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    /**
     * Created in initViews; lazyLoad's else branch reads the last visible position from it, so it
     * must exist once an adapter is set.
     */
    private LinearLayoutManager layoutManager;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Static, so every instance shares it: set to 1 in onPause() and back to 0 in onResume().
     */
    public static int resumeFlag = 0;

    public IndexDdqListFragment() {
    }

    /**
     * The round goes into the arguments Bundle as a Serializable, so inflateLayout can read it
     * back when the fragment is recreated.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int pageNo = 0;

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // statEnabled is inherited; when it is false, no visibility event is reported.
        if(statEnabled) StatAgent.reportVisible();
    }

    @Override
    protected void lazyLoad() {
        AppLog.log("isVisible-->" + isVisible);
        // Both flags must be set: isPrepared only becomes true at the end of initViews, so a
        // visibility change before the views exist does nothing.
        if (!isVisible || !isPrepared) {
            return;
        }
        // The page is always reset to 1 first. An already filled list then moves it on to the last
        // visible row: for example, with row 7 the last one visible, loadPage(1) is followed by
        // loadPage(7).
        presenter.loadPage(1);
        // No adapter yet means the list has not been filled. State is reset and a first request is
        // made, but only while hostActivity is set; otherwise this call requests nothing.
        if (recyclerGoodsList.getAdapter() == null) {
            if (hostActivity != null) {
                presenter.resetData();
                // 首次加载数据
                presenter.requestData(DdqListPresenter.LOAD_FIRST);
            }
        } else
            presenter.loadPage(layoutManager.findLastVisibleItemPosition());
    }

    // 初始化配置
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The two SpaceItemDecoration arguments are passed through as given; the Today category
        // grid uses different ones.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // Set before calling lazyLoad, or the guard there would return at once and no
        // first load would happen.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached only after the first lazyLoad, so no pull-to-refresh
        // can start before the initial request.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its DdqListView, which is how it reaches every
        // getter below.
        presenter = new DdqListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    // View getter
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        // Returns the bean read from the arguments in inflateLayout, which replaces the empty
        // default created with the field.
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * Returns null, as do the other float getters below; the presenter has to tolerate their
     * absence for this list.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after super.onCreateView has produced the view, because the Finder
        // searches that view for the ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return null;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    // 重新加载
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Reads back the bean newInstance stored; the "rushBuyRound" key must match in both
        // places.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Passes a different request code from the first-load path in lazyLoad, so the presenter
        // can tell a pull-to-refresh apart from an initial load.
        presenter.requestData(70001);
    }

    @Override
    protected void reportPageStat() {
        super.reportPageStat();
        // Builds the page name from the class name and the round's display value, for example
        // "IndexDdqListFragment_10:00" when getRound_show returns "10:00".
        StatAgent.reportPage(this.getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls every bound field, so no getter returns a view
        // after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because the field is static, the last fragment to pause or resume decides its value for
        // all instances.
        resumeFlag = 1;
    }
}
