// Stand-in for com.branovex.android.player.IPlayerView of the vendor player SDK (not served by any
// registry): a view that owns a PlayerController.
package com.branovex.android.player;

public interface IPlayerView {
    PlayerController getPlayerController();
}
