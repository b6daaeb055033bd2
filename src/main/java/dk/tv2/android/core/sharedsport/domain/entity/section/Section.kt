/*
 * Immutable description of one sport section, in which the tournament urn and the action may be
 * absent.
 */
package dk.tv2.android.core.sharedsport.domain.entity.section

data class Section(
    val id: String,
    val sport: String,
    val tournamentUrn: String? = null,
    val type: SectionType,
    val title: String,
    val icon: String,
    val action: Action? = null,
) {
    companion object {
        /**
         * Placeholder section with blank strings, no urn and the EDITORIAL type.
         */
        val EMPTY = Section("", "", null, SectionType.EDITORIAL, "", "")
    }
}
