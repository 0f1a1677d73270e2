/*
 * Stand-in for the LevelPlay ad SDK's reward, handed over when a rewarded ad pays out.
 */
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
}
