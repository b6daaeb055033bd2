// Stand-in for com.branovex.android.player.DrmConfigurationListener of the vendor player SDK (not served by
// any registry).
package com.branovex.android.player;

import com.branovex.android.drm.DrmConfiguration;

public interface DrmConfigurationListener {
    void onDrmConfigurationChanged(DrmConfiguration configuration);
}
