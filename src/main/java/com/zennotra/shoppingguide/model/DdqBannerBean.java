/*
 * Banner image url of a rush round, serializable along with the round.
 */
package com.zennotra.shoppingguide.model;

import java.io.Serializable;

// 咚咚抢场次的横幅图片
public class DdqBannerBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
