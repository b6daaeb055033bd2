// Stand-in for com.gemius.sdk.internal.usertracking.tcstring.AppLifecycleInfoProvider of the vendor
// audience-measurement SDK (not served by any registry): tells listeners when the app enters the
// foreground or background.
package com.gemius.sdk.internal.usertracking.tcstring;

public interface AppLifecycleInfoProvider {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onAppEnteredForeground();

        void onAppEnteredBackground();
    }
}
