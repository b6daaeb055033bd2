// Stand-in for com.branovex.android.player.models.VideoTrackQuality of the vendor player SDK (not served
// by any registry): one selectable video quality.
package com.branovex.android.player.models;

public class VideoTrackQuality {
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;

    public VideoTrackQuality(int bitrate, int width, int height, float frameRate) {
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + bitrate + "bps";
    }
}
