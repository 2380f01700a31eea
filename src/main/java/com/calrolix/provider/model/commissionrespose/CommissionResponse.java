/*
 * Top-level Gson result for commission earnings, holding a message string plus the orders, each
 * deserialized as an OrdersItem.
 */
package com.calrolix.provider.model.commissionrespose;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/* Used to hold Rider commission earnings response  */

public class CommissionResponse {

    @SerializedName("msg")
    private String msg;

    /**
     * Gson builds a LinkedList because that concrete type is declared; the field is null when the
     * key is absent.
     */
    @SerializedName("orders")
    private LinkedList<OrdersItem> orders;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public LinkedList<OrdersItem> getOrders() {
        return orders;
    }
}
