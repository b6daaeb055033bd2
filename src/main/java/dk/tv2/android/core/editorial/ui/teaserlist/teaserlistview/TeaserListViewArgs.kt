/*
 * Immutable holder for everything a teaser list view needs to resolve, identify, title and handle
 * clicks on its content.
 */
package dk.tv2.android.core.editorial.ui.teaserlist.teaserlistview

import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewClickData

/**
 * deepLink defaults to null and both support flags to false, so callers may omit them.
 */
data class TeaserListViewArgs(

    val appEnvironment: AppEnvironment,

    val resolvableType: String,

    val deepLink: String? = null,

    val id: String,

    val teaserListViewClickData: TeaserListViewClickData,

    val title: String,

    val type: String,

    val isLazy: Boolean,

    val supportsSubjects: Boolean = false,

    val supportsRegions: Boolean = false,

)
