/*
 * Lists the section kinds, each with a lowercase string value; Section's parcel form stores the
 * constant name instead.
 */
package dk.tv2.android.core.domain.entity.section

enum class SectionType(val value: String) {
    TOPSTORY("topstory"),
    LATEST("latest"),
    MOSTREAD("mostread"),
    REGIONAL("regional"),
    SPORT("sport"),
    EVENT("event"),
    SECTION("section"),
    WIDGET("widget"),
    None("none")
}
