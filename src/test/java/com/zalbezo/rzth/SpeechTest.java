/*
 * Robolectric test of speech recognition through the ChatSpeaker module. A language and extra
 * parameters set beforehand must appear in the recognizer intent when StartRecord begins
 * listening. IMController.regResult keeps the top result, and an error clears it to empty.
 * Robolectric's ShadowSpeechRecognizer exposes the last intent and injects results and errors.
 */
package com.zalbezo.rzth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import IGIM.IMController;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void recordingListensWithLanguageAndParametersAndKeepsTheResult() {
        activity.GameCallInto("{\"module\":\"ChatSpeaker\",\"func\":\"SetLanguage\",\"language\":\"th-TH\"}");
        // Each parameter other than func is expected to become a string extra, so vad_eos appears
        // and func does not.
        activity.GameCallInto("{\"module\":\"ChatSpeaker\",\"func\":\"SetParamter\",\"vad_eos\":\"1500\"}");
        activity.GameCallInto("{\"module\":\"ChatSpeaker\",\"func\":\"StartRecord\"}");
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent intent = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.getAction());
        assertEquals("th-TH", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("1500", intent.getStringExtra("vad_eos"));
        assertFalse(intent.hasExtra("func"));

        Bundle results = new Bundle();
        // Results arrive ranked, and only the first one, "hello there", is expected to be kept.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("hello there", "hello the")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("hello there", IMController.regResult);

        // Stopping, starting again and then raising an error on the earlier recognizer must reset
        // regResult to an empty string rather than keep the old text.
        activity.GameCallInto("{\"module\":\"ChatSpeaker\",\"func\":\"StopRecord\"}");
        activity.GameCallInto("{\"module\":\"ChatSpeaker\",\"func\":\"StartRecord\"}");
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("", IMController.regResult);
    }
}
