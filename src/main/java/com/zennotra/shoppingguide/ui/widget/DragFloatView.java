/*
 * A FrameLayout the user can drag inside its parent, while taps still reach its children.
 * Interception and its own touch handling both go through trackDrag. trackDrag records the down
 * point and start position, then switches to dragging once movement passes the system touch slop.
 * moveTo then follows the finger from those recorded values and clamps the view inside the parent.
 */
package com.zennotra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

// 可拖动的悬浮容器（首页悬浮广告），轻点交给子 View
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downRawX, downRawY;
    private float startX, startY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false until the slop is passed, so taps and small moves stay with the children.
        // Once it returns true, the rest of the gesture comes to onTouchEvent.
        return trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackDrag(ev) && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveTo(ev.getRawX(), ev.getRawY());
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Consuming every event keeps move and up events coming when a down lands where no child
        // takes it.
        return true;
    }

    // 按下时记下起点，移动超过 touchSlop 后开始拖动
    private boolean trackDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
            startX = getX();
            startY = getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
            dragging = true;
        }
        return dragging;
    }

    private void moveTo(float rawX, float rawY) {
        View parent = (View) getParent();
        // Offsets are in raw screen coordinates from the start. For example, start x 50, down raw
        // x 300 and raw x 380 give x 130 before clamping.
        float x = startX + rawX - downRawX;
        float y = startY + rawY - downRawY;
        // Clamps to 0..parent width minus own width. If the view is wider than its parent, the
        // upper bound is negative and x ends at 0; the same holds for y.
        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
        y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        setX(x);
        setY(y);
    }
}
