/*
 * Service that returns null from onBind, so clients cannot bind to it; the shift screen stops it
 * at logout.
 */
package com.calrolix.provider.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GPSTracker extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
