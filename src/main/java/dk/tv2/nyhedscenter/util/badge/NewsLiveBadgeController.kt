/*
 * Contract for showing a badge string and removing it again.
 */
package dk.tv2.nyhedscenter.util.badge

interface NewsLiveBadgeController {
    fun setBadge(badge : String)
    fun clearBadge()
}
