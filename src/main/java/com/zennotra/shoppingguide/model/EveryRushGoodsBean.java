/*
 * Carries one every-rush product as parsed from the server, plus three fields the list page fills
 * afterward. The server values are kept as received, including times that callers must parse in
 * the formats noted on each field. Only rushRoundTag, countTag and countTime have setters.
 */
package com.zennotra.shoppingguide.model;

// 每日抢商品；rushRoundTag、countTag、countTime 由列表页写入
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    /**
     * Prices and counts are strings, so any arithmetic needs parsing first.
     */
    private String sale_price;
    private String item_sold_num;
    // 活动类型：2 抢，3 聚
    private String activity_type;
    // 活动标签类型：1 限时，2 购物车，3 赠品
    private String hd_leixing;
    private String yijuhua;
    private String substract;
    // 开场时间 "yyyy-MM-dd HH:mm:ss"
    private String start_time;
    // 抢购时长 "HH:mm:ss"
    private String qiang_sort;
    // 服务器时间（秒）
    private long server_time;

    /**
     * Set by the list page through the setters below; countTag and countTime stay 0 until then.
     */
    private String rushRoundTag;
    private int countTag;
    private long countTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
