/*
 * Maps the genre node lists of three fragment types to Genre objects with the same logic, and a
 * null list gives an empty list.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Genre
import dk.tv2.player.mobile.fragment.MovieFragment
import dk.tv2.player.mobile.fragment.SeriesFragment
import dk.tv2.player.mobile.fragment.ShallowSeriesFragment

fun MovieFragment.Genres.mapToGenresViewData(): List<Genre> =
    nodes?.map {
        // Null names become empty-string genres rather than being dropped.
        Genre(it ?: "")
    } ?: emptyList()

fun SeriesFragment.Genres.mapToGenresViewData(): List<Genre> =
    nodes?.map {
        Genre(it ?: "")
    } ?: emptyList()

fun ShallowSeriesFragment.Genres.mapToGenresViewData(): List<Genre> =
    nodes?.map {
        Genre(it ?: "")
    } ?: emptyList()
