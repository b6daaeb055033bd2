// Stand-in for com.branovex.android.player.MetadataListener of the vendor player SDK (not served by any
// registry).
package com.branovex.android.player;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public interface MetadataListener {
    void onMetadata(List<Metadata.Entry> metadata);
}
