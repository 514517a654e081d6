/*
 * Wraps the single url returned by several page-address routes.
 */
package com.zennotra.shoppingguide.model;

// 页面地址（page/url、ddq/miu、today/effects）
public class PageUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
