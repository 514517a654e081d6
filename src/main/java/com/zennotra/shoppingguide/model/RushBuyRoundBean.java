/*
 * Describes one rush-buy round and its banners, and is serializable and passed whole to each
 * round's page fragment.
 */
package com.zennotra.shoppingguide.model;

import java.io.Serializable;
import java.util.List;

// 咚咚抢场次（ddq/rounds 返回）
public class RushBuyRoundBean implements Serializable {

    // 场次状态：0 已开抢，1 抢购中，2 即将开始
    public static final int STATUS_CURRENT = 1;

    private String id;
    // 开场时刻，如 "10:00"
    private String round_show;
    /**
     * Compare it with STATUS_CURRENT to find the round in progress.
     */
    private int status;
    // 状态文字：已开抢 / 抢购中 / 即将开始
    private String status_text;
    /**
     * Null when the response carries no banners field.
     */
    private List<DdqBannerBean> banners;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public List<DdqBannerBean> getBanners() {
        return banners;
    }
}
