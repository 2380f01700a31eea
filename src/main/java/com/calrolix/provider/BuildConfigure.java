/*
 * Holds the server root URL as a mutable static field.
 */
package com.calrolix.provider;

public class BuildConfigure {

    public static String BASE_URL = "https://foodorders.example/";
}
