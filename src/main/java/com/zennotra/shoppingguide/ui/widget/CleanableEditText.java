/*
 * Puts a clear icon in the right compound drawable slot whenever the field holds text. A touch
 * released over that slot clears the text. The icon is refreshed at construction and on every text
 * change, and onTouchEvent reads the same slot to tell whether the icon is showing.
 */
package com.zennotra.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app77700.R;

// 带清除按钮的输入框：有文字时显示清除图标，点它清空
public class CleanableEditText extends EditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(R.drawable.icon_edit_clear, null);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会调用，那时还没有图标
        if (clearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables as they are and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在清除图标上时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area starts at the icon's left edge. For example, a width of 600, right
            // padding of 20 and a 40 px icon give 540, so any release at x >= 540 clears the text.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft) {
                // setText triggers onTextChanged, which removes the icon now that the text is
                // empty.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
