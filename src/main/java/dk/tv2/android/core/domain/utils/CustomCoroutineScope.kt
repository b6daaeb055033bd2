package dk.tv2.android.core.domain.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A scope for repository work that outlives any screen, on the I/O dispatcher unless told
 * otherwise; a failing child does not cancel the others.
 */
class CustomCoroutineScope(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher
}
