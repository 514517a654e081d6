package com.zennotra.shoppingguide.model.response;

/**
 * 今日标题栏设置（today/setting）：热搜提示文字与标志图片
 */
public class ResponseTodaySetting {

    private int status;
    private String msg;
    private Setting data;

    public int getStatus() {
        return status;
    }

    public Setting getData() {
        return data;
    }

    public static class Setting {

        private String hot_search_desc;
        private String logo;

        public String getHot_search_desc() {
            return hot_search_desc;
        }

        public String getLogo() {
            return logo;
        }
    }
}
