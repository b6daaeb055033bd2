// Stand-in for com.branovex.android.player.PlayerViewPlugin of the vendor player SDK (not served by any
// registry): creates a component for every new PlayerView, which may add its own view to it.
package com.branovex.android.player;

import android.view.View;

public interface PlayerViewPlugin {
    PlayerViewComponent create();

    interface PlayerViewComponent {
        void onAttach(PlayerView playerView);

        int getViewElevation();
    }

    /** A component that adds one view, with its id and elevation, to the player view. */
    abstract class SingleViewPlayerViewComponent<V extends View> implements PlayerViewComponent {
        private V view;

        protected abstract int getViewId();

        protected abstract V createView(PlayerView playerView);

        protected abstract void attachView(PlayerView playerView, V view);

        public V getView() {
            return view;
        }

        @Override
        public int getViewElevation() {
            return 0;
        }

        @Override
        public void onAttach(PlayerView playerView) {
            V created = createView(playerView);
            created.setId(getViewId());
            created.setElevation(getViewElevation());
            attachView(playerView, created);
            view = created;
        }
    }
}
