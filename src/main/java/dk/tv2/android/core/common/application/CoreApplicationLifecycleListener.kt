package dk.tv2.android.core.common.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Observes the process lifecycle: the app is in the background from onStop until the next onStart.
 */
class CoreApplicationLifecycleListener : DefaultLifecycleObserver {

    private val inBackground = MutableStateFlow(true)

    fun isInBackground(): StateFlow<Boolean> = inBackground.asStateFlow()

    override fun onStart(owner: LifecycleOwner) {
        inBackground.value = false
    }

    override fun onStop(owner: LifecycleOwner) {
        inBackground.value = true
    }
}
