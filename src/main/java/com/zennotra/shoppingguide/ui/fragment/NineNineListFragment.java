/*
 * Shows one category's goods in a two-column grid as a child page of IndexNineNineFragment.
 * inflateLayout reads the category tag from the arguments, and initViews sets up the grid, marks
 * the fragment prepared and calls onVisibleLoad. That call builds the list and loads with code
 * 70002 when there is no adapter yet, while pull-to-refresh loads with 70001. The presenter,
 * created in initPresenter with this fragment as its view, reaches the list, order view, loading
 * and error layouts through the getters. It also reaches the parent's floating widgets through
 * IndexNineNineFragment's static methods. Becoming visible starts a stat page named after the
 * category, and becoming invisible ends it.
 */
package com.zennotra.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.NineNineListView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zennotra.shoppingguide.util.SpaceItemDecoration;
import com.zennotra.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 九块九fragment
 */

public class NineNineListFragment extends BaseChildFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, NineNineListView {

    /**
     * Doubles as the prefix of the stat page name in onFragmentVisible.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    private GridLayoutManager layoutManager;
    private NineNineListPresenter presenter;
    /**
     * Stays "" unless inflateLayout finds a non-empty "category_tag" argument. An empty or
     * missing argument keeps the default.
     */
    private String categoryTag = "";
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    public static void onTabShown() {
    }

    /**
     * The "category_tag" key must match the one inflateLayout reads back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();

        // Ends the stat page only while isVisible is still set after the superclass call.
        if(isVisible) {
            AppLog.print("STAT_LOG_TAG-END-isVisible>"+IndexNineNineFragment.tabShowing);
            AppLog.print("STAT_LOG_TAG-onInvisible->"+categoryTag);
            StatAgent.onPageEnd();

        }

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onVisibleLoad() {
        // Needs both the base-class flags isViewCreated and isPrepared. Unlike a visibility-gated
        // load, it does not check isVisible itself.
        if (isViewCreated && isPrepared) {
            AppLog.print("STAT_LOG_TAG-->"+categoryTag);
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity nothing is built and the adapter stays null, so a later
                // call takes this first-load branch again.
                if (hostActivity != null) {
                    presenter.initList();
                    // The first load passes 70002 and onRefresh passes 70001. Otherwise the two
                    // loads are the same call.
                    presenter.loadData(70002);
                }
            } else {
                // On a return visit it reports the last visible grid position in place of the 1
                // set above.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // This getter and the next three return widgets owned by IndexNineNineFragment through its
        // static methods, so every category page feeds the same parent controls.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @Bind fields from the view the base class inflated through
        // inflateLayout.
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

    /**
     * The parent's to-top button layout.
     */
    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // SpaceItemDecoration takes the two values 10006 and 8.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        // Sets the flag before the load call, otherwise onVisibleLoad would return without
        // loading.
        isPrepared = true;
        onVisibleLoad();

        // Pull gestures reach onRefresh only after this registration, which comes after the first
        // onVisibleLoad.
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter() {
        // The presenter must exist before initViews calls onVisibleLoad, because that method
        // dereferences it.
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        AppLog.print("STAT_LOG_TAG-isVisible->"+IndexNineNineFragment.tabShowing);
        AppLog.print("STAT_LOG_TAG-onVisible->"+categoryTag);
        // The page name joins TAG and the tag, so a categoryTag of "5" gives
        // "NineNineListFragment_categoryTag=5".
        StatAgent.onPageStart(TAG+"_categoryTag="+categoryTag);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Reads the argument after inflating, so categoryTag is in place before initViews and
        // onVisibleLoad run.
        String categoryTagStr = getArguments().getString("category_tag");
        // getArguments is dereferenced without a check, so the fragment must carry arguments, as
        // newInstance provides.
        if (!TextUtils.isEmpty(categoryTagStr))
            this.categoryTag = categoryTagStr;
    }

    @Override
    public void onRefresh() {
        // Refresh reloads only through the presenter. Unlike the first load, it does not check for
        // an adapter or a host activity.
        presenter.loadData(70001);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.print("STAT_LOG_TAG-onStart->"+categoryTag);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls all eight bound fields.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // onStart, onResume and onPause only log the category tag. Loading and stat tracking
        // happen in the visibility callbacks.
        AppLog.print("STAT_LOG_TAG-onResume->"+categoryTag);


    }

    @Override
    public void onPause() {
        super.onPause();

        AppLog.print("STAT_LOG_TAG-onPause->"+categoryTag);

    }
}
