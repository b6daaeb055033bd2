/*
 * Immutable UI state for the section screen, built from the launch values plus the current
 * environment, with flags for loading, refresh and error and the loaded tabs with the selected
 * one.
 */
package dk.tv2.nyhedscenter.sectionlist.section

import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionTab
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults describe a first load: isLoading is true, there are no tabs, tab 0 is selected and
 * previousTabIndex is -1.
 */
data class SectionState(
    val appEnvironment: AppEnvironment,
    val deepLink: String?,
    val newsListId: String?,
    val title: String,
    val isHome: Boolean,
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val previousTabIndex: Int = -1,
    val sectionTabs: PersistentList<SectionTab> = persistentListOf(),
    val selectedTabIndex: Int = 0,
    val selectedTabTitle: String = ""
)
