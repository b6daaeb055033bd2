/*
 * Pairs a main tournament preview with its page links; pages defaults to an empty list.
 */
package dk.tv2.android.core.sharedsport.domain.entity

import com.google.gson.annotations.SerializedName

data class SportPage(
    @SerializedName("main")
    val main: TournamentPreview,
    val pages: List<Page> = listOf()
)
