/*
 * Reads the first item of the primary clip as trimmed text. It returns an empty string when there
 * is no clipboard service, no clip, no item, or no text.
 */
package com.zennotra.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

// 剪贴板
public class ClipboardUtil {

    // 剪贴板中的文字，没有时为 ""
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a URI or intent item into text. Items after the first one are
        // ignored.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }
}
