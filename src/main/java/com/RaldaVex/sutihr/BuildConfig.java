package com.RaldaVex.sutihr;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.RaldaVex.sutihr";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 294;
  public static final String VERSION_NAME = "18.5";
}
