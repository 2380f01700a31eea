/*
 * Holds no state; the constructor ignores the context it receives.
 */
package com.calrolix.provider.helper;

import android.content.Context;

public class ConnectionHelper {

    public ConnectionHelper(Context context) {
    }
}
