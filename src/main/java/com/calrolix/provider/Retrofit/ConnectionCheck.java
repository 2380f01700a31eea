/*
 * Reports whether the device has an active network that is connected, by asking the system
 * connectivity service.
 */
package com.calrolix.provider.Retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionCheck {

    public static boolean check(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, and that counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
