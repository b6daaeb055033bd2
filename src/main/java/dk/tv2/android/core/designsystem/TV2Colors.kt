/*
 * Defines the app's fixed Compose color constants in three groups: a base palette, light/dark
 * theme pairs, and surface pairs. Most later entries are aliases of earlier ones rather than new
 * values, so changing a base color flows through every alias that refers to it. Initializers run
 * top to bottom, so each alias refers to a constant declared above it.
 */
package dk.tv2.android.core.designsystem

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, this is a singleton whose properties are all set together the first time any
 * member is read.
 */
object TV2Colors {

    // region: Basic colors
    val WHITE = Color.White
    /**
     * Each Color(Long) literal is ARGB, and the leading FF byte makes it fully opaque.
     */
    val NEWS_PRIMARY = Color(0xFFF0281E)
    val NEWS_SECONDARY = Color(0xFFFFE6D7)
    val NEWS_TERTIARY = Color(0xFF640014)
    val SPORT_PRIMARY = Color(0xFF3264FF)
    val SPORT_SECONDARY = Color(0xFFCDF0FF)
    val SPORT_TERTIARY = Color(0xFF1E1991)
    val WEATHER_PRIMARY = Color(0xFF19AA46)
    val WEATHER_SECONDARY = Color(0xFF9BD7A0)
    val WEATHER_TERTIARY = Color(0xFF143200)
    val MIDNIGHT = Color(0xFF000523)
    val TRANSPARENT = Color.Transparent
    /**
     * LIVE is an alias of WHITE, and the white opacity scale below is built from LIVE, so changing
     * LIVE also changes all nine WHITE_OPACITY values.
     */
    val LIVE = WHITE
    /**
     * BREAKING and YELLOW use the same literal but are independent, so editing one leaves the
     * other unchanged. GREEN and WEATHER_PRIMARY are another such pair.
     */
    val BREAKING = Color(0xFFFFD200)
    val NEUTRAL_100 = Color(0xFFF5F5F6)
    val NEUTRAL_200 = Color(0xFFEBEBED)
    val NEUTRAL_300 = Color(0xFFE0E1E5)
    val NEUTRAL_400 = Color(0xFFC2C3CA)
    val NEUTRAL_500 = Color(0xFF707384)
    val NEUTRAL_600 = Color(0xFF5C5F72)
    val NEUTRAL_700 = Color(0xFF1F233D)
    val NEUTRAL_800 = Color(0xFF141935)
    val NEUTRAL_900 = Color(0xFF0A0F2C)
    /**
     * copy keeps the RGB channels and only replaces alpha. For example, 0.48f is about 122 of 255.
     * The white scale below uses the same nine alpha steps.
     */
    val MIDNIGHT_OPACITY_100 = MIDNIGHT.copy(alpha = 0.04f)
    val MIDNIGHT_OPACITY_200 = MIDNIGHT.copy(alpha = 0.06f)
    val MIDNIGHT_OPACITY_300 = MIDNIGHT.copy(alpha = 0.12f)
    val MIDNIGHT_OPACITY_400 = MIDNIGHT.copy(alpha = 0.16f)
    val MIDNIGHT_OPACITY_500 = MIDNIGHT.copy(alpha = 0.24f)
    val MIDNIGHT_OPACITY_600 = MIDNIGHT.copy(alpha = 0.32f)
    val MIDNIGHT_OPACITY_700 = MIDNIGHT.copy(alpha = 0.48f)
    val MIDNIGHT_OPACITY_800 = MIDNIGHT.copy(alpha = 0.64f)
    val MIDNIGHT_OPACITY_900 = MIDNIGHT.copy(alpha = 0.88f)
    val WHITE_OPACITY_100 = LIVE.copy(alpha = 0.04f)
    val WHITE_OPACITY_200 = LIVE.copy(alpha = 0.06f)
    val WHITE_OPACITY_300 = LIVE.copy(alpha = 0.12f)
    val WHITE_OPACITY_400 = LIVE.copy(alpha = 0.16f)
    val WHITE_OPACITY_500 = LIVE.copy(alpha = 0.24f)
    val WHITE_OPACITY_600 = LIVE.copy(alpha = 0.32f)
    val WHITE_OPACITY_700 = LIVE.copy(alpha = 0.48f)
    val WHITE_OPACITY_800 = LIVE.copy(alpha = 0.64f)
    val WHITE_OPACITY_900 = LIVE.copy(alpha = 0.88f)
    val BLUE = SPORT_PRIMARY
    val GRASS_GREEN = Color(0xFF82CD19)
    val GREEN = Color(0xFF19AA46)
    val ORANGE = Color(0xFFFA7806)
    val ORANGE_RED = Color(0xFFFF5A00)
    val PINK = Color(0xFFE128A0)
    val PURPLE = Color(0xFFBE32FF)
    val SKY_BLUE = Color(0xFF00AAFF)
    val TURQUOISE = Color(0xFF00D2D2)
    /**
     * RED, PEACH, SKY, BORDEAUX, FOREST_GREEN, NIGHT_BLUE and LIGHT_GREEN are aliases of the brand
     * triads above, so they follow any change to those triads.
     */
    val RED = NEWS_PRIMARY
    val VIOLET = Color(0xFF734BFF)
    val YELLOW = Color(0xFFFFD200)
    val LAVENDAR = Color(0xFFE6D7FF)
    val PEACH = NEWS_SECONDARY
    val SAND = Color(0xFFFFF5BE)
    val SKY = SPORT_SECONDARY
    val BORDEAUX = NEWS_TERTIARY
    val FOREST_GREEN = WEATHER_TERTIARY
    val NIGHT_BLUE = SPORT_TERTIARY
    val PLUM = Color(0xFF37005A)
    val LIGHT_BLUE = Color(0xFF96AFFF)
    val LIGHT_GRASS_GREEN = Color(0xFFC3F087)
    val LIGHT_GREEN = WEATHER_SECONDARY
    val LIGHT_ORANGE = Color(0xFFF6BE86)
    val LIGHT_ORANGE_RED = Color(0xFFF4A480)
    val LIGHT_PINK = Color(0xFFE18CC3)
    val LIGHT_PURPLE = Color(0xFFD791FF)
    val LIGHT_SKY_BLUE = Color(0xFF8CC8F5)
    val LIGHT_TURQUOISE = Color(0xFF9BEBEB)
    val LIGHT_RED = Color(0xFFEB8C82)
    val LIGHT_VIOLET = Color(0xFFA596FA)
    /**
     * VIOLET_800 is only an alias of VIOLET.
     */
    val VIOLET_800 = VIOLET
    val LIGHT_YELLOW = Color(0xFFF5DD89)
    val BLUE_ON_DARK = Color(0xFF2A55DC)
    val BLUE_ON_LIGHT = Color(0xFF537DFF)
    val GREEN_ON_DARK = Color(0xFF159040)
    val GREEN_ON_LIGHT = Color(0xFF3EB864)
    val RED_ON_DARK = Color(0xFFCA221F)
    val RED_ON_LIGHT = Color(0xFFF24A42)
    val VIOLET_ON_DARK = Color(0xFF6140DC)
    val VIOLET_ON_LIGHT = Color(0xFF8968FF)
    val RM_ROYAL_BLUE = Color(0xff1B2A63)
    // endregion

