/*
 * Robolectric tests of device helpers that the game reaches through the activity's GameCallInto
 * and CallIntFunc JSON entry points. They cover the battery state following the battery broadcast,
 * window brightness set against the system brightness read back, and WAV to MP3 conversion. Each
 * test builds a fresh MainActivity. The battery test sends its own broadcasts and drains the main
 * looper so the receiver has run before the assertions.
 */
package com.zalbezo.rzth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import Device.BatteryData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    @Before
    public void start() {
        // setup() drives create, start and resume, so the engine activity and its delegate are in
        // place before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The scale is fixed at 200, so the expected percent is level / 2: 150 gives 75 and 30 gives
     * 15.
     */
    private void sendBattery(int level, int status) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        // The broadcast is delivered on the main looper. Without idling it, the static fields
        // would still hold their old values at the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryModuleFollowsTheBatteryBroadcast() {
        // The test expects the BatteryModule Init call to register the receiver that the
        // broadcasts below update, so Init must come first.
        activity.GameCallInto("{\"module\":\"BatteryModule\",\"func\":\"Init\"}");
        sendBattery(150, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(75, BatteryData.batteryPercent);
        assertTrue(BatteryData.isCharging);
        // DISCHARGING is neither CHARGING nor FULL, so isCharging turns false.
        sendBattery(30, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(15, BatteryData.batteryPercent);
        assertFalse(BatteryData.isCharging);
    }

    @Test
    public void systemBrightSetsTheWindowAndReadsTheSetting() {
        // 51 / 255 = 0.2, which is the window brightness the assertion checks.
        activity.GameCallInto("{\"module\":\"SystemBright\",\"func\":\"SetBright\",\"bright\":51}");
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // GetBright is expected to read the system setting, not the window value set above, so 77
        // comes back rather than 51.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
        assertEquals(77, activity.CallIntFunc("{\"module\":\"SystemBright\",\"func\":\"GetBright\"}"));
    }

    @Test
    public void convertEncodesAWavToMp3AndSkipsAMissingWav() throws Exception {
        File wav = folder.newFile("voice.wav");
        File mp3 = new File(folder.getRoot(), "voice.mp3");
        writeWav(wav);
        activity.GameCallInto("{\"module\":\"ChatSpeaker\",\"func\":\"Convert\",\"wavPath\":\"" + wav + "\",\"mp3Path\":\"" + mp3 + "\"}");
        byte[] head = Arrays.copyOf(Files.readAllBytes(mp3.toPath()), 3);
        // An MP3 starts either with an ID3 tag or with a frame sync: 0xFF, then a byte whose top
        // three bits are set.
        assertTrue((head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0 || Arrays.equals("ID3".getBytes(), head));

        File missingMp3 = new File(folder.getRoot(), "missing.mp3");
        // Converting a missing WAV must leave no output file and must not finish the activity, so
        // the failure is expected to be handled inside the call.
        activity.GameCallInto("{\"module\":\"ChatSpeaker\",\"func\":\"Convert\",\"wavPath\":\"" + new File(folder.getRoot(), "missing.wav") + "\",\"mp3Path\":\"" + missingMp3 + "\"}");
        assertFalse(missingMp3.exists());
        assertFalse(activity.isFinishing());
    }

    // A quarter second of a 16-bit mono 8 kHz tone
    private static void writeWav(File file) throws Exception {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        // 2000 samples at 8000 Hz make 0.25 s. An amplitude of 8000 stays well inside the short
        // range.
        for (int i = 0; i < 2000; i++) {
            short sample = (short) (Math.sin(i * 0.2) * 8000);
            // ByteArrayOutputStream.write keeps only the low 8 bits, so the low byte goes first
            // and sample >> 8 supplies the high byte, giving little-endian PCM of 4000 bytes.
            pcm.write(sample);
            pcm.write(sample >> 8);
        }
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeBytes("RIFF");
        // DataOutputStream writes big-endian, so each numeric field is byte-reversed into the
        // little-endian order WAV needs. The RIFF size is the 36 header bytes after this field
        // plus the data, here 36 + 4000.
        out.writeInt(Integer.reverseBytes(36 + pcm.size()));
        out.writeBytes("WAVEfmt ");
        // A 16-byte fmt chunk follows, then format 1 (PCM) and 1 channel.
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(8000));
        // Byte rate is 8000 samples/s times 2 bytes, which is 16000. The next fields are a block
        // align of 2 and 16 bits per sample.
        out.writeInt(Integer.reverseBytes(16000));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(pcm.size()));
        pcm.writeTo(out);
        out.close();
    }
}
