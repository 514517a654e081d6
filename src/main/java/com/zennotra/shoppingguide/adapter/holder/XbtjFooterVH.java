/*
 * The footer row of a list, holding a layout for yesterday's picks and a button that loads them.
 * The constructor makes the footer span the list's width with a height that wraps its content, and
 * finds both views by id. The button does nothing until bindLoadClick is called; after that, a tap
 * calls PresenterHelper.loadYesterdayGoods.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.presenter.apresenter.PresenterHelper;

public class XbtjFooterVH extends RecyclerView.ViewHolder {

    /**
     * 昨日精选 布局
     */
    public LinearLayout yesterdayLayout;
    /**
     * This holder's own views, so each footer binds its click to its own button.
     */
    public Button loadYesterdayButton;// 查看昨日精选按钮


    private Activity activity;
    private Context context;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();

        // Replaces the inflated view's own layout params, so the footer fills the RecyclerView's
        // width and wraps its height whatever the layout file says.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);

        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        // Both views are found with findViewById, so the layout must provide these ids as a
        // LinearLayout and a Button.
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);


    }


    /**
     * 绑定 昨日精选 点击事件
     */
    public void bindLoadClick() {
        // Each call sets a new listener that replaces any earlier one, so calling this on every
        // bind does not stack handlers.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PresenterHelper.loadYesterdayGoods();
            }
        });
    }


}
