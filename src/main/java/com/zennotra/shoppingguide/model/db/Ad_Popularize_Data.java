/*
 * One promotion ad: the image to show and the link it leads to.
 */
package com.zennotra.shoppingguide.model.db;

// 推广广告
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
