/*
 * Records where a gesture went down and, on each move, compares horizontal and vertical distance
 * from that point. It declines to intercept when the horizontal distance is larger; every other
 * case falls back to RecyclerView's own interception.
 */
package com.zennotra.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

// ViewPager 里的列表：横向滑动不拦截，交给 ViewPager 翻页
public class BetterRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向位移大于纵向位移时不拦截
                if (Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
