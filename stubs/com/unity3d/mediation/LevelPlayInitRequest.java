/*
 * Stand-in for the LevelPlay ad SDK's init request: it keeps the app key; the ad formats are taken
 * and not used.
 */
package com.unity3d.mediation;

import java.util.List;

public class LevelPlayInitRequest {
    final String appKey;

    LevelPlayInitRequest(String appKey) {
        this.appKey = appKey;
    }

    public static class Builder {
        private final String appKey;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder withLegacyAdFormats(List<LevelPlay.AdFormat> adFormats) {
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(appKey);
        }
    }
}
