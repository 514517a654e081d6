package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 今日分类（today/classify）
 */
public class ResponseTodayClassify {

    private int status;
    private String msg;
    private List<Today_Classify> data;

    public int getStatus() {
        return status;
    }

    public List<Today_Classify> getData() {
        return data;
    }
}
