// Stand-in for com.branovex.android.player.AbstractPlayerControllerListener of the vendor player SDK (not
// served by any registry): a PlayerControllerListener whose callbacks do nothing.
package com.branovex.android.player;

public abstract class AbstractPlayerControllerListener implements PlayerControllerListener {
    @Override
    public void onRelease(PlayerController playerController) {
    }

    @Override
    public void onDestroy(PlayerController playerController) {
    }
}