    // region: Theme colors
    val CONTENT_PRIMARY_LIGHT = MIDNIGHT
    val CONTENT_PRIMARY_DARK = LIVE
    val CONTENT_SECONDARY_LIGHT = Color(0xFF58667E)
    val CONTENT_SECONDARY_DARK = Color(0xFF7E8899)
    /**
     * The contrast colors swap the primary pair. The light contrast is the dark primary (white),
     * and the dark contrast is the light primary (MIDNIGHT).
     */
    val CONTENT_CONTRAST_LIGHT = CONTENT_PRIMARY_DARK
    val CONTENT_CONTRAST_DARK = CONTENT_PRIMARY_LIGHT
    val SYSTEM_ERROR_LIGHT = Color(0xFF9E0F1B)
    /**
     * The dark error color reuses the palette's LIGHT_RED.
     */
    val SYSTEM_ERROR_DARK = LIGHT_RED
    val SYSTEM_WARNING_LIGHT = Color(0xFF755C00)
    val SYSTEM_WARNING_DARK = Color(0xFFEBBB0E)
    val SYSTEM_SUCCESS_LIGHT = Color(0xFF11712C)
    val SYSTEM_SUCCESS_DARK = Color(0xFF50BB64)
    val SYSTEM_INFO_LIGHT = Color(0xFF1339C8)
    val SYSTEM_INFO_DARK = Color(0xFF64A3FB)
    val LINK_DEFAULT_LIGHT = BLUE
    /**
     * This literal matches SYSTEM_INFO_DARK but is declared separately, so the two can drift
     * apart.
     */
    val LINK_DEFAULT_DARK = Color(0xFF64A3FB)
    val LINK_DEFAULT_HOVER_LIGHT = Color(0xFF1339C8)
    val LINK_DEFAULT_HOVER_DARK = Color(0xFF244DEA)
    // endregion

