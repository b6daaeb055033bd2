package dk.tv2.android.core.common.coroutine

import javax.inject.Qualifier

/** The dispatcher for CPU work (Dispatchers.Default). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

/** The dispatcher for blocking I/O (Dispatchers.IO). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IODispatcher

/** The application-wide scope on the default dispatcher; lives as long as the process. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope

/** The application-wide scope on the I/O dispatcher (CustomCoroutineScope). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IOScope
