// Stand-in for com.branovex.android.player.PlayerControllerListener of the vendor player SDK (not served
// by any registry): told when a controller is released or destroyed.
package com.branovex.android.player;

public interface PlayerControllerListener {
    void onRelease(PlayerController playerController);

    void onDestroy(PlayerController playerController);
}
