/*
 * Maps the category names of full and shallow series fragments into Category values. Both
 * functions behave the same way, and a null name becomes an empty-named category rather than being
 * dropped.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Category
import dk.tv2.player.mobile.fragment.SeriesFragment
import dk.tv2.player.mobile.fragment.ShallowSeriesFragment

internal fun SeriesFragment.Categories.mapToCategoriesViewData(): List<Category> =
    nodes?.map { node ->
        Category(
            name = node ?: ""
        )
    } ?: emptyList()

internal fun ShallowSeriesFragment.Categories.mapToCategoriesViewData(): List<Category> =
    nodes?.map { node ->
        Category(
            name = node ?: ""
        )
    } ?: emptyList()
