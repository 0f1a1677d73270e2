/*
 * Stand-in for the Unity engine's player view, which can't be had here. It is a plain FrameLayout
 * made from the activity, with only the members that EngineActivity calls, and keeps its own state:
 * running, paused or quit, and the last input event it was given.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public String state = "running";
    public InputEvent lastEvent;

    public UnityPlayer(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }

    public void quit() {
        state = "quit";
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "running";
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        lastEvent = event;
        return true;
    }
}
