/*
 * Turns each Apollo tracking payload into its matching core tracking model by passing its fields
 * to the constructor. Adobe passes seven fields, and each of the others passes one string or
 * object.
 */
package dk.tv2.player.ovp.contentinfo

import dk.tv2.player.core.apollo.data.Tracking
import dk.tv2.player.core.meta.tracking.AdobeTracking
import dk.tv2.player.core.meta.tracking.ConvivaTracking
import dk.tv2.player.core.meta.tracking.GallupTracking
import dk.tv2.player.core.meta.tracking.NielsenTracking

internal fun Tracking.Adobe.toTracking() =
        AdobeTracking(id, programTitle, title, seriesTitle, type, labels, category)

internal fun Tracking.Conviva.toTracking() = ConvivaTracking(trackingString)

internal fun Tracking.Gallup.toTracking() = GallupTracking(trackingString)

internal fun Tracking.Nielsen.toTracking() = NielsenTracking(trackingObject)
