/*
 * Builds the list of teasers or articles shown in a pager after one is clicked, by reordering the
 * related list around the clicked item and, for long lists, cutting it down to a window. Both
 * methods follow the same steps with the same constants. Both edit the passed list in place, and
 * for long lists they return a subList view of that list, not a copy.
 */
package dk.tv2.nyhedscenter.util.pager

import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.teaser.Teaser

object AdjacentTeaserProvider {

    /**
     * Decides which teasers should be displayed in the ViewPager when a specific teaser is clicked.
     *
     * The clicked teaser is placed first when it was first in the list, otherwise second, right
     * after its left neighbour. When more than NUMBER_OF_TEASERS_IN_VIEWPAGER other teasers remain,
     * only a window of them around the clicked teaser is returned.
     */
        private const val NUMBER_OF_TEASERS_IN_VIEWPAGER = 10
        /**
         * The clicked item ends up at index 0 when it was clicked at index 0, and at index 1
         * otherwise.
         */
        private const val FIRST_TEASER_CLICKED_INDEX = 0
        private const val INDEX_OTHER_TEASER_CLICKED = 1
        /**
         * Items right of the clicked one when it is not first: 10 slots minus the clicked item and
         * its left neighbour leaves 8.
         */
        private const val RIGHT_SIDE_TEASER_NUMBER = NUMBER_OF_TEASERS_IN_VIEWPAGER - 2
        /**
         * With no left neighbour, 9 other items follow the clicked one.
         */
        private const val RIGHT_SIDE_TEASER_NUMBER_WHEN_0 = NUMBER_OF_TEASERS_IN_VIEWPAGER - 1

