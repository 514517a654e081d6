/*
 * Exposes the personal page's cache size text, version reminder, name and notification texts,
 * version row, top logo and host activity for code outside the fragment.
 */
package com.zennotra.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 个人中心页面的控件
public interface IndexPersonalView {

    TextView getCacheSizeText();

    TextView getVersionRemindText();

    TextView getVersionNameText();

    TextView getVersionNotificationText();

    LinearLayout getVersionNameLayout();

    ImageView getTopLogoImage();

    Activity getHostActivity();
}
