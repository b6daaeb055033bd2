/*
 * Factory that gives each PlayerController its own DebugPlayerControllerComponent, all sharing one
 * DebugPlugin whose flags decide what gets logged.
 */
package com.branovex.sdk.debug;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerPlugin;

class DebugPlayerControllerPlugin implements PlayerControllerPlugin {
    private final DebugPlugin debugPlugin;

    DebugPlayerControllerPlugin(DebugPlugin debugPlugin) {

        this.debugPlugin = debugPlugin;
    }

    @Override
    public Component create(PlayerController controller) {
        return new DebugPlayerControllerComponent(controller, debugPlugin);
    }
}
