/*
 * Stand-in for the LevelPlay ad SDK's configuration, handed over on a successful init.
 */
package com.unity3d.mediation;

public class LevelPlayConfiguration {
}
