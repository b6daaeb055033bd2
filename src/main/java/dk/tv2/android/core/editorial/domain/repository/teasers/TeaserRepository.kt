/*
 * Fetches editorial teaser content from the view-item API in three ways: by list id, by settings
 * parsed from a deep link's query string, or as a teaser deck by urn. Before a news-list request,
 * the selected subject and region ids are looked up in their repositories only when support is
 * flagged; otherwise null is passed for those filters. Each public call catches any exception,
 * logs it with Timber and returns null, so callers see failures as null content.
 */
package dk.tv2.android.core.editorial.domain.repository.teasers

import dk.tv2.android.core.common.deeplink.getQueryKeyValueMap
import dk.tv2.android.core.editorial.domain.data.network.api.ViewItemEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Content
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LabelDisplayMode
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ReelsDeckMode
import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository
import dk.tv2.android.core.editorial.domain.repository.subject.SubjectRepository
import javax.inject.Inject
import timber.log.Timber

class TeaserRepository @Inject constructor(
    private val viewItemApi: ViewItemEditorialApi,
    private val subjectRepository: SubjectRepository,
    private val regionRepository: RegionRepository,
) {
    companion object {
        private const val KEY_ID = "id"
        private const val KEY_IS_REGIONS_SUPPORTED = "supportsRegions"
        /**
         * The deep-link key names sections, but it switches on the subject filter.
         */
        private const val KEY_IS_SUBJECTS_SUPPORTED = "supportsSections"
        private const val KEY_PRIO_ID = "prioId"
        private const val KEY_REELS_DECK_MODE = "reelsDeckMode"
    }

    /**
     * With the default flags, no subject or region filter is sent, and mode and prioId are always
     * null here.
     */
    suspend fun getTeasersFromId(
        id: String,
        supportsSubjects: Boolean = false,
        supportsRegions: Boolean = false
    ): Content? {
        return try {
            val subjects = getSubjects(supportsSubjects)
            val regions = getRegions(supportsRegions)
            viewItemApi.getNewsListViewItems(id = id, subjects = subjects, regions = regions, mode = null, prioId = null)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getTeasersFromDeepLink(deepLink: String): Content? {
        return try {
            val queries = deepLink.getQueryKeyValueMap()

            // A missing id does not stop the request; the empty string is sent as the id.
            val id = queries[KEY_ID] ?: ""
            // Only the presence of these keys counts, so "supportsRegions=false" still turns
            // region filtering on.
            val hasRegionSupport = queries.containsKey(KEY_IS_REGIONS_SUPPORTED)
            val hasSubjectSupport = queries.containsKey(KEY_IS_SUBJECTS_SUPPORTED)

            val prioId = queries[KEY_PRIO_ID]
            val reelsDeckMode = ReelsDeckMode.fromName(queries[KEY_REELS_DECK_MODE])

            val regions = getRegions(hasRegionSupport)
            val subjects = getSubjects(hasSubjectSupport)
            // The mode is the enum constant's name in lowercase, or null when fromName gives no
            // value.
            viewItemApi.getNewsListViewItems(id = id, subjects = subjects, regions = regions, mode = reelsDeckMode?.name?.lowercase(), prioId = prioId)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getTeaserDeck(
        urn: String,
        labelDisplayMode: LabelDisplayMode = LabelDisplayMode.AUTOMATIC,
        teaserStyle: String?,
        maxCount: Int = 5,
    ): Content? {
        return try {
            viewItemApi.getTeaserDeck(
                urn = urn,
                labelDisplayMode = labelDisplayMode.name,
                teaserStyle = teaserStyle,
                maxCount = maxCount
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private suspend fun getRegions(hasSupport: Boolean): String? {
        return if (hasSupport) regionRepository.getIdsForSelectedRegions() else null
    }

    private suspend fun getSubjects(hasSupport: Boolean): String? {
        if (!hasSupport) {
            return null
        }

        // Lowercasing comes before the emptiness check, and an empty id string becomes null, so no
        // subject filter is sent.
        return subjectRepository.getSelectedSubjectIdsString()
            .lowercase()
            .takeIf { it.isNotEmpty() }
    }
}
