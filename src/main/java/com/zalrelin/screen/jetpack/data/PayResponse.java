/*
 * Pairs a reply code with an order-info string. Gson sets the public fields by name, and the
 * constructor is for code that builds one directly.
 */
package com.zalrelin.screen.jetpack.data;

public class PayResponse {

    public int code;

    public String orderInfo;

    public PayResponse(int code, String orderInfo) {
        this.code = code;
        this.orderInfo = orderInfo;
    }

    public int getCode() {
        return code;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

}
