// Stand-in for com.gemius.sdk.internal.utils.app.AppInfoProvider of the vendor audience-measurement SDK
// (not served by any registry): the app's version and name.
package com.gemius.sdk.internal.utils.app;

public interface AppInfoProvider {
    AppVersion getAppVersion();

    String getAppNameFromDefaultLocale();
}
