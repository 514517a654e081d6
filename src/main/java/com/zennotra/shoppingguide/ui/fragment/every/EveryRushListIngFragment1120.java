/*
 * Shows the goods on sale now, each with a live countdown. requestRushGoods fetches the list on
 * the io scheduler and handles the reply on the main thread. processGoodsList derives each item's
 * round tag and the seconds it has left, gives the list to the adapter and starts one CountTimer
 * per item, tied to it by index. Pull-to-refresh belongs to the parent: the scroll listener turns
 * it on or off through EveryRushFragment's static fields, and both request callbacks stop its
 * spinner. The first load starts from initRecyclerView; the parent's refresh calls onInitView
 * again. Timers are cancelled before every new request and in onDestroyView.
 */
package com.zennotra.shoppingguide.ui.fragment.every;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.zennotra.shoppingguide.model.EveryRushGoodsBean;
import com.zennotra.shoppingguide.model.response.ResponseEveryRush;
import com.zennotra.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zennotra.shoppingguide.util.CountTimer;
import com.zennotra.shoppingguide.util.SpaceItemDecoration;
import com.zennotra.shoppingguide.util.log.AppLog;
import com.zennotra.shoppingguide.util.display.DensityUtil;
import com.zennotra.shoppingguide.util.date.DateUtil;
import com.zennotra.shoppingguide.util.intent.IntentUtil;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc 每日抢列表
 */
public class EveryRushListIngFragment1120 extends BaseChildFragment {

    private LinearLayoutManager layoutManager;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    private RecEveryRushingListAdapterTest goodsAdapter;
    /**
     * Taken from the "typeString" argument in inflateLayout and stays "" when that argument is
     * empty.
     */
    private String type = "";
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();
    /**
     * The list the adapter shows and the timers write into by index; processGoodsList and
     * onInitView replace it.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds one timer per item, in the same order as goodsList.
     */
    List<CountTimer> countDownTimers = new ArrayList<>();
    /**
     * Static, so it holds the view of the most recently created instance.
     */
    public static View contentView;

