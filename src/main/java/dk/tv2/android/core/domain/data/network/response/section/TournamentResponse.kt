/*
 * Describes one tournament within a section. When Gson reads it, @SerializedName maps snake_case
 * keys such as sport_identifier onto the camelCase properties, and the other fields match by name.
 */
package dk.tv2.android.core.domain.data.network.response.section

import com.google.gson.annotations.SerializedName

class TournamentResponse(
    var title: String? = null,
    var identifier: String? = null,
    @SerializedName("sport_identifier")
    var sportIdentifier: String? = null,
    @SerializedName("template_identifier")
    var templateIdentifier: String? = null,
    @SerializedName("sport_name")
    var sportName: String? = null,
    @SerializedName("section_identifier")
    var sectionIdentifier: String? = null,
    var index: Int? = null)
