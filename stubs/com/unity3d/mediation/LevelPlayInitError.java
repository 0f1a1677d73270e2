/*
 * Stand-in for the LevelPlay ad SDK's init error: a message.
 */
package com.unity3d.mediation;

public class LevelPlayInitError {
    private final String message;

    public LevelPlayInitError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
