/*
 * Stand-in for the IronSource ad SDK, which the registries here don't serve: it keeps the last
 * rewarded server parameters and user id, and does nothing on the lifecycle calls.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.Map;

public class IronSource {
    public static Map<String, String> serverParameters;
    public static String userId;

    public static void setRewardedVideoServerParameters(Map<String, String> params) {
        serverParameters = params;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDynamicUserId(String id) {
        userId = id;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
