package dk.tv2.android.core.ui.reellist

import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.player.entity.CoreVideo
import java.io.Serializable

/**
 * The reel feed to open: the app, where it was opened from, and the reel to start with (none: the
 * feed's first page). Serializable so it can be stored in the fragment's argument Bundle.
 */
data class CoreReelListArgs(
    val appIdentifier: AppIdentifier,
    val navigationSource: String,
    val coreVideo: CoreVideo? = null,
    val reelId: String? = null,
) : Serializable
