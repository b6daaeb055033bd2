// Stand-in for com.branovex.android.player.VideoFilterConfiguration of the vendor player SDK (not served by
// any registry): the largest video size track selection may pick (-1: no limit).
package com.branovex.android.player;

public class VideoFilterConfiguration {
    public final int maxWidth;
    public final int maxHeight;

    public VideoFilterConfiguration(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
