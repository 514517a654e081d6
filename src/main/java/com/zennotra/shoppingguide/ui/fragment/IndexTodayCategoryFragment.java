/*
 * Lists one category's goods in a two-column grid with pull-to-refresh and an order-by bar.
 * Loading, ordering and the list states are handed to a TodayCategoryPresenter, which reads the
 * views through the TodayCategoryView getters. The category id comes from the arguments Bundle in
 * inflateLayout. initViews configures the grid and the refresh listener, then marks the fragment
 * prepared and calls lazyLoad. The float button, page counters, to-top and cut-line getters
 * forward to static getters of IndexTodayNewsFragment, so the presenter drives views that fragment
 * owns.
 */
package com.zennotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.zennotra.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zennotra.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements
        OnRefreshListener  // 下拉刷新
        , OnItemClickListener  // 轮播广告栏点击监听
        , TodayCategoryView
{

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    /**
     * Created by initPresenter; lazyLoad and onRefresh both call into it, so it has to exist
     * first.
     */
    private TodayCategoryPresenter presenter;

    /**
     * Two columns; lazyLoad uses its last visible position to restore paging when the list already
     * has an adapter.
     */
    private GridLayoutManager gridLayoutManager;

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
    /**
     * Stays "" unless inflateLayout finds a non-empty "cid" argument.
     */
    private String categoryId="";

    public IndexTodayCategoryFragment() {
    }

    /**
     * Only cid goes into the Bundle under "cid", the key inflateLayout reads.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName,String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if(statEnabled) StatAgent.reportVisible();
    }


    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        // Paging is reset to page 1 before deciding between a first load and resuming on the last
        // visible row.
        presenter.loadPage(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // Unlike the round list, there is no hostActivity check here. The order bar is
            // prepared before the first request is made.
            presenter.resetData();
            presenter.prepareOrder();
            // 首次加载数据
            presenter.requestData(70002);
        } else
            presenter.loadPage(gridLayoutManager.findLastVisibleItemPosition());
    }

    // 初始化配置
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Uses the host from getActivity(), while getHostActivity returns the hostActivity field.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        // Spacing arguments differ from the round list's vertical decoration; they are passed
        // through unchanged.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // Here the refresh listener is attached before the first lazyLoad, so refresh is available
        // while the initial request runs.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be set before calling lazyLoad, whose guard returns while it is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the TodayCategoryView, through which the presenter reaches all
        // the getters.
        presenter = new TodayCategoryPresenterImpl(this);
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
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * The Today tab's float button, page counter and to-top views, from its static getters.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These views exist only as far as IndexTodayNewsFragment has set them; this fragment
        // returns whatever those getters hold.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    // 排列依据组件
    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }


    // 重新加载
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        // The cut-line view also belongs to IndexTodayNewsFragment, like the float controls above.
        return IndexTodayNewsFragment.getCutLineView();
    }


    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        String cid = getArguments().getString("cid");
        // TextUtils.isEmpty is true for both null and "", so either case keeps the empty default.
        if (!TextUtils.isEmpty(cid)){
            categoryId = cid;
        }
        // Logs the resolved id at error level on every layout inflation.
        Log.e("tabName------------>>>", "cid" + categoryId);

    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Uses a different request code from the first load in lazyLoad, so the presenter can
        // handle a pull-to-refresh separately.
        presenter.requestData(70001);
    }

    @Override
    protected void reportPageStat() {
        super.reportPageStat();
        // Page name combines the class name and the id, for example
        // "IndexTodayCategoryFragment_cid=12" for cid "12", or ending in "cid=" when none was
        // given.
        StatAgent.reportPage(this.getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after base teardown, so the getters return null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
