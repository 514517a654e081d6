/*
 * Hosts a two-page ViewPager under a banner and two custom tab headers: page 0 is the list of
 * goods on sale now and page 1 the upcoming list. Whether the page changes by a swipe, a header
 * tap or setCurrentPage, the headers are restyled to match it. inflateLayout stores the pager, the
 * cut line and the swipe layout in static fields, which the child list reads directly, so they
 * hold the views of the most recently inflated instance. initViews builds the pager and wires
 * headers, banner and refresh. onRefresh passes the pull gesture to whichever child is showing.
 */
package com.zennotra.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zennotra.shoppingguide.ui.fragment.NineNineListFragment;
import com.zennotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.util.log.AppLog;
import com.zennotra.shoppingguide.util.display.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc 每日抢
 */
public class EveryRushFragment extends BaseFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    /**
     * Set in inflateLayout; the child list calls it to stop the spinner after each request and to
     * turn pulling on or off as it scrolls.
     */
    public static SwipeToLoadLayout swipeLayout;
    /**
     * Static so setCurrentPage can reach it without an instance; it stays null until inflateLayout
     * runs.
     */
    static ViewPager viewPager;

    private String[] tabNames;
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Set true in onFragmentVisible and false in onFragmentInvisible once initialised, so other
     * code can tell whether this tab is showing.
     */
    public static boolean isStarted = false;
    /**
     * The child list reads this line's on-screen y to decide whether pull-to-refresh may be
     * enabled.
     */
    public static View viewCutLine;

    /**
     * Read from the "banner" argument in inflateLayout and loaded into the banner image in
     * initViews.
     */
    private String bannerUrl;

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Only logs and clears the flag after initialisation, so an invisible callback that comes
        // earlier leaves isStarted as it was.
        if (isInit) {
            AppLog.log("STAT_LOG_TAG-END->tab_nine");
            isStarted = false;

        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        // Pulling starts disabled; the child list's scroll listener enables it only while its list
        // is at the top and the cut line sits low enough.
        swipeLayout.setRefreshEnabled(false);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Child order must match the tab header: index 0 is the rushing list, index 1 the upcoming
        // list, as switchTab and onRefresh assume.
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));

        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        // The tab names and the child fragments are handed over together, so the adapter pairs
        // them by position.
        pagerAdapter.setData(Arrays.asList(tabNames), childFragments);

        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both children alive, so neither list's views and
        // timers are torn down on a swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 counts as the upcoming tab.
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectToRushTab();
                }
            }
        });
        // Header taps go through switchTab, which moves the pager and restyles the headers in one
        // step.
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }

        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);

            }
        });
        // setCurrentItem on an adapter that is already on page 0 may not fire onPageSelected, so
        // switchTab styles the headers itself instead of relying on the listener.
        switchTab(0);
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onEmptyRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this runs, and they are bound against the view that
        // super.onCreateView returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // Needs the arguments set by newInstance; a fragment created without them gets null from
        // getArguments() and fails here.
        bannerUrl = getArguments().getString("banner");
    }

    /**
     * The selected header is made 40dp tall with the selected background, icon and colour, and the
     * other drops to 35dp with normal styling, so the active tab stands 5dp higher.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        // The cast requires the header's parent to be a LinearLayout; under any other parent it
        // throws ClassCastException.
        LinearLayout.LayoutParams rushingLayoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingLayoutParams.height = DensityUtil.dip2px(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(rushingLayoutParams);

        LinearLayout.LayoutParams toRushLayoutParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushLayoutParams.height = DensityUtil.dip2px(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(toRushLayoutParams);


        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of selectRushingTab with the roles swapped; both methods set every header property,
     * so either one fully overwrites the other's result.
     */
    private void selectToRushTab() {
        LinearLayout.LayoutParams rushingLayoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingLayoutParams.height = DensityUtil.dip2px(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(rushingLayoutParams);

        LinearLayout.LayoutParams toRushLayoutParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushLayoutParams.height = DensityUtil.dip2px(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(toRushLayoutParams);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);


        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Sets the page first, then styles the headers; with an index that is not 0 the headers show
     * the upcoming tab as selected.
     */
    private void switchTab(int index) {

        viewPager.setCurrentItem(index);

        if (index == 0) {
            selectRushingTab();
        } else {
            selectToRushTab();
        }

    }


    @Override
    public void onRefresh() {
        // Page 0 re-runs the child's onInitView, which replaces its adapter and requests the list
        // again; page 1 uses the static refresh of the upcoming list.
        switch (viewPager.getCurrentItem()) {
            case 0:

                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).onInitView();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
        }
    }

    /**
     * Packs "tag" and "banner" into the arguments; inflateLayout reads "banner" back out of them.
     */
    public static EveryRushFragment newInstance(String tag, String banner) {
        Bundle args = new Bundle();
        EveryRushFragment fragment = new EveryRushFragment();
        args.putString("tag", tag);
        args.putString("banner", banner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Set without the isInit check that onFragmentInvisible uses, so any visible callback
        // raises the flag.
        isStarted = true;
        AppLog.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onTabShown();
    }

    @Override
    public void onClick(View view) {

    }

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
     * Used by the current-goods list to jump to page 1 when it receives no goods; the jump fires
     * onPageSelected, which restyles the headers.
     */
    public static void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }


}
