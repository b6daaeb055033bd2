// Stand-in for com.branovex.android.player.models.SubtitleTrack of the vendor player SDK (not served by
// any registry): a subtitle track of the open stream.
package com.branovex.android.player.models;

public class SubtitleTrack {
    private final String url;
    private final String language;

    public SubtitleTrack(String url, String language) {
        this.url = url;
        this.language = language;
    }

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }
}
