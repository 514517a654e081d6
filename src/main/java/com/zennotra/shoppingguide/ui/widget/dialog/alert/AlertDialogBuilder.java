/*
 * Subclass of the platform AlertDialog.Builder that only passes the context to its constructor and
 * adds no behavior.
 */
package com.zennotra.shoppingguide.ui.widget.dialog.alert;

import android.app.AlertDialog;
import android.content.Context;

// 提示对话框
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
