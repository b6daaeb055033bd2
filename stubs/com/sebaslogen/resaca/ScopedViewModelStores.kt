// Stand-in for resaca (io.github.sebaslogen:resaca / resacahilt), not served by the registry: the store of view
// models scoped to a composable. Each composable call site gets its own ViewModelStore, kept (in a ViewModel of the
// surrounding owner, so it outlives configuration changes) until the composable leaves the composition for good.
package com.sebaslogen.resaca

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.util.UUID

/** Holds one ViewModelStore per scoped composable of its owner. */
class ScopedViewModelStores : ViewModel() {
    private val stores = mutableMapOf<String, ViewModelStore>()

    fun storeFor(id: String): ViewModelStore = stores.getOrPut(id) { ViewModelStore() }

    fun release(id: String) {
        stores.remove(id)?.clear()
    }

    override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}

/**
 * A ViewModelStoreOwner for the calling composable: its own store, the surrounding owner's default factory (Hilt's
 * for an entry point) and creation extras. The store is cleared when the composable is disposed, unless the activity
 * is only changing configuration.
 */
@Composable
fun rememberScopedViewModelStoreOwner(key: Any?): ViewModelStoreOwner {
    val parent = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner for a scoped view model" }
    val stores = ViewModelProvider(parent)[ScopedViewModelStores::class.java]
    val id = rememberSaveable(key) { UUID.randomUUID().toString() } + ":" + key
    val activity = LocalContext.current.findActivity()
    DisposableEffect(id) {
        onDispose {
            if (activity?.isChangingConfigurations != true) stores.release(id)
        }
    }
    val store = stores.storeFor(id)
    return object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        override val viewModelStore: ViewModelStore = store
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = (parent as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: ViewModelProvider.NewInstanceFactory()
        override val defaultViewModelCreationExtras: CreationExtras
            get() = (parent as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
