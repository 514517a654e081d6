/*
 * Shows the upcoming rush-sale goods as a vertical list, each row with its own countdown to its
 * start. loadData() posts an encoded request off the main thread. On a reply with status 0,
 * applyRushList() stamps every bean with its start time minus the server time, hands the list to
 * the adapter and starts one CountTimer per row; each timer's ticks rewrite its bean and redraw
 * the list. Most state is static, so the static refresh() entry point, the timers and the parent
 * EveryRushFragment's swipe layout act on the views that were set up last. A scroll listener turns
 * pull-to-refresh on or off from where the parent's cut line sits on screen.
 */
package com.zennotra.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.zennotra.shoppingguide.adapter.RecEveryRushReadyListAdapterTest.OnItemClickListener;
import com.zennotra.shoppingguide.model.EveryRushGoodsBean;
import com.zennotra.shoppingguide.model.response.ResponseEveryRush;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.zennotra.shoppingguide.util.CountTimer;
import com.zennotra.shoppingguide.util.SpaceItemDecoration;
import com.zennotra.shoppingguide.util.date.DateUtil;
import com.zennotra.shoppingguide.util.log.AppLog;
import com.zennotra.shoppingguide.util.display.DensityUtil;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {

    /*
     * View
     */
    public static View rootView;
    /**
     * Found by hand in inflateLayout(), which must run before initRecyclerView() configures
     * recyclerView.
     */
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;

    /*
     * RecyclerView
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created in initRecyclerView(); the load callback and every timer call it, so a reply must
     * not be applied before that method has run.
     */
    private static RecEveryRushReadyListAdapterTest adapter;

    /*
     * 数据
     */
    private static List<EveryRushGoodsBean> rushList = new ArrayList<>();
    /**
     * Holds the same bean objects as rushList, in the same order, so an index names the same row
     * in both lists; the timers and onItemClick() rely on this.
     */
    private static List<EveryRushGoodsBean> currentList = new ArrayList<>();

    /**
     * One timer per row of the current list. applyRushList() cancels them all before new ones are
     * created, so old timers never write into a newer list.
     */
    static List<CountTimer> countdownTimers = new ArrayList<>();

    /**
     * Running sum of vertical scroll deltas since the last loadData(), which sets it back to 0.
     */
    private static long scrollOffset = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);

        recyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyViewUnbind() {
        super.onDestroyViewUnbind();
        ButterKnife.unbind(this);
        // Stops every countdown so none keeps ticking into the adapter after the view is gone; the
        // list itself is kept, and applyRushList() cancels its timers again before replacing them.
        for (CountTimer countdownTimer : countdownTimers) {
            countdownTimer.cancel();
        }
    }

    /**
     * Static entry point: it lays out the stored root view again, then reloads the list from
     * scratch.
     */
    public static void refresh() {
        refreshRootLayout();
        loadData();
    }

    private void requestContainerLayout() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    /**
     * Every value in the form map goes through ApiParamUtil.encode. The request runs on the io
     * scheduler and the reply is handled on the Android main thread. Both callbacks stop the
     * parent's refresh spinner. Only a non-null reply with status 0 replaces rushList and rebuilds
     * the rows; an error or any other status leaves the current rows and timers running.
     */
    private static void loadData() {

        scrollOffset = 0;

        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamUtil.encode("ddq/every"));

        map.put("rob", ApiParamUtil.encode("2"));
        map.put("type", ApiParamUtil.encode("1"));

        ApiClient.create("http://mapi.shop-guide.example/")
                .getEveryRushGoods(ApiParamUtil.buildBody(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush everyRushBean) {
                        EveryRushFragment.swipeLayout.setRefreshing(false);

                        if (everyRushBean != null) {

                            if (everyRushBean.getStatus() == 0) {

                                rushList = everyRushBean.getData();
                                applyRushList(rushList);
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        EveryRushFragment.swipeLayout.setRefreshing(false);

                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Starts and returns the timer for the row at index. The bean's countTime is scaled by 1000
     * into milliseconds, and 10 is passed as the second timer argument. Example: countTime 90
     * gives 90000; a tick reporting 45500 writes 45 back after integer division.
     */
    private static CountTimer createCountdown(final EveryRushGoodsBean rushBean, final int index) {

        long eventCountTime = rushBean.getCountTime() * 1000L;

        CountTimer downTimer = new CountTimer(eventCountTime, 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                long currentCountTime = millisUntilFinished / 1000;
                // Writes through the static rushList rather than rushBean; the result is the same
                // because currentList holds the same object at this index.
                rushList.get(index).setCountTime(currentCountTime);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the finished row is redrawn, then the whole list.
                adapter.notifyItemChanged(index);
                adapter.notifyDataSetChanged();
            }
        };
        downTimer.start();

        return downTimer;
    }

    public static EveryRushListReadyFragment1120 newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("typeString", title);

        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestContainerLayout();
    }

    /**
     * Does nothing while rootView is null.
     */
    public static void refreshRootLayout() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    /**
     * The parameter shadows the static rushList, and loadData() passes that same list. An empty
     * list hands the adapter an empty list and starts no timers.
     */
    private static void applyRushList(List<EveryRushGoodsBean> rushList) {

        if (countdownTimers.size() > 0) {
            for (CountTimer countdownTimer : countdownTimers) {
                countdownTimer.cancel();
            }
            countdownTimers = new ArrayList<>();
        }

        List<EveryRushGoodsBean> renderList = new ArrayList<>();

        // The gap between the parsed start time and the server time becomes the row's countdown.
        // Example: a start stamp of 1000 and a server time of 940 give 60, which the timer then
        // runs as 60000.
        for (EveryRushGoodsBean rushBean : rushList) {
            /*
             * 开始时间与服务时间的差值
             */
            long countTime = DateUtil.getTimeStamp(rushBean.getStart_time()) - rushBean.getServer_time();

            AppLog.log("every_rush-test-Start_time-->" + rushBean.getStart_time());
            AppLog.log("every_rush-test-countTime-->" + countTime);

            rushBean.setCountTime(countTime);
            renderList.add(rushBean);
        }

        currentList = renderList;

        adapter.updateData(currentList);

        /*
         * 循环设置 倒计时
         */
        for (int i = 0; i < currentList.size(); i++) {

            // i is the row this timer writes to and redraws. Timers are added in row order, which
            // leaves one timer per row.
            CountTimer countdownTimer = createCountdown(currentList.get(i), i);
            countdownTimers.add(countdownTimer);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        if (isPrepared) {

        }
    }

    @Override
    public void initViews() {
        loadData();
    }

    @Override
    protected void onEmptyRefresh() {

        if (isViewCreated && !isDataLoaded) {

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);

        rootView = getView();
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looks the row up in currentList by adapter position and opens its goods page through
        // EveryRushListIngFragment1120's static helper.
        EveryRushListIngFragment1120.openGoodsUrl(getActivity(), currentList.get(position).getId());
    }

    /**
     * An inner class, not a static one, so it can use the fragment's layoutManager, context and
     * requestContainerLayout().
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            requestContainerLayout();

            // -100 is the fallback when the parent's cut line view is absent; it falls in the
            // disable branch below.
            int vwCutLineTop = -100;

            if (EveryRushFragment.viewCutLine != null) {
                int[] location = new int[2];
                EveryRushFragment.viewCutLine.getLocationOnScreen(location);
                int y = location[1];

                // The screen y of the cut line is turned from pixels into dp, so the 200 and 210
                // thresholds below are in dp.
                vwCutLineTop = DensityUtil.px2dp(context.getApplicationContext(), y);
            }

            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            AppLog.log("every_rush-vwCutLine-top->" + vwCutLineTop);

            AppLog.log("every_rush-vwCutLine-top-first->" + firstVisibleItemPosition);

            // Refresh is disabled once the cut line is at most 200 dp from the top of the screen,
            // or once the first visible row is not row 0.
            if (vwCutLineTop <= 200 || firstVisibleItemPosition != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }

            // Refresh is enabled only when the cut line is at 210 dp or lower and row 0 is
            // visible. With row 0 shown and the line between 201 and 209 dp, neither branch runs
            // and the previous state stays; at 205 dp, for example, a disabled refresh stays
            // disabled.
            if (vwCutLineTop >= 210 && firstVisibleItemPosition == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive while the list scrolls down, so the sum grows as the user moves down
            // the list.
            scrollOffset += dy;

            hideFloatToTop(scrollOffset);
        }
    }

    /**
     * Hides the float-to-top bar on every scroll event, as long as the bar exists.
     */
    private void hideFloatToTop(long offset) {
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after inflateLayout(). The adapter wraps the static currentList and is registered
     * before data is requested, and the parent EveryRushFragment's swipe layout must already
     * exist.
     */
    @Override
    protected void initRecyclerView() {

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));

        adapter = new RecEveryRushReadyListAdapterTest(getActivity(), currentList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new ScrollListener());

        // With the flag set first, the !isDataLoaded check in onEmptyRefresh() is false.
        isDataLoaded = true;
        onEmptyRefresh();

        EveryRushFragment.swipeLayout.setDebug(true);
        loadData();
    }

}
