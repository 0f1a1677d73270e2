/*
 * The game's activity runs EngineActivity's onCreate, then installs an SDKDelegate bound to itself
 * as mSdkDelegate.
 */
package com.zalbezo.rzth;

import android.os.Bundle;

import Common.EngineActivity;

public class MainActivity extends EngineActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSdkDelegate = new SDKDelegate(this);
    }
}
