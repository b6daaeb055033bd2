// Stand-in for resaca-hilt (io.github.sebaslogen:resacahilt), not served by the registry: hiltViewModelScoped, a
// Hilt view model that lives as long as the composable that asks for it (see ScopedViewModelStores).
package com.sebaslogen.resaca.hilt

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import com.sebaslogen.resaca.rememberScopedViewModelStoreOwner

@Composable
inline fun <reified T : ViewModel> hiltViewModelScoped(key: Any? = null): T =
    hiltViewModel<T>(rememberScopedViewModelStoreOwner(key), key?.toString())

@Composable
inline fun <reified T : ViewModel, reified VMF> hiltViewModelScoped(
    key: Any? = null,
    noinline creationCallback: (VMF) -> T,
): T = hiltViewModel<T, VMF>(rememberScopedViewModelStoreOwner(key), key?.toString(), creationCallback)
