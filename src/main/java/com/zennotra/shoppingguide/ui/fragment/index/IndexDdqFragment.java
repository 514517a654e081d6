/*
 * Hosts the hourly rush-buy rounds as a tab strip over a paging view, one page per round.
 * initViews() gives the pager an empty DdqFragmentAdapter and asks the presenter to load rounds.
 * updateRushData() fills the adapter, then setTabItems() binds a CustomTabLayout from the tab
 * container to the pager. The pager, tab container, tab layout, adapter and tab list are static,
 * which lets these static methods reach them. Each page change is reported to the presenter with
 * its position and that tab's title.
 */
package com.zennotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.DdqFragmentAdapter;
import com.zennotra.shoppingguide.model.RushBuyRoundBean;
import com.zennotra.shoppingguide.presenter.fpresenter.IndexDdqPresenter;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.IIndexDdqPresenter;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.fragment.contract.IIndexDdqView;
import com.zennotra.shoppingguide.ui.widget.HackyViewPager;
import com.zennotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zennotra.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements IIndexDdqView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;

    private String titleText = "Title";

    /**
     * Null before initViews() and again after onDestroyViewUnbind(); updateRushData() treats a
     * non-null adapter as the sign that the views exist.
     */
    static DdqFragmentAdapter adapter;

    private IIndexDdqPresenter presenter;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    static FrameLayout tabContainer;

    static CustomTabLayout tabLayout;

    static HackyViewPager viewPager;

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The page listener reads this list by position, so it needs an entry for every page the
     * adapter can show.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();

    /**
     * Needs tabContainer and viewPager from inflateLayout(); the tab layout is looked up again on
     * each call.
     */
    public static void setTabItems(List<TabEntity> tabItems) {
        IndexDdqFragment.tabItems = tabItems;

        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, tabItems);
    }

    /**
     * Drops both lists while adapter is null, that is, before initViews() or after the view is
     * destroyed. Otherwise it updates the pages first, then the tabs.
     */
    public static void updateRushData(List<RushBuyRoundBean> rushBuyRounds, List<TabEntity> tabItems) {
        if (adapter != null) {
            adapter.updateData(rushBuyRounds);
            IndexDdqFragment.setTabItems(tabItems);
        }
    }

    /**
     * Returns true for every key except back, and false for back. Example: KEYCODE_BACK gives
     * false, KEYCODE_MENU gives true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return false;
    }


    public static IndexDdqFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("tag", title);

        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Needs initPresenter() to have set presenter and inflateLayout() to have set viewPager. The
     * adapter starts empty and is filled by updateRushData().
     */
    @Override
    protected void initViews() {

        titleText = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(titleText);


        ArrayList<RushBuyRoundBean> fragmentList = new ArrayList<>();

        adapter = new DdqFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        presenter.loadRounds();

        /*
         * 页面切换时通知 presenter
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes tabItems has an entry at this position.
                presenter.onTabSelected(position, tabItems.get(position).getTabTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * These getters give the presenter, through IIndexDdqView, the views bound here and the ones
     * found in inflateLayout().
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewPager and tabContainer are found by hand rather than bound, and are kept in static
        // fields.
        contentView = inflater.inflate(R.layout.fragment_index_ddq, container, false);

        viewPager = (HackyViewPager) contentView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) contentView.findViewById(R.id.tab);
    }

    @Override
    public void onDestroyViewUnbind() {
        super.onDestroyViewUnbind();
        ButterKnife.unbind(this);
        // The static views go with this view; rounds that arrive later are dropped by
        // updateRushData().
        adapter = null;
        tabContainer = null;
        tabLayout = null;
        viewPager = null;
    }
}
