/*
 * Wraps the LevelPlay rewarded-ad SDK behind one shared manager for a host game. init reads the
 * app key from the manifest meta-data and starts LevelPlay. Only the success callback runs
 * initRewardedAd, which creates the ad object, starts the first load and attaches a listener. Each
 * showRewardVideo overload sends game, server, role and placement values as server parameters and
 * sets the user id, then either shows the ready ad or starts a new load and toasts a message.
 * Every call shares mRewardedAd and mOnAdRewardListener, so the listener from the latest
 * six-argument show call receives later failure and close events.
 */
package com.zalbezo.ironsourcesdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one rewarded ad unit and one caller listener for the process, reached through getInstance.
 * Show and availability calls create the ad object themselves if init has not done so yet.
 */
public class IronSourceManager {
    public static final String TAG = "IronSourceLog_8.9.1";
    private static IronSourceManager instance; // 单例
    /**
     * Created by initRewardedAd, which also attaches the event listener, or by
     * isRewardedVideoAvailable and showRewardVideo when still null; initRewardedAd always replaces
     * it with a new instance.
     */
    private LevelPlayRewardedAd mRewardedAd;
    /**
     * Set only by the six-argument showRewardVideo; the ad listener reads it on load failure,
     * display failure and close, so while it is null those events are only logged.
     */
    private OnAdRewardListener mOnAdRewardListener;

