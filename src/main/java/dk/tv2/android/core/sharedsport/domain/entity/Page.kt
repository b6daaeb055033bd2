/*
 * Plain page link entry; every field has a default, so Page() needs no arguments.
 */
package dk.tv2.android.core.sharedsport.domain.entity

data class Page(
        val dataSource: String = "",
        val image: String = "",
        val title: String = ""
)
