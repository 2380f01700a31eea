/*
 * Static shortcut that answers connectivity checks by delegating to ConnectionCheck.check.
 */
package com.calrolix.provider.receiver;

import android.content.Context;

import com.calrolix.provider.Retrofit.ConnectionCheck;

public class NetworkChangeReceiver {

    public static boolean isConnectedToInternet(Context context) {
        return ConnectionCheck.check(context);
    }
}
