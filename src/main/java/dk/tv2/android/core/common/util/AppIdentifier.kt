package dk.tv2.android.core.common.util

/**
 * id is sent as the app value of ad requests, e.g. "sport" for SPORT.
 */
enum class AppIdentifier (val id: String) {
    NEWS("nyhedscenter"),
    SPORT("sport"),
    WEATHER("vejret"),
    TVTID("tvtid"),
    PLAY("play"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The app whose id occurs in the package name, e.g. NEWS for "dk.tv2.nyhedscenter"; UNKNOWN
         * when none does.
         */
        fun fromPackageName(packageName: String): AppIdentifier =
            entries.firstOrNull { it != UNKNOWN && packageName.contains(it.id) } ?: UNKNOWN

        /**
         * The app name and version as shown to the user, e.g. "NEWS 2024.11-2".
         */
        fun getAppInformation(appIdentifier: AppIdentifier, appVersion: String): String =
            "${appIdentifier.name} $appVersion"
    }
}
