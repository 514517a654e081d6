/*
 * Generic envelope for every response: a status code, a message and the typed payload in data.
 */
package com.zennotra.shoppingguide.model.response;

// 接口返回：status 为 0 时成功
public class ResponseData<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
