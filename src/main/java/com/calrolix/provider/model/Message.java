/*
 * Gson model holding one string read from the JSON key message.
 */
package com.calrolix.provider.model;

import com.google.gson.annotations.SerializedName;

public class Message
{
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

}
