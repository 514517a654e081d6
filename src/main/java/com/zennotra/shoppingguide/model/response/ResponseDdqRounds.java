package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * ddq/rounds 的返回：今天的场次
 */
public class ResponseDdqRounds {

    private int status;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
