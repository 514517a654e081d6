// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (ConvenientBanner library,
// not served by Maven): a click on banner page `position`.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
