package IGIM;

import android.content.Context;
import android.speech.SpeechRecognizer;

import org.json.JSONObject;

/**
 * Static entry points for the ChatSpeaker module; EngineActivity passes the request JSON to them
 * unchanged.
 */
public class IMController
{
    public static String regResult;

    public static void InitSDK(Context context, String appkey)
    {
    }

    static public void SetLanguage(final JSONObject objSet)
    {

    }

    static public void SetParamter(final JSONObject objSet)
    {

    }

    static void StartListener(SpeechRecognizer mIat,final JSONObject objSet)
    {
    }

    //录音开始
    static public void StartRecord(final JSONObject objSet)
    {
    }

    static public void StopRecord()
    {
    }
}