    // region: Surface colors
    val SURFACE_S0_LIGHT = CONTENT_CONTRAST_LIGHT
    /**
     * Level S0 is the contrast pair, which resolves to white in light mode and MIDNIGHT in dark
     * mode.
     */
    val SURFACE_S0_DARK = CONTENT_CONTRAST_DARK
    val SURFACE_S1_LIGHT = Color(0xFFF6F7F8)
    val SURFACE_S1_DARK = Color(0xFF071533)
    val SURFACE_S2_LIGHT = Color(0xFFECEEF0)
    val SURFACE_S2_DARK = Color(0xFF172541)
    val SURFACE_S3_LIGHT = Color(0xFFE5E7EB)
    val SURFACE_S3_DARK = Color(0xFF24324D)
    val SURFACE_SYSTEM_ERROR_LIGHT = Color(0xFFFFF5F0)
    /**
     * The dark error and info surfaces reuse brand tertiaries. Info goes through NIGHT_BLUE, which
     * is SPORT_TERTIARY.
     */
    val SURFACE_SYSTEM_ERROR_DARK = NEWS_TERTIARY
    val SURFACE_SYSTEM_WARNING_LIGHT = Color(0xFFFFFAE7)
    val SURFACE_SYSTEM_WARNING_DARK = Color(0xFF755C00)
    val SURFACE_SYSTEM_SUCCESS_LIGHT = Color(0xFFE6F6EB)
    val SURFACE_SYSTEM_SUCCESS_DARK = Color(0xFF0B491D)
    val SURFACE_SYSTEM_INFO_LIGHT = Color(0xFFEBFAFF)
    val SURFACE_SYSTEM_INFO_DARK = NIGHT_BLUE
    val SURFACE_ADS_LIGHT = NEUTRAL_200
    val SURFACE_ADS_DARK = Color(0xFF00020E)
    val SURFACE_BRAND_NEWS_PRIMARY_LIGHT = RED
    /**
     * Every brand surface in this block uses its light value for dark mode too, so the brand
     * surfaces look the same in both themes.
     */
    val SURFACE_BRAND_NEWS_PRIMARY_DARK = SURFACE_BRAND_NEWS_PRIMARY_LIGHT
    val SURFACE_BRAND_NEWS_SECONDARY_LIGHT = NEWS_SECONDARY
    val SURFACE_BRAND_NEWS_SECONDARY_DARK = SURFACE_BRAND_NEWS_SECONDARY_LIGHT
    val SURFACE_BRAND_NEWS_TERTIARY_LIGHT = NEWS_TERTIARY
    val SURFACE_BRAND_NEWS_TERTIARY_DARK = SURFACE_BRAND_NEWS_TERTIARY_LIGHT
    /**
     * This resolves through LINK_DEFAULT_LIGHT to BLUE and then to SPORT_PRIMARY, so changing the
     * light link color also changes this surface.
     */
    val SURFACE_BRAND_SPORT_PRIMARY_LIGHT = LINK_DEFAULT_LIGHT
    val SURFACE_BRAND_SPORT_PRIMARY_DARK = SURFACE_BRAND_SPORT_PRIMARY_LIGHT
    val SURFACE_BRAND_SPORT_SECONDARY_LIGHT = SPORT_SECONDARY
    val SURFACE_BRAND_SPORT_SECONDARY_DARK = SURFACE_BRAND_SPORT_SECONDARY_LIGHT
    val SURFACE_BRAND_SPORT_TERTIARY_LIGHT = SPORT_TERTIARY
    val SURFACE_BRAND_SPORT_TERTIARY_DARK = SURFACE_BRAND_SPORT_TERTIARY_LIGHT
    val SURFACE_BRAND_WEATHER_PRIMARY_LIGHT = WEATHER_PRIMARY
    val SURFACE_BRAND_WEATHER_PRIMARY_DARK = SURFACE_BRAND_WEATHER_PRIMARY_LIGHT
    val SURFACE_BRAND_WEATHER_SECONDARY_LIGHT = WEATHER_SECONDARY
    val SURFACE_BRAND_WEATHER_SECONDARY_DARK = SURFACE_BRAND_WEATHER_SECONDARY_LIGHT
    val SURFACE_BRAND_WEATHER_TERTIARY_LIGHT = WEATHER_TERTIARY
    val SURFACE_BRAND_WEATHER_TERTIARY_DARK = SURFACE_BRAND_WEATHER_TERTIARY_LIGHT
    /**
     * This literal equals SURFACE_S3_LIGHT but is not tied to it. Likewise, SURFACE_BRIGHT_DARK
     * repeats SURFACE_S1_DARK, and SURFACE_CONTRAST_DARK repeats SURFACE_S1_LIGHT.
     */
    val SURFACE_DIM_LIGHT = Color(0xFFE5E7EB)
    /**
     * This chain runs SURFACE_S0_DARK, then CONTENT_CONTRAST_DARK, then CONTENT_PRIMARY_LIGHT, and
     * ends at MIDNIGHT.
     */
    val SURFACE_DIM_DARK = SURFACE_S0_DARK
    val SURFACE_BRIGHT_LIGHT = SURFACE_S0_LIGHT
    val SURFACE_BRIGHT_DARK = Color(0xFF071533)
    /**
     * The light contrast surface reuses the dark dim surface, so it is MIDNIGHT as well.
     */
    val SURFACE_CONTRAST_LIGHT = SURFACE_DIM_DARK
    val SURFACE_CONTRAST_DARK = Color(0xFFF6F7F8)
    // endregion
}
