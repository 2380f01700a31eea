/*
 * Gson model of one order's invoice, read from an OrdersItem's invoice key. Every field is a
 * String with a getter and no setter, so values come only from deserialization, and keys absent
 * from the JSON leave their fields null. Amounts, counts and ids all stay text, so callers must
 * parse them before doing arithmetic or comparisons.
 */
package com.calrolix.provider.model.commissionrespose;

import com.google.gson.annotations.SerializedName;

public class Invoice {

    /**
     * Gson's string adapter also accepts JSON numbers and booleans and stores their text, so
     * numeric server values still land in these String fields.
     */
    @SerializedName("commission")
    private String commission;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("delivery_charge")
    private String deliveryCharge;

    /**
     * The key is matched case-sensitively and, unlike the others, uses capitalised words with no
     * underscore, so a snake_case key in the JSON would leave this field null.
     */
    @SerializedName("DestinationTag")
    private String destinationTag;

    @SerializedName("discount")
    private String discount;

    @SerializedName("gross")
    private String gross;

    /**
     * Kept as a String here, while OrdersItem declares its own id as an int.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("net")
    private String net;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("paid")
    private String paid;

    @SerializedName("payable")
    private String payable;

    @SerializedName("payment_id")
    private String paymentId;

    @SerializedName("payment_mode")
    private String paymentMode;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("rider_commission")
    private String riderCommission;

    @SerializedName("ripple_price")
    private String ripplePrice;

    @SerializedName("status")
    private String status;

    @SerializedName("tax")
    private String tax;

    @SerializedName("tender_pay")
    private String tenderPay;

    @SerializedName("tips_amount")
    private String tipsAmount;

    @SerializedName("total_pay")
    private String totalPay;

    @SerializedName("wallet_amount")
    private String walletAmount;

    /**
     * Each getter returns the stored reference unchanged, with no parsing or defaulting, so it may
     * return null.
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRiderCommission() {
        return riderCommission;
    }

    public String getGross() {
        return gross;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTax() {
        return tax;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public String getRipplePrice() {
        return ripplePrice;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getPayable() {
        return payable;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaid() {
        return paid;
    }

    public String getTenderPay() {
        return tenderPay;
    }

    public String getCommission() {
        return commission;
    }

    public String getId() {
        return id;
    }

    public String getNet() {
        return net;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTipsAmount() {
        return tipsAmount;
    }

    public String getDestinationTag() {
        return destinationTag;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getStatus() {
        return status;
    }
}
