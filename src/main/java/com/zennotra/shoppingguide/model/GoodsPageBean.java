/*
 * One page of goods with the total count and page size; list is null when the response carries no
 * list.
 */
package com.zennotra.shoppingguide.model;

import java.util.List;

// 一页商品（goods/list）
public class GoodsPageBean {

    private int total;
    private int page_size;
    private List<GoodsNormalBean> list;

    public int getTotal() {
        return total;
    }

    public int getPage_size() {
        return page_size;
    }

    public List<GoodsNormalBean> getList() {
        return list;
    }
}
