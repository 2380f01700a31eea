/*
 * Gson model with three string fields written under the keys amount, txn_id and status. The
 * setters store values unchecked, and any field left unset stays null.
 */
package com.calrolix.provider.model.inserttransaction.request;

import com.google.gson.annotations.SerializedName;

public class InsertTransactionRequest {

    @SerializedName("amount")
    private String amount;

    @SerializedName("txn_id")
    private String txnId;

    @SerializedName("status")
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
