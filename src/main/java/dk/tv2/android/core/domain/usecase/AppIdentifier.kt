/*
 * Fixed set of app identities, each paired with a string id.
 */
package dk.tv2.android.core.domain.usecase

enum class AppIdentifier (val id: String) {
    NEWS("nyhedscenter"),
    SPORT("sport"),
    WEATHER("vejret"),
    UNKNOWN("unknown")
}