    // 获取单例实例
    public static IronSourceManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (IronSourceManager.class) {
                if (instance == null) {
                    instance = new IronSourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化广告
     */
    public void init(final Activity activity) {
        Log.d(TAG, "IronSourceManager init");
        // If the package lookup throws, this initial value is what gets logged and passed to
        // initIronSource.
        String app_key = "";
        try {
            // GET_META_DATA is required for metaData to be filled in; the key comes from the
            // IRON_APP_KEY meta-data entry in the manifest.
            Bundle applicationBundle = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            app_key = applicationBundle.getString("IRON_APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "APP_KEY未配置");
        }
        Log.d(TAG, "广告APP_KEY为" + app_key);
        initIronSource(activity, app_key);
    }

    /**
     * Sets server parameters and user id ahead of a show call, without the os_type and place_name
     * entries the show methods add. Example: serverId "s1" and roleId "r9" give game_id,
     * server_id=s1 and role_id=r9. The same userId is set as both the regular and the dynamic user
     * id.
     */
    public void initServiceInfo(final Activity activity, final String serverId, final String roleId, String userId) {
        Log.d(TAG, "initServiceInfo");
        Map<String, String> rewardedParams = new HashMap<String, String>();
        final String gameId = activity.getResources().getString(R.string.zalbezo_id);
        rewardedParams.put("game_id", gameId);
        rewardedParams.put("server_id", serverId);
        rewardedParams.put("role_id", roleId);
        Log.d(TAG, "showRewardVideo initServiceInfo");
        Log.d(TAG, "showRewardVideo gameId:" + gameId);
        Log.d(TAG, "showRewardVideo serverId:" + serverId);
        Log.d(TAG, "showRewardVideo roleId:" + roleId);
        IronSource.setRewardedVideoServerParameters(rewardedParams);
        IronSource.setUserId(userId);
        IronSource.setDynamicUserId(userId);
        Log.d(TAG, rewardedParams.toString());
    }

    private void initIronSource(final Activity activity, final String appKey) {
        Log.d(TAG, "initIronSource " + appKey);
        // Only REWARDED is registered as a legacy format, matching the single rewarded ad unit
        // this class uses.
        List<LevelPlay.AdFormat> legacyAdFormats = Arrays.asList(LevelPlay.AdFormat.REWARDED);

        // Init completes asynchronously: the ad object is built only in onInitSuccess, while
        // onInitFailed just logs and leaves mRewardedAd to the lazy creation in the show and
        // availability methods.
        LevelPlay.init(activity, new LevelPlayInitRequest.Builder(appKey)
                .withLegacyAdFormats(legacyAdFormats)
                .build(), new LevelPlayInitListener() {
            @Override
            public void onInitFailed(LevelPlayInitError error) {
                Log.d(TAG, "onInitFailed:" + error);
            }

            @Override
            public void onInitSuccess(LevelPlayConfiguration configuration) {
                Log.d(TAG, "onInitSuccess:" + configuration.toString());
                initRewardedAd(activity);
            }
        });
    }

    /**
     * Builds the ad from the ironsource_adunit_id string resource, replacing any instance created
     * earlier by a show or availability call, then starts loading and attaches the listener.
     */
    private void initRewardedAd(final Activity activity) {
        mRewardedAd = new LevelPlayRewardedAd(activity.getString(R.string.ironsource_adunit_id));
        Log.d(TAG, "IronSource AdUnit Id:" + activity.getString(R.string.ironsource_adunit_id));
        mRewardedAd.loadAd();
        mRewardedAd.setListener(new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo adInfo) {
                Log.d(TAG, "onAdLoaded");
                Log.d(TAG, adInfo.toString());
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
                Log.d(TAG, "onAdLoadFailed");
                Log.d(TAG, error.toString());
                // Forwards the SDK's error message to the caller when a listener was registered.
                if (mOnAdRewardListener != null) {
                    mOnAdRewardListener.onFaile(error.getErrorMessage());
                }
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                Log.d(TAG, "onAdDisplayed");
                Log.d(TAG, adInfo.toString());
            }

            @Override
            public void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo) {
                // The reward is only logged here; the caller hears about the end of the ad through
                // onFinish in onAdClosed.
                Log.d(TAG, "onAdRewarded");
                Log.d(TAG, reward.toString());
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                Log.d(TAG, "onAdDisplayFailed");
                Log.d(TAG, error.toString());
                if (mOnAdRewardListener != null) {
                    mOnAdRewardListener.onFaile(error.getErrorMessage());
                }
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo adInfo) {
                Log.d(TAG, "onAdClicked");
                Log.d(TAG, adInfo.toString());
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo adInfo) {
                Log.d(TAG, "onAdClosed");
                Log.d(TAG, adInfo.toString());
                // onFinish is tied to the ad closing, not to the reward event.
                if (mOnAdRewardListener != null) {
                    mOnAdRewardListener.onFinish();
                }
            }

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
                Log.d(TAG, "onAdInfoChanged");
                Log.d(TAG, adInfo.toString());
            }
        });
    }

    /**
     * Forwards the host activity's lifecycle to the SDK; call this from the activity's own
     * onResume, and onPause below from its onPause.
     */
    public void onResume(final Activity activity) {
        Log.d(TAG, "onResume");
        IronSource.onResume(activity);
    }

    public void onPause(final Activity activity) {
        Log.d(TAG, "onPause");
        IronSource.onPause(activity);
    }

    public boolean isRewardedVideoAvailable(final Activity activity) {
        // Lazy creation lets readiness be queried before init completes. isAdReady is called
        // twice, so the logged value and the returned value come from separate calls.
        if (mRewardedAd == null) {
            mRewardedAd = new LevelPlayRewardedAd(activity.getString(R.string.ironsource_adunit_id));
        }
        Log.d(TAG, "isRewardedVideoAvailable " + mRewardedAd.isAdReady());
        return mRewardedAd.isAdReady();
    }

    /**
     * 显示广告
     *
     * @param activity Activity对象
     */
    public void showRewardVideo(final Activity activity, String serverId, String roleId, String userId, String placeName) {
        // Guarantees an object for the isAdReady and loadAd calls below even if init has not
        // succeeded yet.
        if (mRewardedAd == null) {
            mRewardedAd = new LevelPlayRewardedAd(activity.getString(R.string.ironsource_adunit_id));
        }

        Log.d(TAG, "IronSource AdUnit Id:" + activity.getString(R.string.ironsource_adunit_id));

        Map<String, String> rewardedParams = new HashMap<String, String>();
        rewardedParams.put("game_id", activity.getResources().getString(R.string.zalbezo_id));
        rewardedParams.put("server_id", serverId);
        rewardedParams.put("role_id", roleId);
        // os_type is fixed at "1" in both show overloads; place_name repeats the placement that is
        // passed to showAd.
        rewardedParams.put("os_type", "1");
        rewardedParams.put("place_name", placeName);
        Log.d(TAG, "showRewardVideo noListener");
        Log.d(TAG, "rewardedParams:" + rewardedParams);
        // Parameters and user ids are applied before the readiness check, so they are set even
        // when no ad is shown.
        IronSource.setRewardedVideoServerParameters(rewardedParams);
        IronSource.setUserId(userId);
        IronSource.setDynamicUserId(userId);
        if (mRewardedAd.isAdReady()) {
            // placeName selects the placement used for this display.
            mRewardedAd.showAd(activity, placeName);
            Log.d(TAG, "showRewardVideo 播放正常");
        } else {
            Log.d(TAG, "showRewardVideo 广告未加载 ");
            // Starts a fresh load so a later call may find an ad ready, while the user sees the
            // ad_not message now.
            mRewardedAd.loadAd();
            try {
                Toast.makeText(activity, activity.getResources().getString(R.string.ad_not), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Toast.makeText throws on a thread without a Looper. This retry shows the toast on
                // the activity's UI thread instead.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getResources().getString(R.string.ad_not), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Same flow as the five-argument overload, but first stores adRewardListener for the ad
     * events. An outer catch only prints the stack trace, so resource or SDK exceptions never
     * reach the caller.
     */
    public void showRewardVideo(final Activity activity, final String serverId, final String roleId, String userId, String placeName, OnAdRewardListener adRewardListener) {
        try {
            // Stored before anything that can throw, so the listener is in place for later load or
            // display failures even if this call fails.
            this.mOnAdRewardListener = adRewardListener;
            if (mRewardedAd == null) {
                mRewardedAd = new LevelPlayRewardedAd(activity.getString(R.string.ironsource_adunit_id));
            }
            Log.d(TAG, "IronSource AdUnit Id:" + activity.getString(R.string.ironsource_adunit_id));

            Map<String, String> rewardedParams = new HashMap<String, String>();
            rewardedParams.put("game_id", activity.getResources().getString(R.string.zalbezo_id));
            rewardedParams.put("server_id", serverId);
            rewardedParams.put("role_id", roleId);
            rewardedParams.put("os_type", "1");
            rewardedParams.put("place_name", placeName);
            Log.d(TAG, "showRewardVideo OnAdRewardListener");
            Log.d(TAG, "rewardedParams:" + rewardedParams);
            IronSource.setRewardedVideoServerParameters(rewardedParams);
            IronSource.setUserId(userId);
            IronSource.setDynamicUserId(userId);
            if (mRewardedAd.isAdReady()) {
                mRewardedAd.showAd(activity, placeName);
                Log.d(TAG, "showRewardVideo 播放正常");
            } else {
                Log.d(TAG, "showRewardVideo 广告未加载 ");
                mRewardedAd.loadAd();
                try {
                    Log.d(TAG, "没有广告观看");
                    Toast.makeText(activity, activity.getResources().getString(R.string.ad_not), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Same UI-thread retry as in the five-argument overload when the direct toast
                    // throws.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, activity.getResources().getString(R.string.ad_not), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
