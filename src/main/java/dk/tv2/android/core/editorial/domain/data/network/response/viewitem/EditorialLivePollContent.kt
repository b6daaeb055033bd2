package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * A poll readers vote in; embedId is the poll id the vote and result calls take.
 */
data class EditorialLivePollContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.LivePoll,
    val embedId: String,
    val image: String? = null,
    val credit: String? = null,
    val title: String,
    val options: PersistentList<LivePollOption>,
    val isResultPublic: Boolean = false,
    val noIpVoteMarkdown: String? = null,
    val closedPollNoteMarkdown: String? = null,
    val isActive: Boolean = true,
    val responseNoteMarkdown: String? = null,
    val publicResultsMessageMarkdown: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
