/*
 * Reads the host app's version and display name from the Android package manager and application
 * info. The label resource is resolved under the root locale, so the name does not follow the
 * device language. Each failure falls back to a safe value: an unknown version, the current-locale
 * string, or an empty string. The only state held is the Context passed in, which every method
 * reads.
 */
package com.gemius.sdk.internal.utils.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.gemius.sdk.internal.log.SDKLog;

import java.util.Locale;

public class AppInfoProviderImpl implements AppInfoProvider {

    private static final String TAG = "AppInfoProviderImpl";

    private final Context context;

    public AppInfoProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public AppVersion getAppVersion() {
        try {
            final PackageManager packageManager = context.getPackageManager();
            // A missing package manager gives an unknown version instead of throwing.
            if (packageManager == null) return AppVersion.unknown();

            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) return AppVersion.unknown();

            final String versionName = packageInfo.versionName;
            // getLongVersionCode packs versionCodeMajor into the upper 32 bits and versionCode
            // into the lower 32. It is only available from API level 28.
            final long versionCode = getVersionCode(packageInfo);
            return new AppVersion(versionName, versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.e(TAG, "Failed to resolve app version", e);
            return AppVersion.unknown();
        }
    }

    private long getVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    @Override
    public String getAppNameFromDefaultLocale() {
        // The root locale matches only resources that have no locale qualifier. For example,
        // values/strings.xml is chosen over values-da/strings.xml on a Danish device.
        return getAppNameFromLocale(Locale.ROOT);
    }

    private String getAppNameFromLocale(Locale locale) {
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            int label = applicationInfo.labelRes;
            // A labelRes of 0 means no resource id was set. In that case the label is read from
            // the literal nonLocalizedLabel text instead.
            if (label == 0) {
                return getNonLocalizedLabel(applicationInfo);
            } else {
                try {
                    Resources resourcesInDefaultLocale = getLocalizedResources(locale);
                    return resourcesInDefaultLocale.getString(label);
                } catch (Exception e) {
                    SDKLog.w(TAG, "Failed to get app name from default locale, fallback to current locale", e);
                    return context.getString(label);
                }
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "Failed to get app name, fallback to empty String", e);
            return "";
        }
    }

    private String getNonLocalizedLabel(ApplicationInfo applicationInfo) {
        CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
        if (nonLocalizedLabel == null) {
            SDKLog.e(TAG, "Non-localized label is null, fallback to empty String");
            return "";
        }

        return nonLocalizedLabel.toString();
    }

    private Resources getLocalizedResources(Locale locale) {
        // The configuration is copied so the app context's own configuration is left unchanged.
        // Only the new context returned by createConfigurationContext sees the overridden locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);

        return localizedContext.getResources();
    }
}
