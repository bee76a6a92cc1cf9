/*
 * Carries a numeric code and an order-info string as a mutable pair; the class gives neither value
 * a range or meaning, and keeps a null string as is.
 */
package com.zalrelin.screen.bean;

public class PayResponse {
    public int code;
    public String orderInfo;

    public PayResponse(int code, String orderInfo) {
        this.code = code;
        this.orderInfo = orderInfo;
    }

    public int getCode() {
        return this.code;
    }

    public String getOrderInfo() {
        return this.orderInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
