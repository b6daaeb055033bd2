// Stand-in for com.branovex.android.player.PlayerPlugin of the vendor player SDK (not served by any
// registry): a plugin that supplies the player engine. The stand-in runs no engine; PlayerSDK only keeps
// the registered plugins.
package com.branovex.android.player;

public interface PlayerPlugin {
}
