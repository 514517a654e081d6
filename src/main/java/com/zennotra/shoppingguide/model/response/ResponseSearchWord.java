package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 搜索词列表：热词（search/hot）、分类（search/category）、联想词（search/suggest）
 */
public class ResponseSearchWord {

    private int status;
    private String msg;
    private List<Goods_Search_Hot_New> data;

    public int getStatus() {
        return status;
    }

    public List<Goods_Search_Hot_New> getData() {
        return data;
    }
}
