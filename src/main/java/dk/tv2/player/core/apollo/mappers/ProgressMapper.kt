/*
 * Converts a movie fragment's progress into `Progress`, with a null position or duration becoming
 * 0.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Progress
import dk.tv2.player.mobile.fragment.MovieFragment

internal fun MovieFragment.Progress.toProgressViewData(): Progress =
    Progress(position ?: 0, duration ?: 0)
