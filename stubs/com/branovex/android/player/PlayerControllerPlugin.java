// Stand-in for com.branovex.android.player.PlayerControllerPlugin of the vendor player SDK (not served by
// any registry): creates a component for every new PlayerController; the controller tells its components
// what it opens and when it is destroyed, and tells visual components when its views change.
package com.branovex.android.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface PlayerControllerPlugin {
    Component create(PlayerController playerController);

    interface Component {
        /** The key PlayerController.getComponent finds this component by. */
        Class id();

        void onDestroy(PlayerController playerController);

        void onOpenBundle(PlayerController playerController, Bundle bundle);

        void onOpenState(PlayerController playerController, PlayerConfig config);
    }

    interface ComponentViewListener {
        void onComponentViewsChanged(PlayerController playerController);

        Collection<Pair<Integer, View>> scanComponentViews(ViewGroup root);
    }

    interface VisualComponent extends Component, ComponentViewListener {
    }
}
