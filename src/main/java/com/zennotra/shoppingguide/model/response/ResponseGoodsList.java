package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 商品列表 goods/list：一页商品与总数
 */
public class ResponseGoodsList {

    private int status;
    private String msg;
    private GoodsPage data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public GoodsPage getData() {
        return data;
    }

    public static class GoodsPage {

        private int total;
        private int page_size;
        private List<GoodsNormalBean> list;

        public int getTotal() {
            return total;
        }

        public int getPage_size() {
            return page_size;
        }

        public List<GoodsNormalBean> getList() {
            return list;
        }
    }
}
