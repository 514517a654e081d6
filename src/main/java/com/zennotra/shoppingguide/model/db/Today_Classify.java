package com.zennotra.shoppingguide.model.db;

/**
 * 今日分类：cid 与分类名（标签和展开格子显示的文字）
 */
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
