// Stand-in for com.branovex.android.subtitles.SubtitlesStyleObserver of the vendor player SDK (not served
// by any registry): told when the controller's subtitles style changes.
package com.branovex.android.subtitles;

public interface SubtitlesStyleObserver {
    void onStyleChange(SubtitlesStyle newStyle);
}
