package Common;

import android.util.Log;

/**
 * Values that the engine reads back from the Java side.
 */
public class EngineCallback
{
	// "server_name,role_name" of the player, for crash reports
	public static String crashReportUser;

	public static void SetCrashReportUser(String user)
	{
		crashReportUser = user;
		Log.i("EngineCallback", "SetCrashReportUser:" + user);
	}
}
