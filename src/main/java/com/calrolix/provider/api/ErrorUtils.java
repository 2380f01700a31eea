package com.calrolix.provider.api;

import com.google.gson.Gson;

import retrofit2.Response;

public class ErrorUtils {

    /**
     * Reads an error body of the form {"error": "..."}; an unreadable body gives an empty APIError.
     */
    public static APIError parseError(Response<?> response) {
        try {
            APIError error = new Gson().fromJson(response.errorBody().string(), APIError.class);
            return error != null ? error : new APIError();
        } catch (Exception e) {
            return new APIError();
        }
    }
}
