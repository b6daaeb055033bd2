/*
 * Launch arguments for the section screen, made Serializable to fit in a fragment Bundle.
 */
package dk.tv2.nyhedscenter.sectionlist.section

import java.io.Serializable

data class SectionFragmentArgs(
    val deepLink: String? = null,
    val id: String? = null,
    val isHome: Boolean = false,
    val title: String = "",
    val newsListId: String? = null
) : Serializable
