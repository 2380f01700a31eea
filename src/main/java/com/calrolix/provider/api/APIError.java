/*
 * Holds the error text Gson reads from a server error body.
 */
package com.calrolix.provider.api;

import com.google.gson.annotations.SerializedName;

public class APIError {

    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}
