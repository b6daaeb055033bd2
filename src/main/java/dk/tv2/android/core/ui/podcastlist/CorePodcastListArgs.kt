/*
 * Arguments for the podcast list: the app it belongs to, NEWS when none is given.
 */
package dk.tv2.android.core.ui.podcastlist

import dk.tv2.android.core.common.util.AppIdentifier
import java.io.Serializable

data class CorePodcastListArgs(
    val appIdentifier: AppIdentifier = AppIdentifier.NEWS,
) : Serializable
