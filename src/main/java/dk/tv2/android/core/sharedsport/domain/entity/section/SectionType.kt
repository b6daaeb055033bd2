/*
 * Kinds of section, which a Section holds in its type field.
 */
package dk.tv2.android.core.sharedsport.domain.entity.section

enum class SectionType {
    EDITORIAL,
    SECTION,
    TOURNAMENT
}
