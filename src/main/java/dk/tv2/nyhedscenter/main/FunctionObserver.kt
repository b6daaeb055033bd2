/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each changed value to it.
 */
package dk.tv2.nyhedscenter.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T): Unit {
        this.function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    /**
     * Equality compares the wrapped function delegates, so two wrappers around one function are
     * equal, and hashCode follows the same delegate.
     */
    override fun equals(other: Any?): Boolean {
        // Any other object, even a plain Observer without a function delegate, is never equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return (this as FunctionAdapter).getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return (this as FunctionAdapter).getFunctionDelegate().hashCode()
    }
}
