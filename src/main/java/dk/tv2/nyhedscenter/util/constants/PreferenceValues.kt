/*
 * Stored preference value naming the production server environment.
 */
package dk.tv2.nyhedscenter.util.constants

object PreferenceValues {
    const val PREFERENCE_VALUE_PRODUCTION_ENVIRONMENT = "production"
}
