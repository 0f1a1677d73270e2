package com.zalbezo.rzth;

/**
 * <b> Application build 相關信息設定類別 </b>
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zalbezo.rzth";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xm_eyou_http_th";
    public static final int VERSION_CODE = 32;
    public static final String VERSION_NAME = "32.0";
}
