/*
 * One goods item as parsed from a list response, which adapters bind to a row and whose url they
 * open on tap.
 */
package com.zennotra.shoppingguide.model;

// 商品列表中的一件商品
public class GoodsNormalBean {

    private String title;
    private String image;
    private String price;
    /**
     * Values such as price and coupon_value are kept as strings, as received.
     */
    private String coupon_value;
    private String sell_num;
    // 1 为新品，显示 NEW 标识
    private int is_new;
    /**
     * An int flag that stays 0 when the JSON omits it.
     */
    private int is_video;
    private String goods_tag_icon;
    private String price_tag;
    private String url;// 商品详情页地址

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public String getUrl() {
        return url;
    }
}
