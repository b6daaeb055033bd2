/*
 * Describes one section from a network response: its identity, colour, type, sort order, region
 * dependence, statistics and tournament list. Every field is mutable and nullable with a null
 * default, so a key absent from the payload stays null instead of failing construction.
 */
package dk.tv2.android.core.domain.data.network.response.section

data class SectionResponse(var identifier: String? = null,
                           var title: String? = null,
                           var hex_color: String? = null,
                           var type: String? = null,
                           var statistics: ChartbeatSectionResponse? = null,
                           var depends_on_region: Boolean? = null,
                           var sort_order: Int? = null,
                           var vocabulary_sections: List<String>? = null,
                           var section_tournaments: List<TournamentResponse>? = null,
                           var associated_sport_id: String? = null,
                           var tournament_id: String? = null)
