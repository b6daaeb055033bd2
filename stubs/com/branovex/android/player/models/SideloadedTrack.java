// Stand-in for com.branovex.android.player.models.SideloadedTrack of the vendor player SDK (not served by
// any registry): a track given beside the stream in PlayerConfig (thumbnails here).
package com.branovex.android.player.models;

public class SideloadedTrack {
    public enum Type {
        SUBTITLE,
        THUMBNAIL
    }

    public final Type trackType;
    public final String url;
    public final float gridWidth;
    public final float gridHeight;
    public final long intervalMs;

    public SideloadedTrack(Type trackType, String url, float gridWidth, float gridHeight, long intervalMs) {
        this.trackType = trackType;
        this.url = url;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.intervalMs = intervalMs;
    }
}
