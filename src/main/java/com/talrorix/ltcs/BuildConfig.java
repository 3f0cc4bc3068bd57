package com.talrorix.ltcs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.shenghe.yscqtw";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.1.810";
  public static final int VERSION_CODE = 201810;
}
