package com.zennotra.shoppingguide.model.response;

/**
 * 页面地址 (page/url)
 */
public class ResponsePageUrl {

    private int status;
    private String msg;
    private PageUrl data;

    public int getStatus() {
        return status;
    }

    public PageUrl getData() {
        return data;
    }

    public static class PageUrl {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
