/*
 * Reports whether the entire string matches Android's WEB_URL pattern, not merely whether it
 * contains a URL.
 */
package dk.tv2.android.core.common.string

import android.util.Patterns

object URLValidator {

    fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches()
    }
}
