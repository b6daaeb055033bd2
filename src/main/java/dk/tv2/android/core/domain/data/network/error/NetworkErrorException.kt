/*
 * Marker IOException with no fields, thrown by ErrorInterceptor for unknown-host and timeout
 * failures.
 */
package dk.tv2.android.core.domain.data.network.error

import java.io.IOException

class NetworkErrorException : IOException()
