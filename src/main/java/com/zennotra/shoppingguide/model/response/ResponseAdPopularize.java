package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.List;

/**
 * 推广广告（today/ad）
 */
public class ResponseAdPopularize {

    private int status;
    private String msg;
    private List<Ad_Popularize_Data> data;

    public int getStatus() {
        return status;
    }

    public List<Ad_Popularize_Data> getData() {
        return data;
    }
}
