// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (not served by Maven): a FrameLayout
// whose content is its child with id swipe_target (else the first child). Pulling the content down
// while it is at its top, further than PULL_DP, starts a refresh (OnRefreshListener.onRefresh()).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private static final int PULL_DP = 60;

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean refreshEnabled = true;
    private boolean pulling;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** true starts a refresh (calls onRefresh) unless one is running or refresh is off; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && (this.refreshing || !refreshEnabled)) return;
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    public void setRefreshEnabled(boolean enable) {
        this.refreshEnabled = enable;
    }

    /**
     * Does nothing in this stub; in the library this turns on debug logging.
     */
    public void setDebug(boolean debug) {
    }

    private View target() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return target != null ? target : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    private void trackPull(MotionEvent ev) {
        View target = target();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && refreshEnabled && !refreshing && dy > touchSlop && target != null
                        && !target.canScrollVertically(-1)) {
                    pulling = true;
                }
                if (pulling) target.setTranslationY(Math.max(0, dy / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    target.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && dy / 2 >= PULL_DP * getResources().getDisplayMetrics().density) {
                        setRefreshing(true);
                    }
                }
                break;
        }
    }
}
