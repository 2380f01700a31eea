/*
 * Keeps one process-wide Retrofit instance that parses JSON with Gson and hands its callbacks to
 * the main looper.
 */
package com.calrolix.provider.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        // Only the first call's baseUrl is used, and later calls return the same instance whatever
        // URL they pass.
        if (retrofit == null) {
            // callbacks run on the main thread, as Retrofit does by itself on a device
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
