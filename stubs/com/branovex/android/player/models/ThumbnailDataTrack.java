// Stand-in for com.branovex.android.player.models.ThumbnailDataTrack of the vendor player SDK (not served
// by any registry): where a stream's seek thumbnails are (an image grid, a BIF or a VTT file, or DASH
// image segments), carried in the open bundle as a Parcelable.
package com.branovex.android.player.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ThumbnailDataTrack implements Parcelable {
    /** 0 = infer from the URL, 1 = JPG grid, 2 = VTT, 3 = BIF. */
    private int type;
    private String url;
    private boolean enableCache;
    private boolean preserveCache;
    private boolean sideloaded;
    private long timeMs = 1000;
    private int gridWidth = 1;
    private int gridHeight = 1;
    private long templateDuration;
    private long startSegmentNumber;
    private long periodStartMs;
    private long periodDurationMs;

    public ThumbnailDataTrack() {
    }

    protected ThumbnailDataTrack(Parcel in) {
        type = in.readInt();
        url = in.readString();
        enableCache = in.readInt() != 0;
        preserveCache = in.readInt() != 0;
        sideloaded = in.readInt() != 0;
        timeMs = in.readLong();
        gridWidth = in.readInt();
        gridHeight = in.readInt();
        templateDuration = in.readLong();
        startSegmentNumber = in.readLong();
        periodStartMs = in.readLong();
        periodDurationMs = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(enableCache ? 1 : 0);
        dest.writeInt(preserveCache ? 1 : 0);
        dest.writeInt(sideloaded ? 1 : 0);
        dest.writeLong(timeMs);
        dest.writeInt(gridWidth);
        dest.writeInt(gridHeight);
        dest.writeLong(templateDuration);
        dest.writeLong(startSegmentNumber);
        dest.writeLong(periodStartMs);
        dest.writeLong(periodDurationMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThumbnailDataTrack> CREATOR = new Creator<ThumbnailDataTrack>() {
        @Override
        public ThumbnailDataTrack createFromParcel(Parcel in) {
            return new ThumbnailDataTrack(in);
        }

        @Override
        public ThumbnailDataTrack[] newArray(int size) {
            return new ThumbnailDataTrack[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** True when the URL has no scheme and is resolved against the stream URL. */
    public boolean isRelativeUrl() {
        return url != null && Uri.parse(url).getScheme() == null;
    }

    public String getAbsoluteUrl(String baseUrl) {
        if (!isRelativeUrl() || baseUrl == null) {
            return url;
        }
        return java.net.URI.create(baseUrl).resolve(url).toString();
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isPreserveCache() {
        return preserveCache;
    }

    public void setSideloaded(boolean sideloaded) {
        this.sideloaded = sideloaded;
    }

    public long getTimeMs() {
        return timeMs;
    }

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    /** Seconds one DASH image segment covers. */
    public long getTemplateDuration() {
        return templateDuration;
    }

    public long getStartSegmentNumber() {
        return startSegmentNumber;
    }

    public long getPeriodStartMs() {
        return periodStartMs;
    }

    public long getPeriodDurationMs() {
        return periodDurationMs;
    }

    /** The DASH image segment URL: $Number$ in the URL template replaced by the segment number. */
    public Uri getSegmentUrl(int segmentNumber) {
        return Uri.parse(url.replace("$Number$", Integer.toString(segmentNumber)));
    }
}
