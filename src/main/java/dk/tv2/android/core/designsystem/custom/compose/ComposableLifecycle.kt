package dk.tv2.android.core.designsystem.custom.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import dk.tv2.android.core.common.activity.findActivityOrNull

/**
 * Passes the lifecycle events to [onEvent] while this is composed. Fragment aware: the events of
 * the nearest lifecycle owner (a fragment's view when hosted in one); otherwise those of the
 * hosting activity (or the nearest owner when there is no activity).
 */
@Composable
fun ComposableLifecycle(
    fragmentAware: Boolean = false,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
    val localOwner = LocalLifecycleOwner.current
    val activity = findActivityOrNull(LocalContext.current)
    val lifecycleOwner: LifecycleOwner = if (fragmentAware) localOwner else activity as? LifecycleOwner ?: localOwner
    val currentOnEvent = rememberUpdatedState(onEvent)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event -> currentOnEvent.value(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
