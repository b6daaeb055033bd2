/*
 * Opens HTTP requests through DefaultHttpDataSource, with cross-protocol redirects turned off and
 * no default request properties. The configured query parameters are appended to every URI it
 * opens. When the first open fails with a 302, 307 or 308 response, open hands each failure to
 * redirect, which resolves the Location header through getRedirectedUrl and opens the target,
 * again with the parameters appended. This repeats until a request succeeds, a response cannot be
 * followed, or MAX_REDIRECTS attempts are used.
 */
package dk.tv2.player.core.player.presto.datasource

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.net.ProtocolException
import java.net.URL

internal class RedirectingHttpDataSource(
    userAgent: String,
    params: Map<String, String>?
) : DefaultHttpDataSource(
    userAgent, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, false, null
) {

    /**
     * A null map becomes an empty one, so appendQueryParameters never has to check for null.
     */
    private val queryParameters = params ?: mapOf()

    override fun open(dataSpec: DataSpec): Long {
        val dataSpecWithQueryParams = dataSpec
            .appendQueryParameters(dataSpec.uri)

        var redirectCount = 0
        try {
            return super.open(dataSpecWithQueryParams)
        } catch (e: HttpDataSource.InvalidResponseCodeException) {
            var error = e
            // The post-increment allows exactly MAX_REDIRECTS calls to redirect; after the
            // twentieth failure the latest error is thrown.
            while (redirectCount++ < MAX_REDIRECTS) {
                try {
                    // The spec passed in is always the original one, but each error carries the
                    // spec of the request that failed, so redirect resolves the next hop against
                    // the most recent URL.
                    return redirect(dataSpecWithQueryParams, error)
                } catch (next: HttpDataSource.InvalidResponseCodeException) {
                    // The same error coming back means it was not a followable redirect
                    if (next == error) throw error
                    error = next
                }
            }
            throw error
        }
    }

    private fun redirect(
        dataSpec: DataSpec,
        initialError: HttpDataSource.InvalidResponseCodeException
    ): Long {
        val responseCode: Int = initialError.responseCode

        // Only these three codes are followed, so a 301 or 303 fails the open with its original
        // error.
        if (responseCode != TEMP_REDIRECT && responseCode != PERM_REDIRECT && responseCode != FOUND) {
            throw initialError
        }
        val locationHeaders: List<String>? = initialError.headerFields[HEADER_LOCATION]
        // A missing Location header, or one with several values, is treated as unfollowable, and
        // the same exception is rethrown.
        if (locationHeaders == null || locationHeaders.size != 1) throw initialError

        val url = URL(initialError.dataSpec.uri.toString())
        val redirectedUrl = getRedirectedUrl(url, locationHeaders.first()).toString()
        val redirectedUri = Uri.parse(redirectedUrl)
        return super.open(dataSpec.appendQueryParameters(redirectedUri))
    }

    /**
     * Builds a copy of the spec whose URI has every parameter added after any existing query, so
     * "?a=1" with {t=x} becomes "?a=1&t=x". Body, positions, length, key and flags are copied
     * unchanged.
     */
    private fun DataSpec.appendQueryParameters(sourceUri: Uri): DataSpec {
        val uriWithQueryParams = sourceUri
            .buildUpon()
            .apply {
                if (queryParameters.isNotEmpty()) {
                    for ((key, value) in queryParameters) {
                        appendQueryParameter(key, value)
                    }
                }
            }
            .build()

        return DataSpec(
            uriWithQueryParams,
            httpBody,
            absoluteStreamPosition,
            position,
            length,
            key,
            flags
        )
    }

    companion object {
        private const val MAX_REDIRECTS = 20
        private const val HEADER_LOCATION = "Location"
        private const val PROTOCOL_HTTPS = "https"
        private const val PROTOCOL_HTTP = "http"
        private const val TEMP_REDIRECT = 307
        private const val PERM_REDIRECT = 308
        private const val FOUND = 302

        private fun getRedirectedUrl(url: URL, headerLocation: String): URL {
            // The two-argument URL constructor resolves headerLocation against url, so both
            // absolute and relative locations work.
            val next = URL(url, headerLocation)

            // The when expression acts only as a guard. ProtocolException is not an
            // InvalidResponseCodeException, so it escapes the retry loop in open.
            when (next.protocol) {
                PROTOCOL_HTTP -> null
                PROTOCOL_HTTPS -> null
                else -> throw ProtocolException("Unsupported protocol redirect: " + next.protocol)
            }
            return next
        }
    }
}
