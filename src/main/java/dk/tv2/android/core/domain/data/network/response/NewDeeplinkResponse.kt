/*
 * Deeplink target given as a type string and an id, both optional.
 */
package dk.tv2.android.core.domain.data.network.response

class NewDeeplinkResponse (
        val type: String? = null,
        val id: String? = null
)
