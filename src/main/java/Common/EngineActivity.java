/*
 * Hosts the Unity player as the activity's content view and acts as a bridge between game script
 * calls and native services. Every Android lifecycle, configuration, focus and result callback
 * goes both to the Unity player and to a platform delegate in mSdkDelegate. Game calls arrive as
 * JSON strings carrying "module" and "func" keys. They are routed to the platform delegate, speech
 * recording (IMController), MP3 conversion, battery and brightness helpers, or system queries such
 * as package name and expansion file path. Lookups that fail are logged and yield a default value
 * instead of throwing.
 */
package Common;

import Device.BatteryData;
import Device.SystemBright;

import IGIM.IMController;

import Lame.LameUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONObject;

public class EngineActivity extends Activity {

	 // Unity 接口
    protected UnityPlayer     	     mUnityPlayer;
	//平台接口
	protected PlatformBase mSdkDelegate;

	/**
	 * Makes sure the crash-report user is set only once per activity instance, on the first
	 * "SubmitExtendData" call.
	 */
	protected boolean set_report_user = false;
	/**
	 * Display size captured once in onCreate; it is not refreshed on rotation, so later layout
	 * fixes compare against the launch orientation's size.
	 */
	private int screen_width = 0;
	private int screen_height = 0;
	/**
	 * Largest Unity view size seen so far; 0 means no measurement yet.
	 */
	private int view_width = 0;
	private int view_height = 0;





