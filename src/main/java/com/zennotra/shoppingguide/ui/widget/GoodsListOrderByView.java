/*
 * A horizontal sort bar whose four texts map by index to the ORDERS values. setOrder marks the
 * matching text as selected without notifying anyone. A click on an unselected text calls setOrder
 * and then reports the new value to the single registered listener. The constructor inflates the
 * texts, makes this view their click handler and starts on the default order.
 */
package com.zennotra.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;

// 商品列表排序栏：综合 / 最新 / 销量 / 价格
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {

    // 排序值，即请求参数 sort
    public static final String ORDER_DEFAULT = "0";
    public static final String ORDER_NEW = "1";
    public static final String ORDER_SALES = "2";
    public static final String ORDER_PRICE = "3";

    /**
     * Order must match orderTexts, because setOrder and onClick pair entry i of each as the same
     * option.
     */
    private static final String[] ORDERS = {ORDER_DEFAULT, ORDER_NEW, ORDER_SALES, ORDER_PRICE};

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private TextView[] orderTexts;
    /**
     * Current order; it starts as ORDER_DEFAULT and changes only through setOrder.
     */
    private String order = ORDER_DEFAULT;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.layout_goods_list_order_by, this, true);
        orderTexts = new TextView[]{
                (TextView) findViewById(R.id.tv_order_by_default),
                (TextView) findViewById(R.id.tv_order_by_new),
                (TextView) findViewById(R.id.tv_order_by_sales),
                (TextView) findViewById(R.id.tv_order_by_price)
        };
        for (TextView orderText : orderTexts) {
            orderText.setOnClickListener(this);
        }
        setOrder(ORDER_DEFAULT);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    // 只改选中状态，不通知监听
    public void setOrder(String order) {
        // A value not in ORDERS is still stored but leaves every text unselected.
        this.order = order;
        for (int i = 0; i < ORDERS.length; i++) {
            orderTexts[i].setSelected(ORDERS[i].equals(order));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < orderTexts.length; i++) {
            // 点已选中的项不重新加载
            if (orderTexts[i] == v && !ORDERS[i].equals(order)) {
                setOrder(ORDERS[i]);
                // The listener is optional; without one, a click still changes the selection.
                if (listener != null) {
                    listener.onOrderChange(order);
                }
            }
        }
    }
}
