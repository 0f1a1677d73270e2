/*
 * Stand-in for the LevelPlay ad SDK, which the registries here don't serve: init answers on the
 * main looper, and fails for an empty app key.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LevelPlay {
    public enum AdFormat {
        REWARDED
    }

    public static void init(Context context, final LevelPlayInitRequest request, final LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.appKey == null || request.appKey.isEmpty()) {
                    listener.onInitFailed(new LevelPlayInitError("empty app key"));
                } else {
                    listener.onInitSuccess(new LevelPlayConfiguration());
                }
            }
        });
    }
}
