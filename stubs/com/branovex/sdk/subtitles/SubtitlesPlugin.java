// Stand-in for com.branovex.sdk.subtitles.SubtitlesPlugin of the vendor player SDK (not served by any
// registry): adds a SubtitlesView (SUBTITLES_VIEW_ID) to every player view and makes it a component view
// of the view's controller, so the controller's subtitles style reaches it.
package com.branovex.sdk.subtitles;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branovex.android.PlayerSDK;
import com.branovex.android.Plugin;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlayerViewPlugin;
import com.branovex.android.utils.ViewScanner;

import java.util.Collection;

public class SubtitlesPlugin extends Plugin {
    public static final int SUBTITLES_VIEW_ID = R.id.presto_branovex_subtitles_view;

    @Override
    protected void register() {
        PlayerSDK.register(new PlayerViewPlugin() {
            @Override
            public PlayerViewComponent create() {
                return new SingleViewPlayerViewComponent<SubtitlesView>() {
                    @Override
                    protected int getViewId() {
                        return SUBTITLES_VIEW_ID;
                    }

                    @Override
                    protected SubtitlesView createView(PlayerView playerView) {
                        return new SubtitlesView(playerView.getContext());
                    }

                    @Override
                    protected void attachView(PlayerView playerView, SubtitlesView view) {
                        playerView.getRootView().addView(view, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                };
            }
        });
        PlayerSDK.register(new PlayerControllerPlugin() {
            @Override
            public Component create(PlayerController playerController) {
                return new SubtitlesViewComponent();
            }
        });
    }

    @Override
    public String getId() {
        return "subtitles";
    }

    private static class SubtitlesViewComponent implements PlayerControllerPlugin.VisualComponent {
        @Override
        public Class id() {
            return SubtitlesViewComponent.class;
        }

        @Override
        public void onDestroy(PlayerController playerController) {
        }

        @Override
        public void onOpenBundle(PlayerController playerController, Bundle bundle) {
        }

        @Override
        public void onOpenState(PlayerController playerController, PlayerConfig config) {
        }

        @Override
        public void onComponentViewsChanged(PlayerController playerController) {
            View view = playerController.getComponentView(SUBTITLES_VIEW_ID);
            if (view instanceof SubtitlesView && playerController.getSubtitlesStyle() != null) {
                ((SubtitlesView) view).onStyleChange(playerController.getSubtitlesStyle());
            }
        }

        @Override
        public Collection<Pair<Integer, View>> scanComponentViews(ViewGroup root) {
            return ViewScanner.scanComponentView(root, SUBTITLES_VIEW_ID, SubtitlesView.class);
        }
    }
}
