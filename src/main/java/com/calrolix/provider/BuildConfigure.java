package com.calrolix.provider;

public class BuildConfigure {

    public static String BASE_URL = "http://foodorders.example/";
}
