/*
 * Lists the kinds of link that a Link can carry.
 */
package dk.tv2.android.core.domain.entity

enum class LinkType {
    external,
    deeplink,
    mpx,
    ovp,
    article,
    prio,
    appservice,
    decms
}
