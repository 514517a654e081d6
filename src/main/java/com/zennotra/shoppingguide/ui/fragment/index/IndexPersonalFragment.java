/*
 * Shows the personal page, with order shortcuts, menu rows and the logo, version and cache views,
 * and hands each tap to an IndexPersonalPresenter. ButterKnife binds the views to the root view
 * returned by super.onCreateView, and initViews then attaches the click listeners, sets isPrepared
 * and tries lazyLoad. lazyLoad asks the presenter for data only when isVisible and isPrepared are
 * both true, so a call before that does nothing. The presenter writes back through the
 * IndexPersonalView getters, which expose the bound views and the host activity.
 */
package com.zennotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.presenter.fpresenter.IndexPersonalPresenterImpl;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.zennotra.shoppingguide.ui.fragment.view.IndexPersonalView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IndexPersonalView {

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;//我的订单
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;//购物车
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;//物流
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;//售后
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;//我的足迹
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;//意见反馈
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;//人工服务
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;//关于我们
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;//清除缓存
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;//推荐软件
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;//软件更新
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;//顶部logo
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;//缓存大小
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;//版本提示
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;//版本名称
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;//更新提示
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;//版本名称底层布局

    /**
     * Created in initPresenter. lazyLoad and onClick dereference it, so it must be set before
     * either of them runs.
     */
    private IndexPersonalPresenter presenter;

    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag goes into the arguments bundle, which Android keeps when it recreates the
        // fragment, unlike a constructor parameter.
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {
        // Taps on all eleven rows go to onClick below, which switches on the view id.
        linearToMyorder.setOnClickListener(this);//我的订单
        linearToMycar.setOnClickListener(this);//购物车
        linearToLogistics.setOnClickListener(this);//物流
        linearToAfterSale.setOnClickListener(this);//售后
        linearPersonalFoot.setOnClickListener(this);//我的足迹
        linearPersonalSuggestion.setOnClickListener(this);//意见反馈
        linearPersonalService.setOnClickListener(this);//人工服务
        linearPersonalClearCache.setOnClickListener(this);//清除缓存
        linearPersonalShare.setOnClickListener(this);//推荐软件
        linearPersonalUpdate.setOnClickListener(this);//软件更新
        linearPersonalAboutUs.setOnClickListener(this);//关于我们

//        初始化完成，设置标识
        isPrepared = true;
        // If isVisible is already true, this call loads the data; otherwise it returns without
        // doing anything.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 非返回键时返回 true
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        // Only keyCode is compared and event is never read, so KEYCODE_BACK gives false for both
        // key down and key up, and any other code gives true.
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onClick(View v) {
        // The four shortcuts call jumpTo with codes 30001 to 30004 (the cart uses 30001 and orders
        // 30002, not row order). Four rows only call logClick with 20005 to 20008, and the cache,
        // share and update rows each call their own presenter method. Any other id falls to
        // default and is ignored.
        switch (v.getId()) {
            case R.id.linear_to_myorder://我的订单
                presenter.jumpTo(30002);
                break;
            case R.id.linear_to_mycar://购物车
                presenter.jumpTo(30001);
                break;
            case R.id.linear_to_logistics://物流
                presenter.jumpTo(30003);
                break;
            case R.id.linear_to_after_sale://售后
                presenter.jumpTo(30004);
                break;
            case R.id.linear_personal_foot://我的足迹
                presenter.logClick(20005);
                break;
            case R.id.linear_personal_suggestion://意见反馈
                presenter.logClick(20006);
                break;
            case R.id.linear_personal_service://人工服务
                presenter.logClick(20007);
                break;
            case R.id.linear_personal_clear_cache://清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share://分享
                presenter.share();
                break;
            case R.id.linear_personal_update://软件更新
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us://关于我们
                presenter.logClick(20008);
                break;
            default:
                break;
        }
    }

    /**
     * 获取缓存大小显示控件
     */
    @Override
    public TextView getCacheSizeText() {
        // Like the other view getters, this returns the bound field, which is null after
        // onDestroyView until the views are bound again.
        return tvPersonalCacheSize;
    }

    /**
     * 获取版本提示文字控件
     */
    @Override
    public TextView getVersionRemindText() {
        return tvPersonalVersionNameRemind;
    }

    /**
     * 获取版本信息控件
     */
    @Override
    public TextView getVersionNameText() {
        return tvPersonalVersionName;
    }

    /**
     * 获取更新提示控件
     */
    @Override
    public TextView getVersionNotificationText() {
        return tvPersonalVersionNameNotification;
    }

    /**
     * 获取版本信息父控件
     */
    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    /**
     * 获取顶部logo控件
     */
    @Override
    public ImageView getTopLogoImage() {
        return imagePersonalTopLogo;
    }

    /**
     * 获取宿主activity
     */
    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so the presenter can
        // receive null here.
        return getActivity();
    }

}
