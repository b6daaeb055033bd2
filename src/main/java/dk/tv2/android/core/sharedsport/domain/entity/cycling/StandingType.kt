/*
 * Enumerates the five cycling standing categories that a classification can belong to.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

enum class StandingType {
    RIDERS,
    SPRINT,
    MOUNTAIN,
    TEAM,
    YOUTH,
}
