// Stand-in for com.branovex.sdk.debug.Utils of the vendor player SDK's debug plugin (not served by any
// registry): the text helpers the debug log lines are built with.
package com.branovex.sdk.debug;

import com.branovex.utils.StringUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.concurrent.TimeUnit;

final class Utils {
    private Utils() {
    }

    /** Appends " key: value" to the message. */
    static void append(String key, Object value, StringBuilder message) {
        message.append(' ').append(key).append(": ").append(value);
    }

    static String millisecondTimeToString(long ms) {
        return StringUtils.stringForTime(ms, TimeUnit.MILLISECONDS);
    }

    static String trackIdToString(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_DEFAULT:
                return "Default";
            case C.TRACK_TYPE_AUDIO:
                return "Audio";
            case C.TRACK_TYPE_VIDEO:
                return "Video";
            case C.TRACK_TYPE_TEXT:
                return "Text";
            case C.TRACK_TYPE_METADATA:
                return "Metadata";
            case C.TRACK_TYPE_NONE:
                return "None";
            default:
                return "Unknown(" + trackType + ")";
        }
    }

    static String dataTypeToString(int dataType) {
        switch (dataType) {
            case C.DATA_TYPE_MEDIA:
                return "Media";
            case C.DATA_TYPE_MEDIA_INITIALIZATION:
                return "Init";
            case C.DATA_TYPE_DRM:
                return "DRM";
            case C.DATA_TYPE_MANIFEST:
                return "Manifest";
            case C.DATA_TYPE_TIME_SYNCHRONIZATION:
                return "TimeSync";
            case C.DATA_TYPE_AD:
                return "Ad";
            default:
                return "Unknown(" + dataType + ")";
        }
    }

    static String rangeRequestToString(DataSpec dataSpec) {
        if (dataSpec.position == 0 && dataSpec.length == C.LENGTH_UNSET) {
            return "full";
        }
        String end = dataSpec.length == C.LENGTH_UNSET ? "" : Long.toString(dataSpec.position + dataSpec.length - 1);
        return dataSpec.position + "-" + end;
    }

    static String mediaTimesToString(long startMs, long endMs) {
        return millisecondTimeToString(startMs) + " - " + millisecondTimeToString(endMs);
    }

    static String videoFormatToString(Format format) {
        if (format == null) {
            return "none";
        }
        return "id=" + format.id + ", mime=" + format.sampleMimeType + ", bitrate=" + format.bitrate
                + ", " + format.width + "x" + format.height + ", codecs=" + format.codecs;
    }

    static String decoderCountersToString(DecoderCounters counters) {
        if (counters == null) {
            return "none";
        }
        counters.ensureUpdated();
        return "inits=" + counters.decoderInitCount + ", releases=" + counters.decoderReleaseCount
                + ", rendered=" + counters.renderedOutputBufferCount + ", skipped=" + counters.skippedOutputBufferCount
                + ", dropped=" + counters.droppedBufferCount + ", maxConsecutiveDropped=" + counters.maxConsecutiveDroppedBufferCount;
    }
}
