package com.zennotra.shoppingguide.model.response;

/**
 * ddq/miu 的返回：商品的链接（与 page/url 的返回同形）
 */
public class ResponseEveryRushIntentData extends ResponsePageUrl {
}
