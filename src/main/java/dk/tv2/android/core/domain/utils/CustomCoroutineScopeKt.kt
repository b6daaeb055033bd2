/*
 * Provides a coroutine exception handler that passes each uncaught exception back out of the
 * handler instead of consuming it.
 */
@file:JvmName("CustomCoroutineScopeKt")

package dk.tv2.android.core.domain.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Extending AbstractCoroutineContextElement keyed by CoroutineExceptionHandler lets it be added to
 * a CoroutineContext and found by that key.
 */
val defaultExeceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        throw exception // rethrows every uncaught exception
    }
}