    /**
     * 请求抢好货
     */
    private void requestRushGoods() {
        // Old timers must stop first: onTick writes to goodsList.get(i) on whatever list the field
        // holds at the time, so a leftover timer would overwrite an item in the new list.
        if (countDownTimers.size() > 0) {
            for (CountTimer timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("ddq/every"));
        params.put("rob", ApiParamUtil.encode("1"));
        params.put("type", ApiParamUtil.encode("1"));
        ApiClient.create("https://api.shopping-guide.example/")
                .getEveryRushGoods(ApiParamUtil.buildBody(params, mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rushGoodsData) {
                        // Only status 0 counts as success; any other status leaves the list
                        // unchanged.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        if (rushGoodsData != null && rushGoodsData.getStatus() == 0) {
                            rushGoods = rushGoodsData.getData();
                            processGoodsList(rushGoods);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the spinner also stops and the shown list is kept as it was.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 处理data
     */
    private void processGoodsList(List<EveryRushGoodsBean> rushGoods) {


        List<EveryRushGoodsBean> rushList = new ArrayList<>();

        for (EveryRushGoodsBean everyRushGoodsBean : rushGoods) {

            // The round tag is the five characters that end three before the end of start_time; a
            // start time ending in "10:00:00" yields "10:00". A string shorter than 8 characters
            // throws StringIndexOutOfBoundsException.
            everyRushGoodsBean.setRushRoundTag(everyRushGoodsBean.getStart_time().substring(everyRushGoodsBean.getStart_time().length() - 8, everyRushGoodsBean.getStart_time().length() - 3));

            long nineStartTime = DateUtil.parseStartTime(everyRushGoodsBean.getStart_time());
            AppLog.log("every_rushing-1120-Start_time-->" + everyRushGoodsBean.getStart_time());
            AppLog.log("every_rushing-1120-qiang_sort-->" + everyRushGoodsBean.getQiang_sort());
            long sortTime = DateUtil.parseSortTime(everyRushGoodsBean.getQiang_sort());
            everyRushGoodsBean.setCountTag(10000002);
            // Seconds until the item's slot, since createCountDownTimer multiplies this by 1000;
            // for example a start of 1000, a sort offset of 60 and a server time of 1000 give 60,
            // which becomes a 60000 ms timer.
            long countTime = nineStartTime + sortTime - everyRushGoodsBean.getServer_time();

            AppLog.log("every_rushing-test-countTime-->" + countTime);

            everyRushGoodsBean.setCountTime(countTime);
            rushList.add(everyRushGoodsBean);
        }

        // goodsList becomes the same list object as rushList.
        goodsList = rushList;
        // An empty result leaves the adapter unchanged and switches the parent to the upcoming
        // page.
        if (goodsList.size() > 0) {
            goodsAdapter.setGoodsList(goodsList);
        } else {
            EveryRushFragment.setCurrentPage(1);
        }


        // The index i passed with each item is the slot its timer updates, so timers and list
        // items must stay in the same order.
        for (int i = 0; i < goodsList.size(); i++) {
            countDownTimers.add(createCountDownTimer(goodsList.get(i), i));
        }

        // The listener is set again after every load; a tap resolves the item at that position and
        // opens its link through openGoodsUrl.
        goodsAdapter.setOnItemClickListener(new RecEveryRushingListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoodsUrl(getActivity(), goodsAdapter.getItem(position).getId());
            }
        });
    }

    private CountTimer createCountDownTimer(final EveryRushGoodsBean everyRushGoodsBean, final int i) {
        CountTimer timer = new CountTimer(everyRushGoodsBean.getCountTime() * 1000L, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the whole seconds left, so 59999 ms becomes 59. Each tick also requests a
                // layout and redraws the whole adapter.
                goodsList.get(i).setCountTime(millisUntilFinished / 1000);
                relayout(true);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // At the end the item keeps the value from its last tick; only a redraw happens.
                goodsAdapter.notifyDataSetChanged();
            }
        };
        timer.start();
        return timer;
    }


    class RushScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            relayout(true);
            // Stays -100 when there is no cut line, which falls into the branch below that
            // disables pulling.
            int top = -100;
            if (EveryRushFragment.viewCutLine != null) {

                final int[] location = new int[2];
                EveryRushFragment.viewCutLine.getLocationOnScreen(location);
                final int y = location[1];

                // The screen y is converted from pixels to dp, so the thresholds below are in dp.
                top = DensityUtil.px2dp(mContext.getApplicationContext(), y);
            }

            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            AppLog.log("vwCutLine-top->" + top);
            AppLog.log("vwCutLine-top-first->" + firstVisibleItemPosition);

            // 只有列表在顶部且分割线位置足够靠下时才允许下拉刷新
            if (top <= 200 || firstVisibleItemPosition != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            // When top is between 200 and 210 (201 to 209) neither branch runs, so a top of 205
            // keeps whatever refresh state was set before.
            if (top >= 210 && firstVisibleItemPosition == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            onFirstVisibleItem(lastVisibleItemPosition);
            relayout(true);
        }
    }

    private void onFirstVisibleItem(int lastVisibleItemPosition) {
    }

    /**
     * Every shown caller passes true, which requests a layout only once the fragment has a view.
     */
    private void relayout(boolean layout) {
        if (layout) {
            if (getView() != null) {
                AppLog.log("every_rushing-EveryRushListIngFragment1120-isLayoutRequested-->" + getView().isLayoutRequested());

                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    /**
     * 获取实例
     */
    public static EveryRushListIngFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        args.putString("typeString", typeString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isVisible) {

        }
    }


    @Override
    public void onInitView() {
        relayout(true);
        goodsList = new ArrayList<>();
        goodsAdapter = new RecEveryRushingListAdapterTest(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        requestRushGoods();
    }

    @Override
    protected void onVisibleLoad() {
        if (isViewCreated && !isDataLoaded) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // getView() is only set after onCreateView returns, so onActivityCreated assigns
        // contentView again with the real view.
        contentView = getView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRecyclerView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The scroll listener reads visible positions from this manager, so it has to exist before
        // the listener is added.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        goodsAdapter = new RecEveryRushingListAdapterTest(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new RushScrollListener());
        isDataLoaded = true;
        onVisibleLoad();
        // The first load; the parent's refresh later repeats it through onInitView.
        requestRushGoods();
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView = getView();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        //获取类型参数
        String typeString = getArguments().getString("typeString");
        if (!TextUtils.isEmpty(typeString)) {
            type = typeString;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops pending ticks so none of them reach the adapter after the view is gone.
        for (CountTimer timer : countDownTimers) {
            timer.cancel();
        }
    }

    /**
     * 打开链接
     */
    static void openGoodsUrl(final Activity activity, final String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamUtil.encode("ddq/miu"));
        // The concatenation turns a null id into the text "null" rather than throwing.
        map.put("id", ApiParamUtil.encode(id + ""));
        ApiClient.create("https://api.shopping-guide.example/")
                .getEveryRushGoodsUrl(ApiParamUtil.buildBody(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        if (data != null && data.getStatus() == 0) {
                            String url = data.getData().getUrl();
                            IntentUtil.openUrl(activity, url, 30 * 1000);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }
}
