package dk.tv2.android.core.common.activity

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

/**
 * The activity a context belongs to: the context itself or the first activity found by unwrapping
 * ContextWrappers; null when there is none (an application or service context).
 */
fun findActivityOrNull(context: Context): ComponentActivity? {
    var current: Context? = context
    while (current != null) {
        if (current is ComponentActivity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

/** As [findActivityOrNull], for a context that must belong to an activity. */
fun Context.findActivity(): ComponentActivity =
    findActivityOrNull(this) ?: throw IllegalStateException("No activity in the context chain of $this")
