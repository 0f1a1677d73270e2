/*
 * Keeps two static values that the engine can read at any time: the battery percentage and whether
 * the device is charging. InitBatteryState registers one receiver for the sticky battery-changed
 * broadcast on the given activity. Each delivery overwrites both values, so they hold 0 and false
 * only until the first broadcast arrives.
 */
package Device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery state for the engine to read, kept up to date by the system's battery broadcast.
 */
public class BatteryData
{
	public static int batteryPercent;
	public static boolean isCharging;

	private static final BroadcastReceiver batteryReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Multiplying before the integer division keeps the fraction, so level 150 on scale
			// 200 gives 150 * 100 / 200 = 75. A missing scale defaults to 100.
			batteryPercent = level * 100 / scale;
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
			// A full battery also reads as charging.
			isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
		}
	};

	public static void InitBatteryState(Activity activity)
	{
		activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
}
