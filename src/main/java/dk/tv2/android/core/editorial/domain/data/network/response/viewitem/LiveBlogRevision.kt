/*
 * Models one liveblog revision read from JSON: title, live status, optional breaking, question and
 * summary fields, authors and its events.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import com.google.gson.annotations.SerializedName
import kotlinx.collections.immutable.PersistentList

/**
 * Gson fills liveblogSequenceId from the JSON key eventsSequenceId, not from the property name.
 */
data class LiveBlogRevision(

    @SerializedName(value = "eventsSequenceId")
    val liveblogSequenceId: String,

    val title: String,

    val isBreaking: Boolean?,

    val summary: String?,

    val ritzauId: String?,

    val allowQuestions: Boolean?,

    val liveStatus: LiveStatus,

    val serviceURL: String?,

    val authors: EditorialAuthorContent?,

    val events: PersistentList<LiveBlogRevisionEvent>

)
