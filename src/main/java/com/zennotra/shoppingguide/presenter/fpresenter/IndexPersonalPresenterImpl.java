/*
 * Backs the personal center: it shows the cache size, the version name and the app icon, clears
 * the cache directory, shares a download link, checks for a newer version, and opens pages whose
 * URLs come from the server by code. Network calls go through ApiClient.request with a success
 * action and ApiClient.LOG_ERROR. Each success action first checks isViewGone, so results that
 * arrive after the layout is gone are dropped. jumpTo and logClick both end in openPage, and
 * logClick records a stat event first. Version comparison, directory sizing and size formatting
 * are static helpers that share no state.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xckj.stat.sdk.agent.StatAgent;
import com.zennotra.shoppingguide.model.AppVersionBean;
import com.zennotra.shoppingguide.model.PageUrlBean;
import com.zennotra.shoppingguide.model.response.ResponseData;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.zennotra.shoppingguide.ui.fragment.view.IndexPersonalView;
import com.zennotra.shoppingguide.util.intent.IntentUtil;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

// 个人中心：缓存、版本、分享和各页面入口
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // The shown size is the recursive byte total of the app cache directory, turned into text
        // by formatSize.
        view.getCacheSizeText().setText(formatSize(dirSize(activity.getCacheDir())));
        view.getVersionNameText().setText("V" + ApiParamUtil.versionName(activity));
        view.getTopLogoImage().setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
    }

    @Override
    public void jumpTo(int code) {
        openPage(code);
    }

    @Override
    public void logClick(int code) {
        // The code is sent with the event as a string label, then the same page lookup as jumpTo
        // runs.
        StatAgent.onEvent(view.getHostActivity(), "personal_click", code + "");
        openPage(code);
    }

    @Override
    public void clearCache() {
        File cacheDir = view.getHostActivity().getCacheDir();
        // Only the contents are removed, not the cache directory itself, and the size is then
        // measured again from disk.
        deleteContents(cacheDir);
        view.getCacheSizeText().setText(formatSize(dirSize(cacheDir)));
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        // 分享下载页链接
        String link = ApiClient.resolve(ApiClient.API_URL) + "page/download";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + "：每天精选领券好货，省钱又省心 " + link);
        activity.startActivity(Intent.createChooser(intent, "推荐软件"));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getNewestVersion(ApiParamUtil.body("app/version", activity)),
                new Action1<ResponseData<AppVersionBean>>() {
                    @Override
                    public void call(ResponseData<AppVersionBean> response) {
                        // Only status 0 updates the texts; any other status leaves them as they
                        // were.
                        if (!isViewGone() && response.getStatus() == 0) {
                            String newest = response.getData().getVersion_name();
                            // A positive result means the server's version name is higher than the
                            // installed one, so the new-version notice is shown.
                            if (compareVersion(newest, ApiParamUtil.versionName(activity)) > 0) {
                                view.getVersionRemindText().setText("发现新版本");
                                view.getVersionNotificationText().setText("V" + newest);
                                view.getVersionNotificationText().setVisibility(View.VISIBLE);
                            } else {
                                view.getVersionRemindText().setText("已是最新版本");
                                view.getVersionNotificationText().setVisibility(View.GONE);
                            }
                        }
                    }
                }, ApiClient.LOG_ERROR);
    }

    // 向服务器要页面地址，在网页页面打开
    private void openPage(int code) {
        final Activity activity = view.getHostActivity();
        Map<String, Object> params = ApiParamUtil.params("page/url");
        params.put("code", ApiParamUtil.encode(code));
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getPageUrl(ApiParamUtil.buildBody(params, activity)),
                new Action1<ResponseData<PageUrlBean>>() {
                    @Override
                    public void call(ResponseData<PageUrlBean> response) {
                        if (!isViewGone() && response.getStatus() == 0) {
                            IntentUtil.openUrl(activity, response.getData().getUrl(), 30 * 1000);
                        }
                    }
                }, ApiClient.LOG_ERROR);
    }

    // 布局已销毁时丢掉结果
    private boolean isViewGone() {
        // The widget reference is null once the layout is gone; only this one widget is checked.
        return view.getVersionRemindText() == null;
    }

    // 按点分的数字比较版本名，如 1.10.0 > 1.9.2
    private static int compareVersion(String a, String b) {
        // Parts are split on literal dots, and the loop runs to the longer list with missing parts
        // read as 0, so "1.2" and "1.2.0" compare equal and return 0.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = versionPart(pa, i);
            int y = versionPart(pb, i);
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Non-digit characters are removed from a part first, so "2-beta" reads as 2, and a part
        // with no digits reads as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static long dirSize(File file) {
        // Anything that is not a plain file is treated as a directory; listFiles gives null for a
        // non-directory or on an I/O error, and that case adds 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += dirSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied before it is deleted, so a directory is already empty when
                // delete runs; the delete results are not checked.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Below 1024 the size is shown in plain bytes; for example 1536 gives "1.50KB" and 3145728
        // gives "3.00MB". Locale.US keeps a dot as the decimal separator.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }
}
