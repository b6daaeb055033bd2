// Stand-in for com.branovex.sdk.debug.DebugOverlayControllerPlugin of the vendor player SDK's debug plugin
// (not served by any registry): writes the controller's state and position into the debug overlay view,
// placed at the configured corner.
package com.branovex.sdk.debug;

import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.utils.ViewScanner;

import java.util.Collection;

class DebugOverlayControllerPlugin implements PlayerControllerPlugin {
    private final DebugPlugin.DebugOverlayPosition position;

    DebugOverlayControllerPlugin(DebugPlugin.DebugOverlayPosition position) {
        this.position = position;
    }

    @Override
    public Component create(PlayerController playerController) {
        return new OverlayComponent(playerController, position);
    }

    private static class OverlayComponent extends AbstractPlayerListener implements VisualComponent {
        private final DebugPlugin.DebugOverlayPosition position;
        private TextView overlay;
        private PlayerController.State state = PlayerController.State.Idle;
        private long positionMs = -1;

        OverlayComponent(PlayerController playerController, DebugPlugin.DebugOverlayPosition position) {
            this.position = position;
            playerController.addPlayerListener(this);
        }

        @Override
        public Class id() {
            return OverlayComponent.class;
        }

        @Override
        public void onStateChanged(PlayerController.State state) {
            this.state = state;
            update();
        }

        @Override
        public void onPlaybackPositionChanged(long playbackPositionMs) {
            this.positionMs = playbackPositionMs;
            update();
        }

        private void update() {
            if (overlay != null) {
                overlay.setText("State: " + state + "\nPosition: " + positionMs + " ms");
            }
        }

        @Override
        public void onDestroy(PlayerController playerController) {
            playerController.removePlayerListener(this);
            overlay = null;
        }

        @Override
        public void onOpenBundle(PlayerController playerController, Bundle bundle) {
        }

        @Override
        public void onOpenState(PlayerController playerController, PlayerConfig config) {
        }

        @Override
        public void onComponentViewsChanged(PlayerController playerController) {
            View view = playerController.getComponentView(DebugPlugin.DEBUG_OVERLAY_ID);
            overlay = view instanceof TextView ? (TextView) view : null;
            if (overlay != null && overlay.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
                params.gravity = gravity(position);
                overlay.setLayoutParams(params);
            }
            update();
        }

        @Override
        public Collection<Pair<Integer, View>> scanComponentViews(ViewGroup root) {
            return ViewScanner.scanComponentView(root, DebugPlugin.DEBUG_OVERLAY_ID, TextView.class);
        }

        private static int gravity(DebugPlugin.DebugOverlayPosition position) {
            switch (position) {
                case LeftTop:
                    return Gravity.LEFT | Gravity.TOP;
                case RightTop:
                    return Gravity.RIGHT | Gravity.TOP;
                case LeftBottom:
                    return Gravity.LEFT | Gravity.BOTTOM;
                case RightBottom:
                    return Gravity.RIGHT | Gravity.BOTTOM;
                default:
                    return Gravity.FILL;
            }
        }
    }
}
