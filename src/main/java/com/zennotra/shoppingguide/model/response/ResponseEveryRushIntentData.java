package com.zennotra.shoppingguide.model.response;

import com.zennotra.shoppingguide.model.PageUrlBean;

// ddq/miu 的返回：商品的链接
public class ResponseEveryRushIntentData extends ResponseData<PageUrlBean> {
}
