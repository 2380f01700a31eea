/*
 * Read-only Gson model for a reply with code and message strings, either of which stays null when
 * its key is absent.
 */
package com.calrolix.provider.model.inserttransaction.response;

import com.google.gson.annotations.SerializedName;

public class InsertTransactionResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
