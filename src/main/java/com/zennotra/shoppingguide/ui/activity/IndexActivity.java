package com.zennotra.shoppingguide.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.store.prefs.ClassifyIdStore;
import com.zennotra.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：底部标签切换 今日、咚咚抢、九块九、每日抢、小编说、我的
 */
public class IndexActivity extends Activity implements View.OnClickListener {

    /**
     * 是否由推送打开（带分类 id），今日页加载分类后跳到该分类
     */
    public static boolean isPush = false;

    private static final int[] TAB_IDS = {R.id.tab_index_today, R.id.tab_index_ddq, R.id.tab_index_nine,
            R.id.tab_index_every, R.id.tab_index_editor, R.id.tab_index_personal};

    private final Fragment[] tabFragments = new Fragment[TAB_IDS.length];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int tabId : TAB_IDS) {
            findViewById(tabId).setOnClickListener(this);
        }
        String cid = getIntent().getStringExtra("cid");
        if (!TextUtils.isEmpty(cid)) {
            ClassifyIdStore.setClassifyId(getApplicationContext(), cid);
            isPush = true;
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabFragments[currentTab]);
            findViewById(TAB_IDS[currentTab]).setSelected(false);
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTab(index);
            transaction.add(R.id.frame_index_content, tabFragments[index]);
        } else {
            transaction.show(tabFragments[index]);
        }
        transaction.commitNowAllowingStateLoss();
        findViewById(TAB_IDS[index]).setSelected(true);
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return IndexDdqFragment.newInstance("ddq");
            case 2:
                return new IndexNineNineFragment();
            case 3:
                return EveryRushFragment.newInstance("every", ApiClient.resolve(ApiClient.API_URL) + "img/every_rush_banner.png");
            case 4:
                return IndexEditorSayFragment.newInstance("editor");
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    /**
     * 返回键先交给当前标签页处理，未处理时退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean consumed = false;
        switch (currentTab) {
            case 0:
                consumed = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                consumed = IndexDdqFragment.handleBackKey(keyCode, event);
                break;
            case 4:
                consumed = IndexEditorSayFragment.handleBackKey(keyCode, event);
                break;
            case 5:
                consumed = IndexPersonalFragment.isBackKey(keyCode, event);
                break;
        }
        if (!consumed) {
            finish();
        }
        return true;
    }
}
