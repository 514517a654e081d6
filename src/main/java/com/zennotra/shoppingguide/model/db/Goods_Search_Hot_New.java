/*
 * One search word shared by hot words, categories and suggestions. Unlike the other models it has
 * setters, so callers can build entries themselves.
 */
package com.zennotra.shoppingguide.model.db;

// 搜索词：act 1 为关键字搜索，name 显示在标签上，describe 为要搜索的内容
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
