// Stand-in for com.branovex.android.player.AbrConfiguration of the vendor player SDK (not served by any
// registry): the adaptive bitrate method of a PlayerConfig.
package com.branovex.android.player;

public class AbrConfiguration {
    public final int method;

    private AbrConfiguration(Builder builder) {
        this.method = builder.method;
    }

    public static class Builder {
        private int method;

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public AbrConfiguration get() {
            return new AbrConfiguration(this);
        }
    }
}
