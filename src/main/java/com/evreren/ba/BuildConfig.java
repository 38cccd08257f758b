package com.evreren.ba;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.evreren.ba";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 27;
    public static final String VERSION_NAME = "2.8.01.06";
}
