/*
 * Robolectric tests of MainActivity as an engine host. They check that the UnityPlayer view it
 * holds follows the lifecycle, layout and input events. They also check that the SDKSystem string
 * calls and malformed calls answer as expected, and that the androidx.tracing helpers hand back
 * their inputs. Each test keeps the ActivityController so it can drive lifecycle steps by hand.
 * The player records its state as a string and its last injected event, and the assertions read
 * both.
 */
package com.zalbezo.rzth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import com.unity3d.player.UnityPlayer;
import com.zalbezo.ironsourcesdk.IronSourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private UnityPlayer player;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The tests rely on EngineActivity adding the player as the first child of the content
        // view, since the cast fails otherwise.
        player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startHostsTheRunningUnityPlayer() {
        assertEquals("running", player.state);
    }

    @Test
    public void lifecycleReachesTheUnityPlayer() {
        // Pause and resume must reach the player, and its state is checked after each step.
        controller.pause();
        assertEquals("paused", player.state);
        controller.resume();
        assertEquals("running", player.state);
        List<String> adLog = new ArrayList<String>();
        // IronSourceManager is expected to log onPause and onResume under its TAG, which shows
        // that SDKDelegate passes the lifecycle on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(IronSourceManager.TAG)) {
            adLog.add(item.msg);
        }
        assertTrue(adLog.containsAll(Arrays.asList("onPause", "onResume")));
        // A full cycle ending in destroy must leave the player quit.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertEquals("quit", player.state);
    }

    @Test
    public void unityLayoutKeepsTheLargestSizeWithHeightCappedAtTheScreen() {
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The player is laid out at 300x200, then at 100 wide and 50 px taller than the screen.
        // After the focus changes and a configuration change, the activity is expected to keep the
        // largest width seen (300) and cap the height at the screen height.
        player.layout(0, 0, 300, 200);
        activity.onWindowFocusChanged(true);
        player.layout(0, 0, 100, screenHeight + 50);
        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        assertEquals(300, player.getLayoutParams().width);
        assertEquals(screenHeight, player.getLayoutParams().height);
    }

    @Test
    public void keyAndTouchEventsReachTheUnityPlayer() {
        // This constructor builds an ACTION_MULTIPLE event that carries characters, and
        // dispatchKeyEvent is expected to hand even that kind to the player.
        KeyEvent multiple = new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0);
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertSame(multiple, player.lastEvent);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, down));
        assertSame(down, player.lastEvent);
        // A touch-down at (1, 1).
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onTouchEvent(touch));
        assertSame(touch, player.lastEvent);
    }

    @Test
    public void systemStringsAnswerPackageImeiAndObbPath() throws Exception {
        // The expected package name is the application id of this build.
        assertEquals("com.zalbezo.rzth", activity.CallStringFunc("{\"module\":\"SDKSystem\",\"func\":\"GetPackageName\"}"));

        // The permission is granted first because reading the device id requires READ_PHONE_STATE.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        assertEquals("358240051111110", activity.CallStringFunc("{\"module\":\"SDKSystem\",\"func\":\"GetIMEI\"}"));

        String getObbPath = "{\"module\":\"SDKSystem\",\"func\":\"GetObbPath\"}";
        File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.zalbezo.rzth");
        // With no OBB on disk, the expected path is version 0 in the package's obb folder on
        // external storage.
        assertEquals(obbDir + "/main.0.com.zalbezo.rzth.obb", activity.CallStringFunc(getObbPath));
        File older = new File(obbDir, "main.30.com.zalbezo.rzth.obb");
        // Once a main OBB file for version 30 exists, GetObbPath is expected to return that file's
        // path instead.
        assertTrue(obbDir.mkdirs() && older.createNewFile());
        assertEquals(older.getPath(), activity.CallStringFunc(getObbPath));
    }

    @Test
    public void malformedJsonOrUnknownModuleGivesDefaults() {
        // None of these calls may throw. Bad JSON, a JSON array and an unknown module all fall
        // back to the defaults 0, false and an empty string. GameCallInto returns nothing, so
        // reaching the next line is its check.
        activity.GameCallInto("{module");
        assertEquals(0, activity.CallIntFunc("{module"));
        assertFalse(activity.CallBoolFunc("not json"));
        assertEquals("", activity.CallStringFunc("[]"));
        assertEquals("", activity.CallStringFunc("{\"module\":\"Unknown\",\"func\":\"GetIMEI\"}"));
    }

    @Test
    public void traceHelpersHandBackWhatTheyWereGiven() {
        // The assertions only compare what comes back with what went in, and the last call passes
        // if building does not throw.
        Uri origin = Uri.parse("https://example.com");
        List<WebSourceParams> params = Collections.singletonList(new WebSourceParams.Builder(origin).build());
        WebSourceRegistrationRequest request = Trace$$ExternalSyntheticApiModelOutline0.m(params, origin).build();
        assertEquals(params, request.getSourceParams());
        assertEquals(origin, request.getTopOriginUri());
        List<WebTriggerParams> triggers = Collections.singletonList(new WebTriggerParams.Builder(origin).build());
        assertEquals(triggers, Trace$$ExternalSyntheticApiModelOutline0.m_3(triggers, origin).build().getTriggerParams());
        assertEquals("hello", Trace$$ExternalSyntheticApiModelOutline0.m("hello", null).getData());
        Trace$$ExternalSyntheticApiModelOutline0.m().build();
    }
}
