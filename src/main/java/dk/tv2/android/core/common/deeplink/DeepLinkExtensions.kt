package dk.tv2.android.core.common.deeplink

import android.net.Uri

/**
 * The query parameters of this link by name; of a repeated name the first value wins.
 */
fun String.getQueryKeyValueMap(): Map<String, String> {
    val uri = Uri.parse(this)
    if (uri.isOpaque) return emptyMap()
    return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
}
