/*
 * Gson data holder for a tips summary, with four string fields filled from snake_case JSON keys
 * and a plain getter and setter for each. The amounts stay strings, so callers must parse them
 * before doing arithmetic, and a key missing from the JSON leaves its field null.
 */
package com.calrolix.provider.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipsSummary {
    @Expose
    @SerializedName("earned_tips_amount")
    private String earned_tips_amount;
    @Expose
    @SerializedName("admin_tips_amount")
    private String admin_tips_amount;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("due_tips_amount")
    private String due_tips_amount;

    public String getEarned_tips_amount() {
        return earned_tips_amount;
    }

    public void setEarned_tips_amount(String earned_tips_amount) {
        this.earned_tips_amount = earned_tips_amount;
    }

    public String getAdmin_tips_amount() {
        return admin_tips_amount;
    }

    public void setAdmin_tips_amount(String admin_tips_amount) {
        this.admin_tips_amount = admin_tips_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDue_tips_amount() {
        return due_tips_amount;
    }

    public void setDue_tips_amount(String due_tips_amount) {
        this.due_tips_amount = due_tips_amount;
    }
}
