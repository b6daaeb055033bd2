// Stand-in for com.branovex.android.player.TrackRendererPlugin of the vendor player SDK (not served by any
// registry): a plugin that adds track renderers; PlayerSDK only keeps the registered plugins.
package com.branovex.android.player;

public interface TrackRendererPlugin {
}
