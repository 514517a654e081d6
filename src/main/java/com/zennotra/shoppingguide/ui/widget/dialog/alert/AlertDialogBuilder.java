package com.zennotra.shoppingguide.ui.widget.dialog.alert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框：消息加确定、取消两个按钮（setMessage / setPositiveButton / setNegativeButton / create）
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
