/*
 * Shows a list's trailing row in one of three states: loading with a spinner, no more items, or
 * blank. Adapters create it with the footer layout and call setStatus on each bind.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;

/*
 * 列表底部：加载中 / 没有更多 / 空白
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Any value other than STATUS_LOADING or STATUS_NO_MORE, not only STATUS_BLANK, falls to the
     * blank state.
     */
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_NO_MORE = 1;
    public static final int STATUS_BLANK = 10;

    private LinearLayout footerLayout;
    private ProgressBar progressBar;
    private TextView footerText;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        // Forces full width and wrap-content height, whatever root parameters the inflated layout
        // had.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        footerLayout = (LinearLayout) itemView.findViewById(R.id.linear_load_footer);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_load_footer);
        footerText = (TextView) itemView.findViewById(R.id.tv_load_footer);
    }

    // 调用方的 text 都为空，显示默认文字
    public void setStatus(int status, String text) {
        switch (status) {
            case STATUS_LOADING:
                footerLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                footerText.setText("正在加载...");
                break;
            case STATUS_NO_MORE:
                footerLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                footerText.setText("没有更多了");
                break;
            default:
                // Blank keeps the footer's space (INVISIBLE, not GONE) and leaves the spinner and
                // text as they were.
                footerLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
