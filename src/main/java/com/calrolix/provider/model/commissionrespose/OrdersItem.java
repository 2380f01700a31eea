/*
 * Gson model of one order in a commission response, combining the nested invoice, item and timing
 * lists, a review rating and the delivery distance. Gson sets the fields by reflection, and
 * callers read them through getters; several nested parts are typed as Object and keep whatever
 * generic structure Gson produces.
 */
package com.calrolix.provider.model.commissionrespose;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersItem {

    /**
     * Typed as Object, so Gson stores a map for a JSON object, a list for an array, a string, a
     * Double for a number, or a boolean; callers must check the type before casting.
     */
    @SerializedName("address")
    private Object address;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("disputes")
    private List<Object> disputes;

    /**
     * A primitive int, so an absent key leaves 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("invoice")
    private Invoice invoice;

    @SerializedName("items")
    private List<ItemsItem> items;

    @SerializedName("net")
    private String net;

    @SerializedName("ordertiming")
    private List<OrdertimingItem> ordertiming;

    @SerializedName("reviewrating")
    private Reviewrating reviewrating;

    @SerializedName("rider_commission")
    private String riderCommission;

    @SerializedName("shop")
    private Object shop;

    @SerializedName("transporter")
    private Object transporter;

    @SerializedName("user")
    private Object user;

    @SerializedName("vehicles")
    private Object vehicles;

    /**
     * With no access modifier, classes in this package can read or write the field directly,
     * bypassing the getter.
     */
    @SerializedName("delivery_distance")
    String delivery_distance;

    public String getRiderCommission() {
        return riderCommission;
    }

    public Object getAddress() {
        return address;
    }

    public Object getShop() {
        return shop;
    }

    public Reviewrating getReviewrating() {
        return reviewrating;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getVehicles() {
        return vehicles;
    }

    public List<Object> getDisputes() {
        return disputes;
    }

    public Object getTransporter() {
        return transporter;
    }

    public int getId() {
        return id;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public List<OrdertimingItem> getOrdertiming() {
        return ordertiming;
    }

    public String getNet() {
        return net;
    }

    public Object getUser() {
        return user;
    }

    public List<ItemsItem> getItems() {
        return items;
    }

    public String getDelivery_distance() {
        return delivery_distance;
    }
}
