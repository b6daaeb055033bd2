/*
 * Maps type strings to editorial kinds, matching without regard to case by lowercasing the input
 * and comparing it with the lowercase stored values.
 */
package dk.tv2.android.core.editorial.ui.resolver

enum class EditorialResolvableType(val type: String) {
    Section("section"),
    Event("event"),
    SectionPreview("sectionpreview"),
    WeatherCarousel("weathercarousel"),
    LatestNewsDeck("latestnewsdeck");

    companion object {
        fun fromString(type: String): EditorialResolvableType? {
            // Unknown strings give null; "WeatherCarousel" lowercases to "weathercarousel" and
            // resolves to WeatherCarousel.
            return entries.firstOrNull { it.type == type.lowercase() }
        }

        fun containsType(type: String): Boolean {
            return entries.any { it.type == type.lowercase() }
        }
    }
}
