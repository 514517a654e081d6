/*
 * Home screen with six tabs in fixed order (today, rounds, nine-nine, every rush, editor and
 * personal), switched through BaseTabActivity. A "cid" extra in the launching intent is saved
 * through ClassifyIdStore and sets isPush before the first tab is shown. The back key is first
 * offered to the current tab's static handler, and if nothing consumes it the activity finishes.
 */
package com.zennotra.shoppingguide.ui.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.store.prefs.ClassifyIdStore;
import com.zennotra.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

// 首页：底部标签切换 今日、咚咚抢、九块九、每日抢、小编说、我的
public class IndexActivity extends BaseTabActivity {

    // 由推送打开（带分类 id）时今日页加载分类后跳到该分类
    public static boolean isPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        initTabs(new int[]{R.id.tab_index_today, R.id.tab_index_ddq, R.id.tab_index_nine,
                R.id.tab_index_every, R.id.tab_index_editor, R.id.tab_index_personal}, R.id.frame_index_content);
        String cid = getIntent().getStringExtra("cid");
        // The id is saved and the flag set before showTab(0) creates the today tab; a missing or
        // empty extra leaves both unchanged.
        if (!TextUtils.isEmpty(cid)) {
            ClassifyIdStore.setClassifyId(getApplicationContext(), cid);
            isPush = true;
        }
        showTab(0);
    }

    @Override
    protected Fragment createTab(int index) {
        switch (index) {
            case 0:
                // The indices here must follow the order of the ids passed to initTabs.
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
                // Index 5, and any index outside 0 to 4, gets the personal tab.
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    // 返回键先交给当前标签页处理，未处理时退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean consumed = false;
        // Tabs 2 and 3 have no case, so pressing back on them finishes the activity at once.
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
        // Always returns true for the back key, so the default back handling never runs.
        return true;
    }
}
