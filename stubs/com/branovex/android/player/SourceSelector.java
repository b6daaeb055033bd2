// Stand-in for com.branovex.android.player.SourceSelector of the vendor player SDK (not served by any
// registry): an app-supplied source choice the controller keeps across a lifecycle release.
package com.branovex.android.player;

public interface SourceSelector {
}
