package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.TodayDeployGridAdapter;
import com.zennotra.shoppingguide.adapter.TodayFragmentAdapter;
import com.zennotra.shoppingguide.model.db.Ad_Popularize_Data;
import com.zennotra.shoppingguide.model.db.Today_Classify;
import com.zennotra.shoppingguide.model.response.ResponseAdPopularize;
import com.zennotra.shoppingguide.model.response.ResponseTodayClassify;
import com.zennotra.shoppingguide.model.response.ResponseTodayEffects;
import com.zennotra.shoppingguide.model.response.ResponseTodaySetting;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日页面 Presenter：分类（标签与页面）、悬浮广告、标题栏、特效网页、展开格子
 */
public class TodayNewsPresenter {

    private static final String TITLE_NEW = "新品推荐";

    /**
     * 服务端的分类；页面比列表多一页（第 0 页为新品）
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private TodayNewsView view;
    private TodayFragmentAdapter pagerAdapter;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    /**
     * 设置特效 WebView，并加载服务端给出的特效网页（没有时隐藏）
     */
    public void initWebView() {
        // 特效 WebView 与分割线在同一个根布局中
        final WebView webView = (WebView) view.getCutLineIndicator().getRootView().findViewById(R.id.web_wg_index_effects);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("today/effects"));
        ApiClient.create(ApiClient.API_URL)
                .getTodayEffects(ApiParamUtil.buildBody(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayEffects>() {
                    @Override
                    public void call(ResponseTodayEffects response) {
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

    /**
     * 加载分类，填充页面与标签，然后处理推送跳转；失败时显示重新加载
     */
    public void loadClassifyData() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("today/classify"));
        ApiClient.create(ApiClient.API_URL)
                .getTodayClassify(ApiParamUtil.buildBody(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify response) {
                        if (response.getStatus() == 0) {
                            todayClassifyList = response.getData();
                            AppLog.log("todayClassifyList-->" + todayClassifyList.size());
                            view.getLinearErrorReload().setVisibility(View.GONE);
                            setViewPagerData();
                            IndexTodayNewsFragment.handlePushJump();
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLog.log("today-classify-error-->" + throwable);
                        showError();
                    }
                });
    }

    private void showError() {
        LinearLayout errorLayout = view.getLinearErrorReload();
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassifyData();
            }
        });
    }

    private void setViewPagerData() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<TabEntity> tabEntities = new ArrayList<>();
        fragments.add(IndexTodayNewsArrivalFragment.newInstance("new", view.getFragment()));
        tabEntities.add(tabEntity(TITLE_NEW));
        for (Today_Classify classify : todayClassifyList) {
            fragments.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            tabEntities.add(tabEntity(classify.getName()));
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TodayFragmentAdapter(view.getFragment().getChildFragmentManager());
            pagerAdapter.setFragments(fragments);
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
        view.getCutLineIndicator().setVisibility(View.VISIBLE);
    }

    private TabEntity tabEntity(String title) {
        TabEntity tabEntity = new TabEntity();
        tabEntity.setTitle(title);
        return tabEntity;
    }

    /**
     * 悬浮广告：显示服务端的广告图，点击打开广告链接；没有广告时隐藏
     */
    public void loadAd() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("today/ad"));
        params.put("position", ApiParamUtil.encode("float"));
        ApiClient.create(ApiClient.API_URL)
                .getTodayAd(ApiParamUtil.buildBody(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAdPopularize>() {
                    @Override
                    public void call(ResponseAdPopularize response) {
                        if (response.getStatus() == 0 && response.getData().size() > 0) {
                            final Ad_Popularize_Data ad = response.getData().get(0);
                            view.getDragFloatView().setVisibility(View.VISIBLE);
                            ImageLoader.load(activity(), ad.getImg_url(), view.getImageFloatIndexAd());
                            view.getImageFloatIndexAd().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.openUrl(activity(), ad.getLink(), 30 * 1000);
                                }
                            });
                        } else {
                            view.getDragFloatView().setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLog.log("today-ad-error-->" + throwable);
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 标题栏：热搜提示文字与标志图片
     */
    public void setData() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("today/setting"));
        ApiClient.create(ApiClient.API_URL)
                .getTodaySetting(ApiParamUtil.buildBody(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodaySetting>() {
                    @Override
                    public void call(ResponseTodaySetting response) {
                        if (response.getStatus() != 0) {
                            return;
                        }
                        ResponseTodaySetting.Setting setting = response.getData();
                        view.getTvTitleTodayHotSearchDesc().setText(setting.getHot_search_desc());
                        String logo = setting.getLogo();
                        if (logo != null && logo.length() > 0) {
                            view.getLinearIndexTitleLogo().setVisibility(View.VISIBLE);
                            ImageLoader.load(activity(), logo, view.getImageTitleTodayLogo());
                        } else {
                            view.getLinearIndexTitleLogo().setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLog.log("today-setting-error-->" + throwable);
                    }
                });
    }

    /**
     * 展开格子：位置 0 为新品，之后与页面一一对应
     */
    public void initGridData() {
        List<String> names = new ArrayList<>();
        names.add(TITLE_NEW);
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getDeployGrid().setAdapter(new TodayDeployGridAdapter(activity(), names,
                view.getViewPager().getCurrentItem()));
    }

    public void toSearch() {
        Intent intent = new Intent(activity(), SearchActivity.class);
        activity().startActivity(intent);
    }

    /**
     * 重置后刷新页面
     */
    public void refreshViewPager() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
