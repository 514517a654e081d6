/*
 * One today category: its id and display name.
 */
package com.zennotra.shoppingguide.model.db;

// 今日分类
public class Today_Classify {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
