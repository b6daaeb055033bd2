/*
 * Finds the tracking entry, and within it the preroll, whose start-to-stop window contains the
 * current time from the given clock. Both lookups return the first match in list order, so
 * overlapping windows resolve to the earlier element, and no match gives null.
 */
package dk.tv2.player.core.utils.extension

import dk.tv2.player.core.apollo.data.DetailedAdobe
import dk.tv2.player.core.apollo.data.DetailedAdobeTracking
import dk.tv2.player.core.utils.time.CurrentTimeProvider
import dk.tv2.player.core.utils.time.TimeProvider

internal fun List<DetailedAdobeTracking>.active(timeProvider: CurrentTimeProvider = TimeProvider())
       : DetailedAdobeTracking? = this.firstOrNull { it.isCurrent(timeProvider) }
internal fun DetailedAdobeTracking.isCurrent(timeProvider: CurrentTimeProvider): Boolean {
  // Both bounds are inclusive, so a time equal to stop still counts as current.
  return timeProvider.getTime() in this.start..this.stop
}


internal fun DetailedAdobeTracking.currentPreroll(timeProvider: CurrentTimeProvider = TimeProvider())
       : DetailedAdobe? = this.prerolls.firstOrNull { it.isCurrent(timeProvider) }
internal fun DetailedAdobe.isCurrent(timeProvider: CurrentTimeProvider): Boolean {
  return timeProvider.getTime() in this.start..this.stop
}
