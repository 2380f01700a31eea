package com.calrolix.provider;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.provider";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.8.4";
  public static final int VERSION_CODE = 14;
}
