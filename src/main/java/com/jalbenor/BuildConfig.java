package com.jalbenor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.megatouch.giantwanted";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "supersonicNormal";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "1.1.8";
    // Fields from product flavor: supersonic
    public static final String FLAVOR_channel = "supersonic";
    // Fields from product flavor: normal
    public static final String FLAVOR_market = "normal";
}
