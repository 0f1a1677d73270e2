/*
 * Wraps the Android SpeechRecognizer in static state shared by every caller. InitSDK must run
 * first to create the recognizer. SetLanguage and SetParamter then store the settings that each
 * later StartRecord builds into its recognition intent. The top recognition result is published in
 * regResult once the recognizer reports results.
 */
package IGIM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class IMController
{
    /**
     * Reset to "" at the start of each recording and replaced with the best match when results
     * arrive. It stays "" if recognition fails.
     */
    public static String regResult;

    static SpeechRecognizer mIat;
    // Language and extra parameters of the next recordings
    static String mLanguage;
    /**
     * Accumulates extras across calls and is never cleared, so a key set once stays in every later
     * recording intent.
     */
    static Bundle mParams = new Bundle();

    public static void InitSDK(Context context, String appkey)
    {
        // Both StartRecord and StopRecord dereference this recognizer, so it must be created
        // before either is called.
        mIat = SpeechRecognizer.createSpeechRecognizer(context);
    }

    static public void SetLanguage(final JSONObject objSet)
    {
        mLanguage = objSet.optString("language");
    }

    static public void SetParamter(final JSONObject objSet)
    {
        Iterator<String> keys = objSet.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            // The routing keys "module" and "func" are skipped. Every other key is stored as a
            // string, and a repeated key overwrites the previous value.
            if (!key.equals("module") && !key.equals("func"))
            {
                mParams.putString(key, objSet.optString(key));
            }
        }
    }

    static void StartListener(SpeechRecognizer mIat,final JSONObject objSet)
    {
        mIat.setRecognitionListener(new RecognitionListener()
        {
            public void onResults(Bundle results)
            {
                // Only the first, highest-ranked candidate is kept. A null or empty list leaves
                // the previous regResult.
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts != null && !texts.isEmpty())
                {
                    regResult = texts.get(0);
                }
            }

            public void onError(int error)
            {
                Log.e("ChatSpeaker", "onError:" + error);
            }

            public void onReadyForSpeech(Bundle params) {}
            public void onBeginningOfSpeech() {}
            public void onRmsChanged(float rmsdB) {}
            public void onBufferReceived(byte[] buffer) {}
            public void onEndOfSpeech() {}
            public void onPartialResults(Bundle partialResults) {}
            public void onEvent(int eventType, Bundle params) {}
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // If SetLanguage was never called, mLanguage is null. The stored extras are added after
        // it, so a "language" entry among them would take its place.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLanguage);
        intent.putExtras(mParams);
        mIat.startListening(intent);
    }

    //录音开始
    static public void StartRecord(final JSONObject objSet)
    {
        // The result is cleared before listening starts, so callers polling regResult cannot read
        // text from an earlier recording.
        regResult = "";
        StartListener(mIat, objSet);
    }

    static public void StopRecord()
    {
        // Ends audio capture, and results are still delivered afterwards to the listener set in
        // StartListener.
        mIat.stopListening();
    }
}
