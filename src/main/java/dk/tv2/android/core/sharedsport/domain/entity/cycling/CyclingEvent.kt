/*
 * Cycling event pairing a preview, which Gson reads from the JSON key "main", with a list of pages
 * that defaults to empty.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.sharedsport.domain.entity.Page
import dk.tv2.android.core.sharedsport.domain.entity.results.CyclingEventPreview

data class CyclingEvent(
    @SerializedName("main")
    val eventPreview: CyclingEventPreview,
    val pages: List<Page> = emptyList(),
)
