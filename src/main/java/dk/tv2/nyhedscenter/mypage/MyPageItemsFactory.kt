/*
 * Builds the ordered rows of a settings page from string-array resources, then adjusts them to the
 * login state, the developer flag and the push token. getPageItems runs four steps on one new list
 * in a fixed order: it adds a title-less log-in row first, then one row per resource title tagged
 * by its position in tags, then writes summaries to fixed positions, and finally changes
 * visibility and summaries per tag. The regions row summary comes from the regions controller, and
 * building the list may select and save a region when none is selected.
 */
package dk.tv2.nyhedscenter.mypage

import android.content.res.Resources
import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.android.core.domain.interfaces.IRegionsController
import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.nyhedscenter.R

class MyPageItemsFactory(
    resources: Resources,
    private val regionsController: IRegionsController
) {

    /**
     * Titles pair with tags by position starting at tags[1], so more than seven titles would index
     * past the end of tags.
     */
    private val titles = resources.getStringArray(R.array.settings_titles)
    private val summaries = resources.getStringArray(R.array.settings_summaries)
    private val tags = arrayOf(
        PAGE_ITEM_LOG_IN,
        PAGE_ITEM_NOTIFICATIONS,
        PAGE_ITEM_SECTIONS,
        PAGE_ITEM_REGIONS,
        PAGE_ITEM_LOG_OUT,
        PAGE_ITEM_DEVELOPER_MODE,
        PAGE_ITEM_VERSION,
        PAGE_ITEM_PUSH_ID
    )

    fun getPageItems(
        loginCredentials: LoginCredentials?,
        hasDeveloperMode: Boolean,
        token: String
    ): List<MyPageItem> {
        // The order matters, because addSummaries and modifyList both expect the rows that the
        // first two steps add.
        val list = mutableListOf<MyPageItem>().apply {
            addLogInItem(this)
            addTitles(this)
            addSummaries(this)
            modifyList(this, loginCredentials, hasDeveloperMode, token)
        }

        return list
    }

    private fun addLogInItem(items: MutableList<MyPageItem>) {
        items.add(MyPageItem(tag = tags[0]))
    }

    private fun addTitles(items: MutableList<MyPageItem>): Int {
        var index = 1
        titles.forEach { title ->
            items.add(
                MyPageItem(
                    title = title,
                    tag = tags[index]
                )
            )
            index++
        }
        return index
    }

    private fun addSummaries(items: MutableList<MyPageItem>) {
        // These positions assume at least five titles, so that index 5 is the developer-mode row,
        // and summaries needs at least three entries.
        items[1].summary = summaries[NOTIFICATIONS_SUMMARY_INDEX]
        items[2].summary = summaries[SECTIONS_SUMMARY_INDEX]
        items[5].summary = summaries[DEVELOPER_MODE_SUMMARY_INDEX]
    }

    private fun modifyList(
        items: MutableList<MyPageItem>,
        loginCredentials: LoginCredentials?,
        hasDeveloperMode: Boolean,
        token: String
    ) {
        val hasCredentials: Boolean = loginCredentials != null
        items.forEach { item: MyPageItem ->
            when (item.tag) {
                PAGE_ITEM_LOG_IN -> {
                    item.isVisible = !hasCredentials
                }
                PAGE_ITEM_LOG_OUT -> {
                    item.isVisible = hasCredentials
                    // Without credentials this row is hidden and its summary becomes the text
                    // "null", since toString is called on a null value.
                    item.summary = loginCredentials?.profile?.email.toString()
                }
                PAGE_ITEM_DEVELOPER_MODE ->
                    item.isVisible = hasCredentials && hasDeveloperMode
                PAGE_ITEM_VERSION -> {
                    item.isVisible = hasCredentials
                    item.summary = "8.2.1-Release-13"
                }
                PAGE_ITEM_REGIONS -> {
                    item.summary = getSelectedRegions()
                }
                PAGE_ITEM_PUSH_ID -> {
                    item.isVisible = hasCredentials && hasDeveloperMode
                    item.summary = token
                }
            }
        }
    }

    /**
     * Joins the titles of the selected regions with commas: with A and B selected the text is
     * "A,B," and becomes "A,B" after the last character is dropped.
     */
    private fun getSelectedRegions(): String {
        val regions = regionsController.regions
        var summary = ""
        regions.filter { region: Region -> region.isSelected }
            .forEach { region: Region -> summary += (region.title + ",") }
        summary = summary.dropLast(1)
        // With no region selected, the first one becomes selected
        if (summary.isEmpty()) {
            // Needs at least one region, and the choice is written back through updateRegionState
            // so it lasts beyond this list.
            regions[0].isSelected = true
            summary = regions[0].title
            regionsController.updateRegionState(regions[0])
        }
        return summary
    }

    companion object {
        const val NOTIFICATIONS_SUMMARY_INDEX = 0
        const val SECTIONS_SUMMARY_INDEX = 1
        const val DEVELOPER_MODE_SUMMARY_INDEX = 2
        /**
         * These match the row positions that addSummaries writes to.
         */
        const val NOTIFICATION_ITEM_INDEX = 1
        const val SECTIONS_ITEM_INDEX = 2
        const val DEVELOPER_MODE_ITEM_INDEX = 5
        const val PAGE_ITEM_LOG_IN = "page_item_log_in"
        const val PAGE_ITEM_NOTIFICATIONS = "page_item_notifications"
        const val PAGE_ITEM_SECTIONS = "page_item_sections"
        const val PAGE_ITEM_REGIONS = "page_item_regions"
        const val PAGE_ITEM_LOG_OUT = "page_item_log_out"
        const val PAGE_ITEM_DEVELOPER_MODE = "page_item_developer_mode"
        const val PAGE_ITEM_PUSH_ID = "page_item_push_id"
        const val PAGE_ITEM_VERSION = "page_item_version"
    }
}
