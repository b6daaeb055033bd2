/*
 * Lists the content kinds a teaser can reference, including EmptyList.
 */
package dk.tv2.android.core.domain.entity

enum class TeaserReferenceType {
    Opinion,
    Article,
    Gallery,
    Video,
    Episode,
    Series,
    Liveblog,
    Teaser,
    Livedeck,
    EmptyList
}
