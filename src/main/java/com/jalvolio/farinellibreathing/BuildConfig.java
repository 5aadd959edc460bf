package com.jalvolio.farinellibreathing;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jalvolio.farinellibreathing";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "01.00.52";
  public static final int VERSION_CODE = 52;
}
