/*
 * Holds the amount owed for the shift as text read from total_amount_pay.
 */
package com.calrolix.provider.model;

import com.google.gson.annotations.SerializedName;

public class Shift {

    @SerializedName("total_amount_pay")
    private String totalAmountPay;

    public String getTotalAmountPay() {
        return totalAmountPay;
    }
}
