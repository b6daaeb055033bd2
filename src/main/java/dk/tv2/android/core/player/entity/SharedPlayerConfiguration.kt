package dk.tv2.android.core.player.entity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Player settings shared by every video player in the app, such as whether videos start muted.
 * The last player's choice is what the next one starts with.
 */
class SharedPlayerConfiguration {
    data class Configuration(
        val isMutedOnStart: Boolean = true,
    )

    private val _flow = MutableStateFlow(Configuration())
    val flow: StateFlow<Configuration> = _flow.asStateFlow()

    fun update(configuration: Configuration) {
        _flow.value = configuration
    }
}
