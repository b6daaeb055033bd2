// Stand-in for com.branovex.android.player.PlayerView of the vendor player SDK (not served by any
// registry): a FrameLayout that owns its PlayerController (a new one once the last was destroyed). It renders no
// video: its root holds only the views that PlayerViewPlugin components add (thumbnails, subtitles, ...).
package com.branovex.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.branovex.android.PlayerSDK;

public class PlayerView extends FrameLayout implements IPlayerView {
    private final FrameLayout root;
    private PlayerController playerController;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = new FrameLayout(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (PlayerViewPlugin plugin : PlayerSDK.getPlayerViewPlugins()) {
            PlayerViewPlugin.PlayerViewComponent component = plugin.create();
            if (component != null) {
                component.onAttach(this);
            }
        }
    }

    @Override
    public PlayerController getPlayerController() {
        if (playerController == null || playerController.isDestroyed()) {
            playerController = new PlayerController(getContext());
            playerController.attachView(this);
        }
        return playerController;
    }

    /** The layout the plugin views are added to. */
    @Override
    public FrameLayout getRootView() {
        return root;
    }
}
