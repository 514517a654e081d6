// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (not served by Maven).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
