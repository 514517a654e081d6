package com.zennotra.shoppingguide.model.response;

/**
 * 首页特效网页（today/effects）：没有特效时 url 为空
 */
public class ResponseTodayEffects {

    private int status;
    private String msg;
    private Effects data;

    public int getStatus() {
        return status;
    }

    public Effects getData() {
        return data;
    }

    public static class Effects {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
