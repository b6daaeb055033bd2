// Stand-in for com.branovex.android.subtitles.SubtitlesStyle of the vendor player SDK (not served by any
// registry): how subtitles are drawn (font size, colours, typeface), built with SubtitlesStyle.Builder.
// Each "override" flag says whether the value replaces the one the subtitle track carries.
package com.branovex.android.subtitles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

public class SubtitlesStyle {
    public final int fontSize;
    public final boolean overrideFontSize;
    public final int backgroundColor;
    public final boolean overrideBackgroundColor;
    public final int regionColor;
    public final boolean overrideRegionColor;
    public final Typeface typeface;
    public final boolean overrideStyle;

    private SubtitlesStyle(Builder builder) {
        fontSize = builder.fontSize;
        overrideFontSize = builder.overrideFontSize;
        backgroundColor = builder.backgroundColor;
        overrideBackgroundColor = builder.overrideBackgroundColor;
        regionColor = builder.regionColor;
        overrideRegionColor = builder.overrideRegionColor;
        typeface = builder.typeface;
        overrideStyle = builder.overrideStyle;
    }

    public static class Builder {
        private int fontSize;
        private boolean overrideFontSize;
        private int backgroundColor = Color.TRANSPARENT;
        private boolean overrideBackgroundColor;
        private int regionColor = Color.TRANSPARENT;
        private boolean overrideRegionColor;
        private Typeface typeface = Typeface.DEFAULT;
        private final boolean overrideStyle;

        private Builder(Context context, boolean overrideStyle) {
            this.overrideStyle = overrideStyle;
            this.fontSize = Math.round(16 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        public static Builder create(Context context, boolean overrideStyle) {
            return new Builder(context, overrideStyle);
        }

        public Builder fontSize(int fontSize, boolean override) {
            this.fontSize = fontSize;
            this.overrideFontSize = override;
            return this;
        }

        public Builder backgroundColor(int color, boolean override) {
            this.backgroundColor = color;
            this.overrideBackgroundColor = override;
            return this;
        }

        public Builder regionColor(int color, boolean override) {
            this.regionColor = color;
            this.overrideRegionColor = override;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            if (typeface != null) {
                this.typeface = typeface;
            }
            return this;
        }

        public SubtitlesStyle get() {
            return new SubtitlesStyle(this);
        }
    }
}
