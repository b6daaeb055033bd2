// Stand-in for resaca (io.github.sebaslogen:resaca), not served by the registry: hiltViewModelScoped as some files
// import it, from the resaca package itself; the same function as com.sebaslogen.resaca.hilt.hiltViewModelScoped.
package com.sebaslogen.resaca

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

@Composable
inline fun <reified T : ViewModel> hiltViewModelScoped(key: Any? = null): T =
    com.sebaslogen.resaca.hilt.hiltViewModelScoped<T>(key)

@Composable
inline fun <reified T : ViewModel, reified VMF> hiltViewModelScoped(
    key: Any? = null,
    noinline creationCallback: (VMF) -> T,
): T = com.sebaslogen.resaca.hilt.hiltViewModelScoped<T, VMF>(key, creationCallback)
