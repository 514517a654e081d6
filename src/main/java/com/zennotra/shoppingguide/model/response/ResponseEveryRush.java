package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * ddq/every 的返回
 */
public class ResponseEveryRush {

    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<EveryRushGoodsBean> getData() {
        return data;
    }
}
