// Stand-in for com.branovex.sdk.debug.DebugOverlayPlugin of the vendor player SDK's debug plugin (not
// served by any registry): adds the debug overlay text view (DebugPlugin.DEBUG_OVERLAY_ID) to each
// player view.
package com.branovex.sdk.debug;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlayerViewPlugin;

class DebugOverlayPlugin implements PlayerViewPlugin {
    @Override
    public PlayerViewComponent create() {
        return new SingleViewPlayerViewComponent<TextView>() {
            @Override
            protected int getViewId() {
                return DebugPlugin.DEBUG_OVERLAY_ID;
            }

            @Override
            protected TextView createView(PlayerView playerView) {
                return new TextView(playerView.getContext());
            }

            @Override
            protected void attachView(PlayerView playerView, TextView view) {
                playerView.getRootView().addView(view, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public int getViewElevation() {
                return 200;
            }
        };
    }
}
