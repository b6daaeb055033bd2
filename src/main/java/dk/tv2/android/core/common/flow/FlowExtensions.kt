/*
 * Collects a Flow from Compose only while the screen is active, so events are not handled while it
 * is stopped.
 */
package dk.tv2.android.core.common.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow while the lifecycle is at least minActiveState, e.g. one-off navigation events.
 */
@Composable
fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
) {
    // The keys restart collection when the flow or the owner changes. flowWithLifecycle stops
    // collecting below minActiveState and collects again when the lifecycle returns to it.
    LaunchedEffect(this, lifecycleOwner) {
        flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect { action(it) }
    }
}
