/*
 * Builds the Today screen. It fetches categories from the server and turns them into pager pages
 * and tabs, with a fixed new-arrivals page first and then one page per category. It separately
 * loads an effects web page, a floating ad and the title bar settings. Each load is an independent
 * ApiClient request, and most callbacks check isViewGone so that results arriving after the layout
 * is gone are ignored. The category list is a public static field that the page names and the
 * expand grid are built from. When loading categories fails, an error layout with a retry button
 * calls loadClassifyData again.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zennotra.shoppingguide.adapter.TodayDeployGridAdapter;
import com.zennotra.shoppingguide.model.PageUrlBean;
import com.zennotra.shoppingguide.model.TodaySettingBean;
import com.zennotra.shoppingguide.model.db.Ad_Popularize_Data;
import com.zennotra.shoppingguide.model.db.Today_Classify;
import com.zennotra.shoppingguide.model.response.ResponseData;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.ui.activity.SearchActivity;
import com.zennotra.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.zennotra.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zennotra.shoppingguide.ui.fragment.view.TodayNewsView;
import com.zennotra.shoppingguide.ui.widget.tablayout.TabEntity;
import com.zennotra.shoppingguide.util.intent.IntentUtil;
import com.zennotra.shoppingguide.util.log.AppLog;
import com.zennotra.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

// 今日页面：分类标签与页面、悬浮广告、标题栏、特效网页、展开格子
public class TodayNewsPresenter {

    /**
     * Title of page 0, ahead of the category names.
     */
    private static final String TITLE_NEW = "新品推荐";

    // 服务端的分类；第 0 页为新品，页面比分类多一页
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private TodayNewsView view;
    /**
     * Created on the first successful category load and reused afterwards, so the ViewPager keeps
     * the same adapter.
     */
    private BaseChildFragmentAdapter pagerAdapter;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    // 特效网页，没有时隐藏
    public void initWebView() {
        // The web view is looked up from the root of the indicator's view tree.
        final WebView webView = (WebView) view.getCutLineIndicator().getRootView().findViewById(R.id.web_wg_index_effects);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        ApiClient.request(ApiClient.create(ApiClient.API_URL).getTodayEffects(ApiParamUtil.body("today/effects", activity())),
                new Action1<ResponseData<PageUrlBean>>() {
                    @Override
                    public void call(ResponseData<PageUrlBean> response) {
                        // A non-zero status counts as having no URL, so both that and an empty URL
                        // hide the view.
                        String url = response.getStatus() == 0 ? response.getData().getUrl() : null;
                        AppLog.log("today-effects-url-->" + url);
                        if (url != null && url.length() > 0) {
                            webView.setVisibility(View.VISIBLE);
                            webView.loadUrl(url);
                        } else {
                            webView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLog.log("today-effects-error-->" + throwable);
                        webView.setVisibility(View.GONE);
                    }
                });
    }

    // 加载分类，填充页面与标签，然后处理推送跳转
    public void loadClassifyData() {
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getTodayClassify(ApiParamUtil.body("today/classify", activity())),
                new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        if (isViewGone()) {
                            return;
                        }
                        if (response.getStatus() == 0) {
                            // The shared list is replaced as a whole, and the pages and tab names
                            // are then rebuilt from it.
                            todayClassifyList = response.getData();
                            AppLog.log("todayClassifyList-->" + todayClassifyList.size());
                            view.getLinearErrorReload().setVisibility(View.GONE);
                            setViewPagerData();
                            // The push jump runs only after the pages and tabs have been set.
                            IndexTodayNewsFragment.handlePushJump();
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLog.log("today-classify-error-->" + throwable);
                        if (!isViewGone()) {
                            showError();
                        }
                    }
                });
    }

    // 布局已销毁时丢掉结果
    private boolean isViewGone() {
        return view.getLinearErrorReload() == null;
    }

    private void showError() {
        LinearLayout errorLayout = view.getLinearErrorReload();
        errorLayout.setVisibility(View.VISIBLE);
        // The retry listener is set again each time the error shows, replacing the previous one.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassifyData();
            }
        });
    }

    private void setViewPagerData() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Page 0 is always the new-arrivals fragment, and category pages follow in server order,
        // so page i+1 belongs to category i.
        fragments.add(IndexTodayNewsArrivalFragment.newInstance("new", view.getFragment()));
        for (Today_Classify classify : todayClassifyList) {
            fragments.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        List<String> names = pageNames();
        // The first load attaches a new adapter; later loads only replace the data on that same
        // adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), activity());
            pagerAdapter.setData(names, fragments);
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(names, fragments);
        }
        List<TabEntity> tabEntities = new ArrayList<>();
        for (String name : names) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(name);
            tabEntities.add(tabEntity);
        }
        // The tabs are rebound after every load so that their titles match the page names.
        view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
        view.getCutLineIndicator().setVisibility(View.VISIBLE);
    }

    // 位置 0 为新品，之后与分类一一对应
    private List<String> pageNames() {
        List<String> names = new ArrayList<>();
        names.add(TITLE_NEW);
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        return names;
    }

    // 悬浮广告（开始时隐藏），有广告时显示
    public void loadAd() {
        Map<String, Object> params = ApiParamUtil.params("today/ad");
        params.put("position", ApiParamUtil.encode("float"));
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getTodayAd(ApiParamUtil.buildBody(params, activity())),
                new Action1<ResponseData<List<Ad_Popularize_Data>>>() {
                    @Override
                    public void call(ResponseData<List<Ad_Popularize_Data>> response) {
                        // Only the first ad is used; an empty list or a non-zero status leaves the
                        // float view as it is.
                        if (!isViewGone() && response.getStatus() == 0 && response.getData().size() > 0) {
                            final Ad_Popularize_Data ad = response.getData().get(0);
                            view.getDragFloatView().setVisibility(View.VISIBLE);
                            ImageLoader.load(activity(), ad.getImg_url(), view.getImageFloatIndexAd());
                            view.getImageFloatIndexAd().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.openUrl(activity(), ad.getLink(), 30 * 1000);
                                }
                            });
                        }
                    }
                }, ApiClient.LOG_ERROR);
    }

    // 标题栏：热搜提示文字与标志图片（开始时隐藏）
    public void setData() {
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getTodaySetting(ApiParamUtil.body("today/setting", activity())),
                new Action1<ResponseData<TodaySettingBean>>() {
                    @Override
                    public void call(ResponseData<TodaySettingBean> response) {
                        if (isViewGone() || response.getStatus() != 0) {
                            return;
                        }
                        TodaySettingBean setting = response.getData();
                        view.getTvTitleTodayHotSearchDesc().setText(setting.getHot_search_desc());
                        // The hot-search text is always set, but the logo area is shown only when
                        // the logo string is non-empty.
                        if (setting.getLogo() != null && setting.getLogo().length() > 0) {
                            view.getLinearIndexTitleLogo().setVisibility(View.VISIBLE);
                            ImageLoader.load(activity(), setting.getLogo(), view.getImageTitleTodayLogo());
                        }
                    }
                }, ApiClient.LOG_ERROR);
    }

    public void initGridData() {
        // The grid gets the same names as the tabs, plus the current page so it can mark it.
        view.getDeployGrid().setAdapter(new TodayDeployGridAdapter(activity(), pageNames(),
                view.getViewPager().getCurrentItem()));
    }

    public void toSearch() {
        activity().startActivity(new Intent(activity(), SearchActivity.class));
    }

    public void refreshViewPager() {
        // Does nothing until a category load has created the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
