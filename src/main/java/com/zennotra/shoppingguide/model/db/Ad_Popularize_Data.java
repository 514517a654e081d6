package com.zennotra.shoppingguide.model.db;

/**
 * 推广广告：图片地址与点击打开的链接
 */
public class Ad_Popularize_Data {

    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
