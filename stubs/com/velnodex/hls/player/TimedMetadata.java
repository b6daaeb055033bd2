// Stand-in for com.velnodex.hls.player.TimedMetadata of the vendor ad-analytics SDK (not served by any
// registry): the ID3 tags of a live stream segment (media id, sequence, type, duration) as a session reads them.
package com.velnodex.hls.player;

public final class TimedMetadata {
    public final String mediaId;
    public final String sequence;
    public final String type;
    public final String duration;

    private TimedMetadata(String mediaId, String sequence, String type, String duration) {
        this.mediaId = mediaId;
        this.sequence = sequence;
        this.type = type;
        this.duration = duration;
    }

    public static TimedMetadata createFromId3Tags(String mediaId, String sequence, String type, String duration) {
        return new TimedMetadata(mediaId, sequence, type, duration);
    }
}
