/*
 * Robolectric tests of the rewarded-ad path, from the game's SDKPlatform calls through SDKDelegate
 * to IronSourceManager. In these tests the ad SDK records the server parameters and user id last
 * set, and reports load and show callbacks. That lets the tests check which parameters a show
 * sends, that a shown ad is used up and then reloaded, that showing with no ready ad toasts a
 * message, and that a listener hears the close.
 */
package com.zalbezo.rzth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.zalbezo.ironsourcesdk.IronSourceManager;
import com.zalbezo.ironsourcesdk.OnAdRewardListener;
import com.zalbezo.ironsourcesdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private static final String IS_AVAILABLE = "{\"module\":\"SDKPlatform\",\"func\":\"isRewardedVideoAvailable\"}";
    /**
     * SHOW carries all four fields that the show path reads.
     */
    private static final String SHOW = "{\"module\":\"SDKPlatform\",\"func\":\"showRewardVideo\",\"server_id\":\"s7\",\"role_id\":\"r9\",\"user_id\":\"u3\",\"place_name\":\"DailyBonus\"}";

    private MainActivity activity;

    @Before
    public void start() {
        // The first assertion of the show test relies on setup() leaving an ad already loaded.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showRewardVideoShowsTheReadyAdThenToastsAndReloads() {
        assertTrue(activity.CallBoolFunc(IS_AVAILABLE));
        activity.GameCallInto(SHOW);
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", activity.getString(R.string.zalbezo_id));
        params.put("server_id", "s7");
        params.put("role_id", "r9");
        params.put("os_type", "1");
        params.put("place_name", "DailyBonus");
        // A show is expected to send game_id from resources, the server and role ids, os_type 1
        // and the placement as parameters, and to send the user id separately.
        assertEquals(params, IronSource.serverParameters);
        assertEquals("u3", IronSource.userId);
        // No toast is shown while an ad was ready.
        assertEquals(0, ShadowToast.shownToastCount());
        // Showing uses the ad up, so it stays unavailable until the next load.
        assertFalse(activity.CallBoolFunc(IS_AVAILABLE));

        activity.GameCallInto(SHOW);
        // With no ad ready, the second show toasts ad_not. Idling the main looper then lets the
        // reload finish, and the ad becomes available again.
        assertEquals(activity.getString(R.string.ad_not), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.CallBoolFunc(IS_AVAILABLE));
    }

    @Test
    public void bothShowOverloadsReturnFromAWorkerThreadWhenNoAdIsReady() throws InterruptedException {
        // This show uses up the ready ad, so both worker calls below take the no-ad path.
        activity.GameCallInto(SHOW);
        Thread noListener = new Thread(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.getInstance().showRewardVideo(activity, "s1", "r1", "u1", "Shop");
            }
        });
        Thread withListener = new Thread(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.getInstance().showRewardVideo(activity, "s1", "r1", "u1", "Shop", null);
            }
        });
        for (Thread worker : new Thread[] {noListener, withListener}) {
            // Each show runs off the main thread and must return within 5 seconds. Daemon threads
            // keep a stuck call from holding up the test JVM.
            worker.setDaemon(true);
            worker.start();
            worker.join(5000);
            assertFalse(worker.isAlive());
        }
        // The toasts are expected only after the main looper is idled, one for each worker, which
        // makes 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.ad_not), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitExtendDataSendsServiceInfoAndSetsTheCrashReportUserOnce() {
        // SubmitExtendData is expected to send only game_id and the two ids, with no os_type or
        // place_name. It also sets the crash report user to server_name and role_name joined by a
        // comma.
        activity.GameCallInto("{\"module\":\"SDKPlatform\",\"func\":\"SubmitExtendData\",\"server_id\":\"s1\",\"role_id\":\"r1\",\"user_id\":\"u1\",\"server_name\":\"Siam\",\"role_name\":\"Naga\"}");
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", activity.getString(R.string.zalbezo_id));
        params.put("server_id", "s1");
        params.put("role_id", "r1");
        assertEquals(params, IronSource.serverParameters);
        assertEquals("u1", IronSource.userId);
        assertEquals("Siam,Naga", Common.EngineCallback.crashReportUser);

        // A second submit replaces the server parameters, but the crash report user keeps its
        // first value. The missing role_id and user_id arrive as empty strings.
        activity.GameCallInto("{\"module\":\"SDKPlatform\",\"func\":\"SubmitExtendData\",\"server_id\":\"s2\",\"server_name\":\"Other\",\"role_name\":\"Role\"}");
        assertEquals("s2", IronSource.serverParameters.get("server_id"));
        assertEquals("Siam,Naga", Common.EngineCallback.crashReportUser);
    }

    @Test
    public void listenerHearsOnFinishWhenTheAdCloses() {
        final List<String> events = new ArrayList<String>();
        // The call is made with an ad ready after setup. In these tests showAd reports displayed,
        // rewarded and closed before it returns, so by the next line the listener must have heard
        // only onFinish.
        IronSourceManager.getInstance().showRewardVideo(activity, "s1", "r1", "u1", "Shop", new OnAdRewardListener() {
            @Override
            public void onFaile(String message) {
                events.add("onFaile " + message);
            }

            @Override
            public void onFinish() {
                events.add("onFinish");
            }
        });
        assertEquals(Collections.singletonList("onFinish"), events);
    }
}
