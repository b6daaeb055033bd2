/*
 * Preference key under which the server environment choice is stored.
 */
package dk.tv2.nyhedscenter.util.constants

object PreferencesKeys {
    const val PREFERENCE_KEY_SERVER_ENVIRONMENT = "serverEnvironment"
}
