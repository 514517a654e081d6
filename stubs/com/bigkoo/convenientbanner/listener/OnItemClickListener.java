// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (not served by Maven).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
