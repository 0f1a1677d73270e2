package Device;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness, 0 to 255 as the game gives and reads it.
 */
public class SystemBright
{
	// The activity window's brightness
	public static void SetBright(Activity activity, int brightness)
	{
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = brightness / 255.0f;
		activity.getWindow().setAttributes(lp);
	}

	// The system's brightness setting
	public static int getSystemBrightness(Activity activity) throws Settings.SettingNotFoundException
	{
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
	}
}
