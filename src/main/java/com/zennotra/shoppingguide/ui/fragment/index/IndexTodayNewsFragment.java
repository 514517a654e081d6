/*
 * Drives a tab of the index screen made of a view pager of classification pages with a tab strip,
 * a pull-down grid popup for choosing a page, a floating page-number button, a floating ad and a
 * web effects layer. inflateLayout stores the popup, float button and title views in static
 * fields, and onCreateView binds the annotated fields through ButterKnife. initViews then wires
 * listeners and has the static TodayNewsPresenter load the web view, classify data, ad and data.
 * Because the presenter and most helper views are static, the static entry points act on the
 * latest instance and need initPresenter and inflateLayout to have run. deployState is 0 while the
 * popup is collapsed and 1 while it is expanded.
 */
package com.zennotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennotra.shoppingguide.store.prefs.ClassifyIdStore;
import com.zennotra.shoppingguide.model.db.Today_Classify;
import com.zennotra.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.fragment.view.TodayNewsView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.widget.DragFloatView;
import com.zennotra.shoppingguide.ui.widget.HackyViewPager;
import com.zennotra.shoppingguide.ui.widget.XWebView;
import com.zennotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zennotra.shoppingguide.util.log.AppLog;

import java.util.List;

/**
 * 介绍：头号新闻页 Fragment
 */

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener,
        TodayNewsView {

    @Bind(com.dataoke.shoppingguide.app77700.R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.tab)
    FrameLayout tab;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    /**
     * This is bound to the view with id linear_title_search_rec, and onClick matches that id to
     * start search.
     */
    @Bind(com.dataoke.shoppingguide.app77700.R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(com.dataoke.shoppingguide.app77700.R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    /**
     * The floating-button, popup and title views below are static, so they hold the views of the
     * most recently created instance and are shared by the static helpers; each new inflateLayout
     * overwrites them.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;//悬浮按钮上滑到顶
    private static TextView currentNumText;// 悬浮按钮页数
    private static TextView totalNumText;// 悬浮按钮页总数
    private static RelativeLayout floatBtnLayout;// 悬浮按钮

    private static LinearLayout titleNewLayout;// 标题栏-NEW 布局

    private static View popCloseView;// 点击关闭

    /**
     * The popup container; setDeployExpanded and handleBackKey both use its isShown state to
     * decide whether a collapse is due.
     */
    private static LinearLayout popLayout;
    private static GridView deployGrid;
    private static ImageView deployImage;
    private static TextView chosenTypeText;

    /**
     * This is replaced by a freshly loaded animation on every expand, collapse and deploy click.
     * setDeployExpanded calls reset on the previous one, so it must already be set, which the
     * deploy click listener ensures right before it expands.
     */
    private static Animation rotateAnim;
    private static Animation popDismissAnim;
    private static Animation popAnim;

    /**
     * Reset to 0 in initViews. Expanding sets it to 1, but collapsing sets it to 0 only when
     * popLayout is shown.
     */
    private static int deployState;//展开状态

    /**
     * Instance field found in initViews inside the custom tab layout added to tab; it is null
     * before that.
     */
    private CustomTabLayout tabLayout;
    public static HackyViewPager viewPager;
    private static View cutLineView;//底部分割线
    /**
     * Created by initPresenter and shared by reloadData, resetData and the other static helpers.
     */
    private static TodayNewsPresenter presenter;

    /**
     * Set by handlePushJump when a push jump applies and cleared in onDestroyView.
     */
    public static boolean pushShowing = false;

    private VisibilityListener visibilityListener;

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * These static getters return views from the most recent inflateLayout, or null if none has
     * run yet.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * The visibility handlers call this with true when the fragment becomes visible and false when
     * it becomes invisible, only when a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public static void reloadData() {
        presenter.loadClassifyData();
    }

    /**
     * The web view is set up again before classify data reloads, and the pager is refreshed last.
     */
    public static void resetData() {
        presenter.initWebView();
        presenter.loadClassifyData();
        presenter.refreshViewPager();
    }

    /**
     * This acts only when the popup view exists and IndexActivity.isPush is set. It collapses the
     * popup and picks the page whose classify id equals the one held by ClassifyIdStore, offset by
     * one. For example, with cids a, b, c and a stored b, i is 1 and the page is 2; with no match
     * the page stays 0.
     */
    public static void handlePushJump() {
        pushShowing = (popLayout != null && IndexActivity.isPush);
        if (pushShowing) {
            setDeployExpanded(false);
            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;
            AppLog.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String classifyID = ClassifyIdStore.getClassifyId(activity.getApplicationContext());
                // The loop does not break, so if two entries share the stored cid, the last one
                // wins.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(classifyID)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLog.log("push-currentPage-->" + currentPage);
            // Clearing the flag makes the jump run once per push.
            IndexActivity.isPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The grid position is used directly as the pager index after the popup is collapsed.
     */
    private void selectPage(int position) {
        setDeployExpanded(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * With the back key, this returns true after collapsing a shown popup and false when no popup
     * is shown. Any other key returns true without doing anything.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isContinue = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // popLayout is dereferenced without a null check, so this must only be called
                // after inflateLayout.
                if (popLayout.isShown()) {
                    setDeployExpanded(false);
                } else {
                    isContinue = false;
                }
                break;
        }
        return isContinue;
    }

    /**
     * 初始化底部展开Grid项
     */
    private void initGridItems() {
        presenter.initGridData();
        //Grid 项点击事件
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Choosing a grid item also hides the floating button layout.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索监听方法
     */
    private void onSearchClick() {
        // The stat event is recorded before the popup collapses and the presenter opens search.
        com.xckj.stat.sdk.agent.StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setDeployExpanded(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored in the arguments bundle under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expanding rotates the arrow 0 to 180, shows the popup, animates the grid in, shows the
     * chosen-type text and sets state 1. Collapsing runs only while the popup is shown: it rotates
     * 180 to 360, animates the grid out and sets state 0. When the popup is already hidden,
     * collapsing does nothing and leaves deployState unchanged.
     */
    private static void setDeployExpanded(boolean isDeployState) {
        if (isDeployState) {//展开状态
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app77700.R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(rotateAnim);
            popLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app77700.R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            deployState = 1;
        } else {
            if (popLayout.isShown()) {//收起状态
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app77700.R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app77700.R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app77700.R.anim.anim_pop_layout_dismiss);
                // The popup is hidden only when the grid dismiss animation ends, so isShown stays
                // true during that animation and a second collapse restarts the animations.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        popLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The state becomes 0 before the dismiss animation ends, so a deploy click during
                // it is treated as collapsed and expands again.
                deployState = 0;
            }
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // statEnabled comes from the base fragment and gates only the end log.
        if (statEnabled) {
            AppLog.log("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        //设置CustomSmartTextTab
        tab.addView(LayoutInflater.from(getActivity()).inflate(
                com.dataoke.shoppingguide.app77700.R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(com.dataoke.shoppingguide.app77700.R.id.custom_smart_text_tab);

        // This runs in initViews, so the @Bind fields and the static views from inflateLayout must
        // already be set.
        presenter.initWebView();
        presenter.loadClassifyData();
        presenter.loadAd();
        presenter.setData();

        //标题搜索按钮
        linearTitleTodayRec.setOnClickListener(this);

        //展开初始状态为未展开
        deployState = 0;

        //指示器弹窗->关闭弹窗
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployExpanded(false);
            }
        });
        //指示器->展开/收起弹窗
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            // The listener loads and sets the 0 to 180 rotation before checking the state, which
            // also makes rotateAnim non-null for the reset inside setDeployExpanded. On collapse
            // it also makes the pager non-focusable.
            @Override
            public void onClick(View v) {
                rotateAnim = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app77700.R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(rotateAnim);
                if (deployState == 0) {
                    initGridItems();
                    setDeployExpanded(true);
                } else if (deployState == 1) {
                    setDeployExpanded(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // A background color of 0 is fully transparent, so views behind the effects web view show
        // through.
        web_wg_index_effects.setBackgroundColor(0);
        web_wg_index_effects.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    @Override
    public void initPresenter() {
        // The presenter is static, so a newer instance replaces it for every static helper.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding after it points the annotated fields into
        // that hierarchy.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        AppLog.logTag("Frag_status------->", "onCreateView");
        return rootView;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        AppLog.log("STAT_LOG_TAG-START->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound getters return null, while the static views keep their references
        // until the next inflateLayout.
        ButterKnife.unbind(this);
        AppLog.logTag("Frag_status------->", "onDestroyView");
        ClassifyIdStore.setClassifyId(activity.getApplicationContext(), "-1");//销毁时需要把当前分类id–1
        pushShowing = false;
    }

    @Override
    public TextView getTvTitleTodayHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public void onClick(View v) {
        // Only the search entry is handled, and clicks on other ids are ignored.
        switch (v.getId()) {
            case com.dataoke.shoppingguide.app77700.R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public ImageView getImageFloatIndexAd() {
        return imageFloatIndexAd;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.dataoke.shoppingguide.app77700.R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.viewpager);

        popLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.tv_today_chose_type);

        popCloseView = rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.view_pop_close);

        currentNumText = (TextView) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.linear_float_btn_to_top);

        floatBtnLayout = (RelativeLayout) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.relative_float_btn);

        titleNewLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(com.dataoke.shoppingguide.app77700.R.id.view_cut_line);
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onResume() {
        // Only logs the lifecycle state; no data is reloaded on resume.
        super.onResume();
        AppLog.logTag("Frag_status------->", "onResume");
    }
}
