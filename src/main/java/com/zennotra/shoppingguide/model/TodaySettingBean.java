/*
 * Holds the today title bar settings: the hot search hint text and the logo.
 */
package com.zennotra.shoppingguide.model;

// 今日标题栏设置（today/setting）
public class TodaySettingBean {

    private String hot_search_desc;
    private String logo;

    public String getHot_search_desc() {
        return hot_search_desc;
    }

    public String getLogo() {
        return logo;
    }
}
