/*
 * Marker IOException with no message or fields, used to signal a server-side failure.
 */
package dk.tv2.android.core.domain.data.network.error

import java.io.IOException

class ServerErrorException : IOException()
