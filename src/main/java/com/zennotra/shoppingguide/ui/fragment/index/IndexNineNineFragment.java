/*
 * Hosts two NineNineListFragment pages in a ViewPager under a custom tab strip, with titles from
 * the nine_nine_tab_name string array. inflateLayout publishes the float button views into static
 * fields, and ButterKnife binds the tab container, cut line and pager. initViews then builds the
 * indicator, the pages and the tab entries and links them together. The visibility callbacks keep
 * the static tabShowing flag in step and notify NineNineListFragment when the tab is shown, while
 * the start, resume and pause callbacks only log.
 */
package com.zennotra.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zennotra.shoppingguide.ui.fragment.NineNineListFragment;
import com.zennotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zennotra.shoppingguide.ui.widget.tablayout.TabEntity;
import com.zennotra.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九块九
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles for the tab strip, built in initViews in tabNames order, so tab i matches page i of
     * the adapter.
     */
    private List<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Pages for the ViewPager; index 0 and 1 hold the fragments made for tabNames[0] and
     * tabNames[1].
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private BaseChildFragmentAdapter pagerAdapter;

    /**
     * These views are held in static fields so NineNineListFragment code can reach them without a
     * reference to this fragment; they are reassigned on every inflateLayout and point at the most
     * recently inflated layout.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;
    /**
     * 标签页显示标识
     */
    public static boolean tabShowing = false;

    /**
     * Each static getter returns whatever the latest inflateLayout stored, or null before any
     * inflate or when the layout has no view with that id.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * Nothing is deferred here, because the pages are created eagerly in initViews.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {
        // Inflated with tab as parent only to get layout params (attachToRoot false), so it has to
        // be added explicitly on the next line.
        View tabIndicator = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(tabIndicator);
        // The CustomTabLayout lives inside the indicator, so this lookup only finds it after
        // addView has attached the indicator to tab.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // The string array must hold at least two names, otherwise these indexes throw
        // ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // The child fragment manager nests the pages under this fragment, so they follow its
        // lifecycle rather than the activity's.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> strings = Arrays.asList(tabNames);
        pagerAdapter.setData(strings, childFragments);
        viewpager.setAdapter(pagerAdapter);
        for (String tabName : strings) {
            TabEntity tabItemBean = new TabEntity();
            tabItemBean.setTitle(tabName);
            tabEntities.add(tabItemBean);
        }
        // Called after the adapter is set, so the tab strip links to a pager that already has its
        // pages.
        tabLayout.setViewPager(viewpager, tabEntities);
        // A limit of 2 keeps up to two pages on each side of the current one, which here retains
        // both pages when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView, which calls inflateLayout and sets rootView, so
        // the @Bind fields are filled before initViews uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        // These views are looked up directly from rootView rather than through @Bind, so they are
        // set before ButterKnife.bind runs.
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() clears the bound view fields; the static float button fields
        // are not cleared here.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The start, resume and pause callbacks only log a tagged marker after the superclass call.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppLog.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("STAT_LOG_TAG-onPause->tab_nine");
    }

    /**
     * tabShowing is already true when onTabShown is called, so code running during that call sees
     * the tab as shown.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        tabShowing = true;
        AppLog.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onTabShown();
    }

    /**
     * The END marker is logged and tabShowing cleared only when the inherited pageStarted flag is
     * true; otherwise tabShowing keeps its current value.
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (pageStarted) {
            AppLog.log("STAT_LOG_TAG-END->tab_nine");
            tabShowing = false;
        }
    }
}
