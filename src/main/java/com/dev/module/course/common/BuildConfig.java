package com.dev.module.course.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dev.module.course.common";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.0";
  public static final String BASE_URL_APP = "http://test-api.example";
  public static final String BASE_URL_PLAY = "http://test-api.example";
  public static final String KEY_ENCRYPT_PWD = "<ENCRYPT_PWD_KEY>";
  public static final String KEY_ENCRYPT_SIGN = "<ENCRYPT_SIGN_KEY>";
}
