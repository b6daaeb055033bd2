/*
 * Pairs a link type with the value string it targets.
 */
package dk.tv2.android.core.domain.entity

class Link(
        val linkType: LinkType,
        val value: String
)
