package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

// ddq/every 的返回
public class ResponseEveryRush extends ResponseData<List<EveryRushGoodsBean>> {
}
