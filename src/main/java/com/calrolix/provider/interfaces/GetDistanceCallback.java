/*
 * Callback receiving a distance and a time, both passed as strings.
 */
package com.calrolix.provider.interfaces;

public interface GetDistanceCallback {
    void getDistance(String distance,String time);
}