        /**
         * The clicked teaser is removed from relatedItems and put back at index 0 or 1, so the
         * caller's list changes too.
         */
        fun getAdjacentTeasers(clickedTeaser: Teaser, relatedItems: MutableList<Teaser>): List<Teaser> {
            if (relatedItems.isNotEmpty()) {

                val indexClickedTeaserInList = relatedItems.indexOf(clickedTeaser)
                if (indexClickedTeaserInList != -1) {
                    // After removal, size counts only the other teasers, and index - 1 still
                    // points at the clicked teaser's left neighbour.
                    relatedItems.removeAt(indexClickedTeaserInList)
                    when { // This evaluates from top to bottom, so be careful when modifying
                        relatedItems.isEmpty() -> {
                            relatedItems.add(clickedTeaser)
                        }
                        // Up to 10 other teasers are kept whole, so the result can hold 11 items;
                        // index 0 puts the clicked teaser back where it was.
                        relatedItems.size <= NUMBER_OF_TEASERS_IN_VIEWPAGER -> {
                            if (indexClickedTeaserInList != FIRST_TEASER_CLICKED_INDEX) {
                                // Index 1 is after the list's first teaser, which is the left
                                // neighbour only if the click was at 1: clicking C in [A,B,C,D]
                                // gives [A,C,B,D].
                                relatedItems.add(INDEX_OTHER_TEASER_CLICKED, clickedTeaser)
                            } else { // clicked index = 0
                                relatedItems.add(FIRST_TEASER_CLICKED_INDEX, clickedTeaser)
                            }
                        }
                        relatedItems.size > NUMBER_OF_TEASERS_IN_VIEWPAGER -> {
                            if (indexClickedTeaserInList == FIRST_TEASER_CLICKED_INDEX) {
                                // The first 9 other teasers with the clicked one in front make 10
                                // items; inserting through the view also inserts into
                                // relatedItems.
                                return relatedItems.subList(0, RIGHT_SIDE_TEASER_NUMBER_WHEN_0).apply {
                                    add(0, clickedTeaser)
                                }
                            } else {
                                when {
                                    // At least 8 teasers from the left neighbour onwards lets a
                                    // full right side fit without wrapping.
                                    relatedItems.size - indexClickedTeaserInList >= RIGHT_SIDE_TEASER_NUMBER -> {
                                        // Example: 16 teasers, click at 5; after removal
                                        // subList(4, 13) holds the left neighbour and the 8
                                        // teasers after it, plus the clicked one makes 10.
                                        return relatedItems.subList(indexClickedTeaserInList - 1, indexClickedTeaserInList + RIGHT_SIDE_TEASER_NUMBER).apply {
                                            add(INDEX_OTHER_TEASER_CLICKED, clickedTeaser)
                                        }
                                    }
                                    else -> {
                                        val teasersBefore: MutableList<Teaser> = ArrayList()
                                        // The tail from the left neighbour holds size - index + 1
                                        // teasers, which is at most 8 here, so the result is never
                                        // negative; the rest comes from the list's start. Example:
                                        // 16 teasers, click at 12; size is 15, the tail
                                        // subList(11, 15) has 4 teasers, so 4 are wanted.
                                        val wantedTeasers = RIGHT_SIDE_TEASER_NUMBER - (relatedItems.size - indexClickedTeaserInList + 1)
                                        // The start teasers are copied into their own list before
                                        // the tail view is changed.
                                        relatedItems.subList(0, wantedTeasers).onEach {
                                            teasersBefore.add(it)
                                        }
                                        // The result is the left neighbour, the clicked teaser,
                                        // the rest of the tail, then the start teasers: 4 + 4 + 1
                                        // = 9 items in the example.
                                        return relatedItems.subList(indexClickedTeaserInList - 1, relatedItems.size).apply {
                                            this.addAll(teasersBefore)
                                            this.add(INDEX_OTHER_TEASER_CLICKED, clickedTeaser)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A clicked teaser that is not in the list is put in front, and the whole list
                    // is returned with no size limit.
                    relatedItems.add(FIRST_TEASER_CLICKED_INDEX, clickedTeaser)
                }
            } else {
                relatedItems.add(clickedTeaser)
            }
            return relatedItems
        }

        /**
         * Follows the same steps for articles, but the clicked article must be in a non-empty
         * list: indexOf gives -1 otherwise and removeAt(-1) throws.
         */
        fun getAdjacentSectionItems(clickedTeaser: Article, relatedItems: MutableList<Article>): List<Article> {
            if (relatedItems.isNotEmpty()) {

                val indexClickedTeaserInList = relatedItems.indexOf(clickedTeaser)
                relatedItems.removeAt(indexClickedTeaserInList)
                when { // This evaluates from top to bottom, so be careful when modifying
                    relatedItems.isEmpty() -> {
                        relatedItems.add(clickedTeaser)
                    }
                    relatedItems.size <= NUMBER_OF_TEASERS_IN_VIEWPAGER -> {
                        if (indexClickedTeaserInList != FIRST_TEASER_CLICKED_INDEX) {
                            relatedItems.add(INDEX_OTHER_TEASER_CLICKED, clickedTeaser)
                        } else { // clicked index = 0
                            relatedItems.add(FIRST_TEASER_CLICKED_INDEX, clickedTeaser)
                        }
                    }
                    relatedItems.size > NUMBER_OF_TEASERS_IN_VIEWPAGER -> {
                        if (indexClickedTeaserInList == FIRST_TEASER_CLICKED_INDEX) {
                            return relatedItems.subList(0, RIGHT_SIDE_TEASER_NUMBER_WHEN_0).apply {
                                add(0, clickedTeaser)
                            }
                        } else {
                            when {
                                relatedItems.size - indexClickedTeaserInList >= RIGHT_SIDE_TEASER_NUMBER -> {
                                    return relatedItems.subList(indexClickedTeaserInList - 1, indexClickedTeaserInList + RIGHT_SIDE_TEASER_NUMBER).apply {
                                        add(INDEX_OTHER_TEASER_CLICKED, clickedTeaser)
                                    }
                                }
                                else -> {
                                    val teasersBefore: MutableList<Article> = ArrayList()
                                    val wantedTeasers = RIGHT_SIDE_TEASER_NUMBER - (relatedItems.size - indexClickedTeaserInList + 1)
                                    relatedItems.subList(0, wantedTeasers).onEach {
                                        teasersBefore.add(it)
                                    }
                                    return relatedItems.subList(indexClickedTeaserInList - 1, relatedItems.size).apply {
                                        this.addAll(teasersBefore)
                                        this.add(INDEX_OTHER_TEASER_CLICKED, clickedTeaser)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                relatedItems.add(clickedTeaser)
            }
            return relatedItems
        }
}
