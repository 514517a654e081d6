package com.zennotra.shoppingguide.model.response;

import java.util.List;

/**
 * 商品列表头部图片 goods/banner：图片地址数组
 */
public class ResponseGoodsBanner {

    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
