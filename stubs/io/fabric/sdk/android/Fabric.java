package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-reporting/analytics SDK: starts nothing and sends nothing.
 */
public class Fabric {

    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * Drops the given kits, which the real builder keeps for build().
         */
        public Builder kits(Kit... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
