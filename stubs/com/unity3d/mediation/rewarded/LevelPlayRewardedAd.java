/*
 * Stand-in for the LevelPlay ad SDK's rewarded ad: loadAd makes the ad ready and reports it on the
 * main looper; showAd reports displayed, rewarded and closed, and uses the ad up.
 */
package com.unity3d.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayRewardedAd {
    private final LevelPlayAdInfo adInfo;
    private LevelPlayRewardedAdListener listener;
    private boolean ready;

    public LevelPlayRewardedAd(String adUnitId) {
        adInfo = new LevelPlayAdInfo(adUnitId);
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(adInfo);
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity, String placementName) {
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(adInfo);
            listener.onAdRewarded(new LevelPlayReward(), adInfo);
            listener.onAdClosed(adInfo);
        }
    }
}
