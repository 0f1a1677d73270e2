package com.zalbezo.ironsourcesdk;

/**
 * Told how a rewarded ad shown by IronSourceManager ends.
 */
public interface OnAdRewardListener {
    void onFaile(String message);

    void onFinish();
}
