package com.belvevia.cyrus;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvevia.us";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "us";
  public static final int VERSION_CODE = 200127439;
  public static final String VERSION_NAME = "4.11.0.200127439";
  public static final String BOOT_DRAWABLE = "@drawable/bootsplash_us";
}
