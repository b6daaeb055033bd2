/*
 * Serializable promo entry holding display texts, colours, images, link targets and show
 * conditions; isClosed is its only mutable property, so it can be set on an existing instance.
 */
package dk.tv2.android.core.domain.entity.config

import java.io.Serializable

class Promo(
    val id: String = "",
    val sectionId: String = "",
    val android_fallback_url: String = "",
    val backgroundColor: String = "",
    val backgroundImage: String? = null,
    val isCloseable: Boolean = true,
    val enabled: Boolean = false,
    val logoImage: String? = null,
    val position: String = "",
    val subtitle: String = "",
    val textColor: String = "",
    val tintColor: String = "",
    val title: String = "",
    val url: String = "",
    val onlyShowIfUserHasPushTag: String = "",
    val onlyShowIfUserNotHasPushTag: String = "",
    val isOnlyShowIfAppInstalled: Boolean = false,
    val isOnlyShowIfAppNotInstalled: Boolean = false,
    var isClosed: Boolean = false
) : Serializable {
    companion object {
        /**
         * Positional arguments: id is "-1", enabled is false, while isCloseable, both
         * app-installed flags and isClosed are true; the nullable image fields get empty strings,
         * not null.
         */
        val EMPTY = Promo("-1", "", "", "", "", true, false, "", "", "", "", "", "", "", "", "", true, true, true)
    }
}
