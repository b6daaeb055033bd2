/*
 * Whether a byline is drawn in its simple or extended form.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

enum class BylineLayout {
    SIMPLE,
    EXTENDED,
}