    /**
     * The cutout mode is applied to the window before super.onCreate and setContentView, so the
     * first layout already keeps content out of the notch area. It only runs on API 28 and above,
     * where that field exists.
     */
    protected void onCreate(Bundle savedInstanceState) {
		//刘海屏区域不绘制内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
			getWindow().setAttributes(lp);
		}
		super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		Log.i("SDKDelegate","onCreate screen_width="+screen_width+";screen_height="+screen_height);
		try
		{
			// The app key is read from the manifest meta-data entry "MSC_APPKEY". A failure here,
			// such as no meta-data bundle, is logged and does not stop activity creation.
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String appkey = appInfo.metaData.getString("MSC_APPKEY");
			IMController.InitSDK(getApplicationContext(), appkey);

		}
		catch (Exception e)
		{
			Log.e("ChatSpeaker",e.toString());
		}


	}




	// Quit Unity
    protected void onDestroy ()
    {
        // Unity is shut down before the platform delegate and before the framework's onDestroy.
        // Every lifecycle override dereferences mSdkDelegate, so it must be assigned before these
        // callbacks run.
        mUnityPlayer.quit();


		//平台接口
		mSdkDelegate.onDestroy();
        super.onDestroy();

    }



	// Pause Unity
    protected void onPause()
    {
		//平台接口onPause
		mSdkDelegate.onPause();

        // The delegate is told first, then the framework, and Unity is paused last.
        super.onPause();
        mUnityPlayer.pause();
    }



	// Resume Unity
    protected void onResume()
    {
		//平台接口onResume
		mSdkDelegate.onResume();
        // Same order as onPause: the delegate first, then the framework, and Unity is resumed
        // last.
        super.onResume();
        mUnityPlayer.resume();
    }

	//平台接口onStart
	protected void onStart() {
		// Unlike the other lifecycle hooks, the delegate runs here before the superclass call.
		mSdkDelegate.onStart();
		super.onStart();
	}

	//平台接口onRestart
	protected void onRestart() {
		mSdkDelegate.onRestart();
		super.onRestart();
	}

	protected void onStop() {
		mSdkDelegate.onStop();
		super.onStop();
	}


	//平台接口onNewIntent
	public void onNewIntent(Intent intent) {
		mSdkDelegate.onNewIntent(intent);
		super.onNewIntent(intent);

	}

	//平台接口onActivityResult
	public void onActivityResult(int requestCode, int resultCode, Intent data) {


		mSdkDelegate.onActivityResult(requestCode, resultCode, data);	

		super.onActivityResult(requestCode, resultCode, data);
		
	
	}


	// 设置Unity适配界面宽和高，防止出现黑边
	private void setViewWidthAndHeight() {
		// Keeps the maximum of each dimension independently and never shrinks. For example, after
		// a 1080x2340 view followed by a 2340x1080 view, it holds 2340x2340.
		if (mUnityPlayer.getView().getWidth() > view_width) {
			view_width = mUnityPlayer.getView().getWidth();
		}

		if (mUnityPlayer.getView().getHeight() > view_height) {
			view_height = mUnityPlayer.getView().getHeight();
		}
	}

	// Unity需要重置界面大小，防止屏幕切换时，出现黑边
	private void resetUnityLayout()
	{
		// The layout width falls back to the launch screen width until a view width has been
		// recorded.
		setViewWidthAndHeight();
		if (view_width == 0) {
			mUnityPlayer.getView().getLayoutParams().width = screen_width;
			Log.i("SDKDelegate","resetUnityLayout layout_width="+screen_width);
		} else {
			mUnityPlayer.getView().getLayoutParams().width = view_width;
			Log.i("SDKDelegate","resetUnityLayout layout_width="+view_width);
		}

		// A recorded height is used only if it fits the launch screen height. For example, with
		// screen_height 1080 and view_height 2340, the layout height becomes 1080.
		if (view_height != 0 && view_height <= screen_height) {
			mUnityPlayer.getView().getLayoutParams().height = view_height;
			Log.i("SDKDelegate","resetUnityLayout layout_height="+view_height);
		} else {
			mUnityPlayer.getView().getLayoutParams().height = screen_height;
			Log.i("SDKDelegate","resetUnityLayout layout_height="+screen_height);
		}
	}


	// 屏幕配置变化时重置Unity界面并通知平台接口
	public void onConfigurationChanged(Configuration newConfig)
	{
		// The Unity layout is resized before Unity receives the new configuration, so Unity
		// redraws at the corrected size.
		super.onConfigurationChanged(newConfig);
		resetUnityLayout();
		mUnityPlayer.configurationChanged(newConfig);
		mSdkDelegate.onConfigurationChanged(newConfig);
	}


    // Notify Unity of the focus change.
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Each focus change refreshes the stored maximum view size that resetUnityLayout later
        // relies on.
        super.onWindowFocusChanged(hasFocus);

		//Unity设置宽高
		setViewWidthAndHeight();

        mUnityPlayer.windowFocusChanged(hasFocus);

		mSdkDelegate.onWindowFocusChanged(hasFocus);

    }


	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}



    // Force event injection by overriding dispatchKeyEvent().
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, such as a repeated key or a character string, go straight to
        // Unity. All other key events follow normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }





    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    /**
     * Key and motion events that no view consumed are handed to Unity, and its result becomes the
     * handled flag.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }


	public void InitBuglySDK()
	{
	}

	/**
	 * Fire-and-forget entry point taking a JSON string. Any parse error, a missing "module" or
	 * "func" key, or a failure in a handler is caught and logged, so the caller never sees an
	 * exception. Unknown modules and functions are ignored.
	 */
	public void GameCallInto(final String param_string)
	{

		Log.i("GameCallInto", "GameCallInto:" + param_string);
		try
		{
			JSONObject paramJob = new JSONObject(param_string);
			String strmodule = paramJob.getString("module");
			String strfunc = paramJob.getString("func");

			//平台SDK接口
			if(strmodule.equals("SDKPlatform"))
			{
					// Every SDKPlatform call is forwarded with the full JSON. The crash-report
					// user is derived afterwards, as "server_name,role_name", e.g. "S1,Hero".
					mSdkDelegate.callMethodCallback(strfunc, param_string);
					//上报角色信息
					if(strfunc.equals("SubmitExtendData") && !set_report_user)
					{
						// The flag is set before the name lookups. If "server_name" or "role_name"
						// is missing, the exception ends this call, and later calls will not
						// retry.
						set_report_user = true;
						String put_user = paramJob.getString("server_name")+","+paramJob.getString("role_name");
						EngineCallback.SetCrashReportUser(put_user);

					}
			}
			else
			if(strmodule.equals("PhonePhoto"))
			{
				GameCallIntoCustom(param_string);
			}
			else
			if(strmodule.equals("SDKBudly") ||
				strmodule.equals("SDKIFLYTEK"))
			{

			}
			else
			if(strmodule.equals("BatteryModule"))
			{
				BatteryData.InitBatteryState(this);
			}
			else
			if(strmodule.equals("ChatSpeaker"))
			{
				// The whole JSON object is passed to each IMController handler, which picks out
				// its own keys.
				if(strfunc.equals("StartRecord"))
				{
					IMController.StartRecord(paramJob);
				}
				else
				if(strfunc.equals("StopRecord"))
				{
					IMController.StopRecord();
				}
				else
				if(strfunc.equals("SetLanguage"))
				{
					IMController.SetLanguage(paramJob);
				}
				else
				if(strfunc.equals("SetParamter"))
				{
					IMController.SetParamter(paramJob);
				}
				else
				if(strfunc.equals("Convert"))
				{
					// The conversion runs synchronously on the calling thread, and the log line
					// fires only after convertmp3 returns.
					String strwavfile = paramJob.getString("wavPath");
					String strmp3file = paramJob.getString("mp3Path");
					LameUtil.convertmp3(strwavfile,strmp3file);
					Log.i("Lame","Convert Finished!!!");
				}

			}
			else
				if(strmodule.equals("SystemBright"))
					if(strfunc.equals("SetBright"))
					{
						// A missing or non-integer "bright" throws, and the exception is caught
						// and logged below.
						int brightness = paramJob.getInt("bright");
						SystemBright.SetBright(this,brightness);
					}

		}
		catch(Exception ex)
		{
			Log.e("GameCallInto", ex.toString());
		}

	}


	//Unity获取数值接口回调
	public int CallIntFunc(final String param_string)
	{
		// Returns 0 for unknown modules, unknown functions and any exception. Only SDKPlatform and
		// SystemBright/GetBright produce another value.
		int iret=0;
		String strmodule="";
		String strfunc="";
		try
		{
			JSONObject paramJob = new JSONObject(param_string);
			strmodule = paramJob.getString("module");
			strfunc = paramJob.getString("func");

			//平台SDK接口
			if(strmodule.equals("SDKPlatform"))
			{

				// The delegate's result is returned directly and skips the default at the end.
				return mSdkDelegate.CallIntFunc(strfunc, param_string);


			}
			else
				if(strmodule.equals("SDKBudly") ||
						strmodule.equals("SDKIFLYTEK"))
				{

				}
				else
					if(strmodule.equals("SystemBright"))
					{
							if(strfunc.equals("GetBright"))
							{
									iret =  SystemBright.getSystemBrightness(this);
							}
					}

		}
		catch(Exception ex)
		{
			Log.e("CallIntFunc", ex.toString());
		}


		return iret;
	}

	//Unity获取布尔接口回调
	public Boolean CallBoolFunc(final String param_string)
	{
		// Returns false unless an SDKPlatform call returns something else through the delegate.
		Boolean bret=false;
		String strmodule="";
		String strfunc="";
		try
		{
			JSONObject paramJob = new JSONObject(param_string);
			strmodule = paramJob.getString("module");
			strfunc = paramJob.getString("func");

			//平台SDK接口
			if(strmodule.equals("SDKPlatform"))
			{

				return mSdkDelegate.CallBoolFunc(strfunc, param_string);


			}
			else
				if(strmodule.equals("SDKBudly") ||
						strmodule.equals("SDKIFLYTEK"))
				{

				}



		}
		catch(Exception ex)
		{
			Log.e("CallBoolFunc", ex.toString());
		}


		return bret;
	}

	/**
	 * Returns "" for unknown modules, unknown functions or errors. SDKSystem answers GetIMEI,
	 * GetPackageName and GetObbPath locally.
	 */
	public String CallStringFunc(final String param_string)
	{
		String stargs_ret = "";
		String strmodule="";
		String strfunc="";
		try
		{
			JSONObject paramJob = new JSONObject(param_string);
			strmodule = paramJob.getString("module");
			strfunc = paramJob.getString("func");

			//平台SDK接口
			if(strmodule.equals("SDKPlatform"))
			{

				return mSdkDelegate.CallStringFunc(strfunc, param_string);


			}
			else
				if(strmodule.equals("SDKBudly") ||
						strmodule.equals("SDKIFLYTEK"))
				{

				}
				else
					if (strmodule.equals("SDKSystem"))
					{
						if (strfunc.equals("GetIMEI"))
						{
							// Needs the phone-state permission. A SecurityException falls through
							// to the outer catch, which returns "".
							return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

                        }
						else if (strfunc.equals("GetPackageName"))
						{
								try
								{
									// A lookup failure is printed and yields "" instead of
									// reaching the outer handler.
									PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
									return pi.packageName;
								}
								catch(Exception e){e.printStackTrace();}

								return "";
						}
						else
						{
							if(strfunc.equals("GetObbPath"))
							{
								String strmain_obb_file = "";
								try
								{
									//文件首缀,包名
									String pkg_name = getPackageName();
									//版本号
									int version_code = getPackageManager().getPackageInfo(pkg_name,0).versionCode;
									// The search walks down from the installed versionCode to 0
									// under the external storage directory's
									// Android/obb/<package>/ folder.
									int select_version = 0;
									int buff_obb_version = 0;
									File sdcard = Environment.getExternalStorageDirectory();
									boolean isExist = false;
									// 从当前版本号往下查找存在的主obb包
									do
									{
										// Example with versionCode 5: it checks main.5.<pkg>.obb,
										// then 4, and so on down to 0. When a file exists, the
										// loop stops on that path.
										buff_obb_version = version_code-select_version;
										strmain_obb_file = "main."+buff_obb_version+"."+pkg_name+".obb";
										//取得主obb包位置
										strmain_obb_file = sdcard.toString()+"/Android/obb/"+pkg_name+"/"+strmain_obb_file;
										isExist = fileIsExists(strmain_obb_file);
										// If no file exists, select_version reaches version_code +
										// 1, ending the loop. The path last built, for version 0,
										// is then returned even though the file does not exist.
										if(!isExist && (select_version <= version_code) )
											 select_version++;
									}while(!isExist&&(select_version <= version_code));
								}catch (PackageManager.NameNotFoundException e)
								{
									e.printStackTrace();
									return "";
								}


								Log.i("GetObbPath",strmain_obb_file);
								return strmain_obb_file;
							}
						}

					}

		}
		catch(Exception ex)
		{
			Log.e("CallStringFunc", ex.toString());
		}


		return stargs_ret;
	}

	/**
	 * Reports whether a path exists. Any exception from File or exists(), such as a
	 * SecurityException, counts as "not found".
	 */
	public boolean fileIsExists(String strFile)
	{
		try
		{
			File f=new File(strFile);
			if(!f.exists())
			{
				return false;
			}

		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}

	/**
	 * Handler for the "PhonePhoto" module, called with the raw JSON string. It does nothing here.
	 */
	public void GameCallIntoCustom(final String param_string)
	{

	}
}
