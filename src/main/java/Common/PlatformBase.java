package Common;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Base of a platform delegate: EngineActivity hands it its lifecycle and the game's "SDKPlatform"
 * calls. Each member does nothing, and the Call*Func members answer EngineActivity's defaults.
 */
public class PlatformBase
{
	public void onStart()
	{
	}

	public void onRestart()
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onStop()
	{
	}

	public void onDestroy()
	{
	}

	public void onNewIntent(Intent intent)
	{
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
	}

	public void callMethodCallback(String strfunc, String param_string)
	{
	}

	public int CallIntFunc(String strfunc, String param_string)
	{
		return 0;
	}

	public boolean CallBoolFunc(String strfunc, String param_string)
	{
		return false;
	}

	public String CallStringFunc(String strfunc, String param_string)
	{
		return "";
	}
}
