/*
 * Routes the platform delegate calls to the IronSourceManager singleton and always passes this
 * delegate's activity with them. The constructor initialises the manager. Resume and pause go
 * straight through. callMethodCallback parses the JSON parameters for two function names, and
 * CallBoolFunc answers one availability query.
 */
package com.zalbezo.rzth;

import android.app.Activity;
import android.util.Log;

import com.zalbezo.ironsourcesdk.IronSourceManager;

import org.json.JSONException;
import org.json.JSONObject;

import Common.PlatformBase;

/**
 * The platform delegate: joins the game's "SDKPlatform" calls and the activity's lifecycle to
 * IronSourceManager.
 */
public class SDKDelegate extends PlatformBase {
    /**
     * Fixed at construction and passed to every manager call.
     */
    private final Activity mActivity;

    public SDKDelegate(Activity activity) {
        mActivity = activity;
        IronSourceManager.getInstance().init(activity);
    }

    @Override
    public void onResume() {
        IronSourceManager.getInstance().onResume(mActivity);
    }

    @Override
    public void onPause() {
        IronSourceManager.getInstance().onPause(mActivity);
    }

    @Override
    public void callMethodCallback(String func, String json) {
        try {
            // A malformed string is only logged. optString gives an empty string for any missing
            // key, so partial JSON still reaches the manager.
            JSONObject param = new JSONObject(json);
            // Any other function name is ignored.
            if (func.equals("SubmitExtendData")) {
                IronSourceManager.getInstance().initServiceInfo(mActivity, param.optString("server_id"), param.optString("role_id"), param.optString("user_id"));
            } else if (func.equals("showRewardVideo")) {
                IronSourceManager.getInstance().showRewardVideo(mActivity, param.optString("server_id"), param.optString("role_id"), param.optString("user_id"), param.optString("place_name"));
            }
        } catch (JSONException e) {
            Log.e("SDKDelegate", e.toString());
        }
    }

    @Override
    public boolean CallBoolFunc(String func, String json) {
        if (func.equals("isRewardedVideoAvailable")) {
            return IronSourceManager.getInstance().isRewardedVideoAvailable(mActivity);
        }
        // Every other name answers false, as in the base class.
        return false;
    }
}
