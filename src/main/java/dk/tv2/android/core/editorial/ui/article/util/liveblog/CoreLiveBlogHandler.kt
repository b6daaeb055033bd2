/*
 * Applies live blog changes to an editorial list and returns a new list inside an update result,
 * never changing the list passed in. onLiveBlogUpdate asks the repository for a revision and, when
 * its sequence id differs, applies each revision event through
 * updateResultWithLiveBlogRevisionEvent. That method inserts added posts near the top and swaps in
 * updated posts by postId. updateEditorialListWithNextLiveBlogItems fetches the next page and
 * splices it in where the LiveblogNext placeholder sits. The only held state is the injected
 * repository, and each change builds a fresh persistent list.
 */
package dk.tv2.android.core.editorial.ui.article.util.liveblog

import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogNextContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogPostContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogRevisionEvent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveblogRevisionEventType
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList

class CoreLiveBlogHandler @Inject constructor(
    private val articleRepository: ArticleRepository,
) {

    suspend fun onLiveBlogUpdate(
        editorialList: EditorialList?,
        articleId: String,
        pinnedViewId: String?
    ): CoreLiveBlogHandlerUpdateResult {
        // If not live blog, return
        if (editorialList == null ||
            editorialList.dataContext?.isLive != true ||
            editorialList.dataContext?.liveblogSequenceId.isNullOrBlank()) {
            // Lists that are not live or have no sequence id come back unchanged, with no
            // repository call.
            return CoreLiveBlogHandlerUpdateResult(editorialList)
        }

        // Get revision; if no revision, return
        val revision = articleRepository.getLiveBlogRevision(articleId, editorialList.dataContext?.liveblogSequenceId!!)
            ?: return CoreLiveBlogHandlerUpdateResult(editorialList)

        // Same revision, return
        if (editorialList.dataContext?.liveblogSequenceId == revision.liveblogSequenceId) {
            // Matching ids mean nothing has changed since the last check, so no events are
            // applied.
            return CoreLiveBlogHandlerUpdateResult(editorialList)
        }

        // Updated revision, update article view item
        val editorialListWithUpdatedSequenceId = editorialList.copy(dataContext = editorialList.dataContext?.copy(liveblogSequenceId = revision.liveblogSequenceId))

        // The sequence id is advanced before any events run, so the next call compares against
        // this revision.
        var updateResult = CoreLiveBlogHandlerUpdateResult(editorialListWithUpdatedSequenceId)

        // Events are reversed because each ADD inserts above the current top post. For events [A,
        // B], B is applied first and A then lands above it, giving A, B in list order.
        revision.events.reversed().forEach { event ->
            updateResult = updateResultWithLiveBlogRevisionEvent(updateResult, event, pinnedViewId)
        }

        return updateResult
    }

    suspend fun updateEditorialListWithNextLiveBlogItems(
        editorialList: EditorialList?,
        item: LiveBlogNextContent,
        articleId: String
    ): CoreLiveBlogHandlerUpdateResult {
        if (editorialList == null) {
            // Unlike onLiveBlogUpdate, a null input or a null fetch gives a result whose list is
            // null, not the input list.
            return CoreLiveBlogHandlerUpdateResult()
        }

        val nextEditorialList =
            articleRepository.getLiveBlogNext(articleId, item.nextId, item.page)
                ?: return CoreLiveBlogHandlerUpdateResult()

        val updatedEditorialList = updateWithNextLiveBlogItemEditorialList(editorialList, nextEditorialList)

        return CoreLiveBlogHandlerUpdateResult(editorialList = updatedEditorialList)
    }

    /**
     * Once any ADD is applied, the new-items flag stays true for the rest of the events. A null
     * list, or a type that fromValue does not recognise, leaves the result as it was.
     */
    private fun updateResultWithLiveBlogRevisionEvent(
        result: CoreLiveBlogHandlerUpdateResult,
        event: LiveBlogRevisionEvent,
        pinnedViewId: String?
    ): CoreLiveBlogHandlerUpdateResult {
        val resultEditorialList = result.editorialList ?: return result
        val type = LiveblogRevisionEventType.fromValue(event.type) ?: return result

        val updatedEditorialList = when (type) {
            LiveblogRevisionEventType.ADD -> addViewItemToEditorialListLiveBlogTop(resultEditorialList, event.post, pinnedViewId)
            LiveblogRevisionEventType.UPDATE -> updateLiveBlogItem(resultEditorialList, event.post)
        }

        return CoreLiveBlogHandlerUpdateResult(
            editorialList = updatedEditorialList,
            isLiveBlogWithNewItems = (type == LiveblogRevisionEventType.ADD || result.isLiveBlogWithNewItems)
        )
    }

    /**
     * Inserts before the first live blog post that is not the pinned one, so the pinned post stays
     * above it. For example, [Header, Pinned, P1] with new post N gives [Header, Pinned, N, P1].
     */
    private fun addViewItemToEditorialListLiveBlogTop(
        editorialList: EditorialList,
        viewItem: ViewItem,
        pinnedViewId: String?
    ): EditorialList {
        if (editorialList.items.isNullOrEmpty()) return editorialList

        // Index for the first live blog post from the top of the list,
        // ignoring the pinned post.
        val index = editorialList.items?.indexOfFirst { viewItem ->
            viewItem is LiveBlogPostContent && viewItem.postId != pinnedViewId
        } ?: -1

        if (index == -1 || index > editorialList.items!!.lastIndex) {
            // If there is no unpinned live blog post, the new item is dropped and the list is
            // returned as is.
            return editorialList
        }

        val newItems = editorialList.items!!.toMutableList().apply { add(index, viewItem) }

        return editorialList.copy(items = newItems.toPersistentList())
    }

    /**
     * Every post whose postId matches is replaced by the revised post, and a null items list stays
     * null.
     */
    private fun updateLiveBlogItem(
        editorialList: EditorialList,
        post: LiveBlogPostContent
    ): EditorialList =
        editorialList.copy(
            items = editorialList.items?.map { viewItem ->
                if (viewItem is LiveBlogPostContent && viewItem.postId == post.postId) {
                    post
                } else viewItem
            }?.toPersistentList()
        )

    /**
     * Replaces the LiveblogNext placeholder with the fetched page's items at the same position:
     * [P1, Next] plus [P2, P3] gives [P1, P2, P3].
     */
    private fun updateWithNextLiveBlogItemEditorialList(
        editorialList: EditorialList,
        nextEditorialList: EditorialList
    ): EditorialList {
        // An empty or missing next page leaves the placeholder in place.
        if (editorialList.items.isNullOrEmpty() || nextEditorialList.items.isNullOrEmpty()) return editorialList

        val itemIndex = editorialList.items?.indexOfFirst { viewItem ->
            viewItem is EditorialViewItem && viewItem.viewType == EditorialViewItemType.LiveblogNext
        } ?: -1

        if (itemIndex == -1 || itemIndex > editorialList.items!!.lastIndex) {
            return editorialList
        }

        val newItems = editorialList.items!!.toMutableList().apply {
            // Removing the placeholder first lets addAll start at its old index.
            removeAt(itemIndex)
            addAll(itemIndex, nextEditorialList.items!!)
        }

        return editorialList.copy(items = newItems.toPersistentList())
    }
}
