/*
 * Loads today's rush-buy rounds from ddq/rounds and turns each round into a tab. It hands the
 * rounds and tabs to IndexDdqFragment and selects the round marked current. loadRounds shows the
 * loading view and sends the response to showRounds or showError; the error's reload button calls
 * loadRounds again. onTabSelected only records a stat event.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.xckj.stat.sdk.agent.StatAgent;
import com.zennotra.shoppingguide.model.RushBuyRoundBean;
import com.zennotra.shoppingguide.model.response.ResponseData;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.IIndexDdqPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.IIndexDdqView;
import com.zennotra.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zennotra.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

// 咚咚抢：取今天的场次，填充标签和页面，选中正在抢购的一场
public class IndexDdqPresenter implements IIndexDdqPresenter {

    private IIndexDdqView view;

    public IndexDdqPresenter(IIndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getDdqRounds(ApiParamUtil.body("ddq/rounds", view.getHostActivity())),
                new Action1<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseData<List<RushBuyRoundBean>> response) {
                        if (isViewGone()) {
                            return;
                        }
                        // Status 0 shows the rounds; any other status shows the reload layout, as
                        // a network error does.
                        if (response.getStatus() == 0) {
                            showRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (!isViewGone()) {
                            showError();
                        }
                    }
                });
    }

    // 布局已销毁时丢掉结果
    private boolean isViewGone() {
        // The loading view serves as the marker that the layout still exists.
        return view.getLoadingView() == null;
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        view.getLoadingView().setVisibility(View.GONE);
        List<TabEntity> tabItems = new ArrayList<>();
        // Stays 0 when no round has the current status, so the first tab is chosen.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            TabEntity tab = new TabEntity();
            // The tab title is round_show and status_text joined by a space.
            tab.setTitle(round.getRound_show() + " " + round.getStatus_text());
            tabItems.add(tab);
            // If several rounds are current, the last one wins. For example, statuses past,
            // current, upcoming select index 1.
            if (round.getStatus() == RushBuyRoundBean.STATUS_CURRENT) {
                current = i;
            }
        }
        // The rounds and tabs are handed over before the page is selected.
        IndexDdqFragment.updateRushData(rounds, tabItems);
        IndexDdqFragment.getViewPager().setCurrentItem(current);
    }

    private void showError() {
        view.getLoadingView().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each error; tapping it runs loadRounds, which shows loading
        // and hides this layout.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
    }

    @Override
    public void onTabSelected(int position, String title) {
        // Records the ddq_round_click event with the tab title; no data is loaded here.
        StatAgent.onEvent(view.getHostActivity(), "ddq_round_click", title);
    }
}
