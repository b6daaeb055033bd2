/*
 * Turns colour descriptions given as strings into Compose Color values or ARGB ints. A description
 * can be a "#"-prefixed hex string, a theme colour name, or a DynamicColor that holds separate
 * light and dark strings. Names are resolved through a lazily built map from each TV2ThemeColor
 * key to its entry, and the composable functions then read the matching property of
 * MaterialTheme.tv2ColorScheme, so the result follows whatever scheme is provided where they are
 * called. The DynamicColor overloads only pick the light or dark string from localIsDarkTheme and
 * pass it to the String overloads. The Int variants put the scheme background in place of anything
 * unresolvable, whereas getComposeColor returns null; getLightComposeColor and getDarkComposeColor
 * run outside composition by reading fixed per-entry colours, and getSportComposeColor honours hex
 * only.
 */
package dk.tv2.android.core.designsystem.custom

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.toColorInt
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.TV2ThemeColor
import dk.tv2.android.core.designsystem.localIsDarkTheme
import dk.tv2.android.core.designsystem.tv2ColorScheme
import timber.log.Timber

// Pre-process and create a HashMap
private val stringToThemeColorMap: Map<String, TV2ThemeColor> by lazy {
    // Keys are taken from each entry's key exactly as written, while every lookup lowercases its
    // input first, so an entry whose key contains an uppercase letter can never be found. If two
    // entries share a key, associateBy keeps the later one. The lazy delegate builds the map once,
    // on the first lookup, using Kotlin's default synchronized initialisation, and every resolver
    // in this file shares that one map.
    TV2ThemeColor.entries.associateBy { it.key }
}

/**
 * Resolves a DynamicColor to an ARGB int for APIs that take a plain colour int rather than a
 * Compose Color. Null selects the scheme background. Otherwise the light or dark string is chosen
 * from the current theme flag and handed to the String overload, which applies its own fallbacks,
 * so this never throws for bad colour data.
 */
@Composable
fun getColorIntFromName(color: DynamicColor?): Int {
    // The background is read from MaterialTheme at the call site, so the fallback changes with
    // whichever tv2ColorScheme is provided there.
    return if (color == null) {
        MaterialTheme.tv2ColorScheme.background.toArgb()
    } else {
        // localIsDarkTheme is a composition local, so the value used is the nearest one provided
        // above this call; for example, with dark true and color.dark "#000000" the result is
        // 0xFF000000.
        val darkTheme = localIsDarkTheme.current
        val colorName = if (darkTheme) {
            color.dark
        } else {
            color.light
        }

        // A DynamicColor whose chosen string is unknown or malformed ends up as the background
        // through this delegation rather than failing.
        getColorIntFromName(colorName)
    }
}

/**
 * Never fails: null, unparsable hex and unknown names all come back as the scheme background in
 * ARGB form. Hex is read as RRGGBB or AARRGGBB, so "#FF0000" gives 0xFFFF0000 and "#80FF0000"
 * gives 0x80FF0000 with alpha first. "#F00" is rejected because only six or eight hex digits are
 * accepted, and it falls back to the background.
 */
@Composable
fun getColorIntFromName(color: String?): Int {
    return if (color == null) {
        MaterialTheme.tv2ColorScheme.background.toArgb()
    } else if (color.startsWith("#")) {
        try {
            // toColorInt delegates to android.graphics.Color.parseColor, which throws
            // IllegalArgumentException for a malformed string; the catch below turns that into the
            // background fallback.
            color.toColorInt()
        } catch (e: Exception) {
            // The catch takes any Exception, so whatever the parse throws ends as the background,
            // not a crash during composition.
            MaterialTheme.tv2ColorScheme.background.toArgb()
        }
    } else {
        // Names go through getComposeColor, so the input's case does not matter, and an unknown
        // name logs a debug message there before the elvis supplies the background here.
        getComposeColor(color)?.toArgb() ?: MaterialTheme.tv2ColorScheme.background.toArgb()
    }
}

/**
 * Composable counterpart that returns Color?. Null input yields null rather than a fallback, so
 * each caller chooses its own default.
 */
@Composable
fun getComposeColor(color: DynamicColor?): Color? {
    // Because of ?.let, a null DynamicColor skips the whole body, including reading
    // localIsDarkTheme.
    return color?.let {
        val darkTheme = localIsDarkTheme.current
        val colorName = if (darkTheme) {
            color.dark
        } else {
            color.light
        }

        // Uses the same light/dark choice as the Int overload, then the String overload; when that
        // returns null, so does this.
        getComposeColor(colorName)
    }
}

/**
 * The receiver form of [getComposeColor], as the feeds call it on a view item's colour.
 */
@Composable
@JvmName("composeColorOf")
fun DynamicColor?.getComposeColor(): Color? = getComposeColor(this)

/**
 * The receiver form of [getComposeColor] for a colour name or "#RRGGBB" string.
 */
@Composable
@JvmName("composeColorOfName")
fun String?.getComposeColor(): Color? = getComposeColor(this)

/**
 * Returns null for null input, malformed hex, or a name with no entry in the map. Unlike the Int
 * overload it does not put the background in their place, so callers must handle null.
 */
@Composable
fun getComposeColor(color: String?): Color? {
    return color?.let {
        // Only a leading "#" selects hex parsing. A string such as "FF0000" without it is treated
        // as a name, lowercased to "ff0000" and looked up in the map, which succeeds only if some
        // entry has exactly that key.
        if (it.startsWith("#")) {
            try {
                // Color(Int) treats the int as ARGB, so "#80FF0000" becomes red with alpha 0x80,
                // that is 128 of 255, about half opacity.
                Color(it.toColorInt())
            } catch (_: Exception) {
                // Malformed hex returns null here without logging, whereas an unknown name logs
                // before returning null.
                null
            }
        }
        else {
            // The input is lowercased before lookup, so a key "abc" matches both "abc" and "ABC".
            // Inside this let, it is the TV2ThemeColor entry and hides the outer string; the log
            // below therefore uses color, the original text as passed in.
            stringToThemeColorMap[it.lowercase()]?.let {
                // The scheme is read only once a name has been found, so a miss never touches
                // MaterialTheme.
                val tv2ColorScheme = MaterialTheme.tv2ColorScheme
                // This when is the lambda's result, so it is an expression over an enum with no
                // else branch, and the compiler requires a branch for every TV2ThemeColor entry.
                // Adding an entry to the enum stops compilation until a branch is added here.
                when (it) {
                    TV2ThemeColor.BASE_NAVIGATION_SELECTED -> tv2ColorScheme.baseNavigationSelected
                    TV2ThemeColor.BASE_NAVIGATION_UNSELECTED -> tv2ColorScheme.baseNavigationUnselected
                    TV2ThemeColor.BRAND_SPORT_SECONDARY -> tv2ColorScheme.brandSportSecondary
                    // MIDNIGHT and BASE_TEXT_PRIMARY share one branch, so both names resolve to
                    // baseTextPrimary.
                    TV2ThemeColor.MIDNIGHT,
                    TV2ThemeColor.BASE_TEXT_PRIMARY -> tv2ColorScheme.baseTextPrimary
                    TV2ThemeColor.BASE_TEXT_SECONDARY -> tv2ColorScheme.baseTextSecondary
                    TV2ThemeColor.BASE_TEXT_INACTIVE -> tv2ColorScheme.baseTextInactive
                    TV2ThemeColor.BASE_NAVIGATION_BACKGROUND -> tv2ColorScheme.baseNavigationBackground
                    TV2ThemeColor.BASE_ABSOLUTES_PRIMARY -> tv2ColorScheme.baseAbsolutesPrimary
                    TV2ThemeColor.APP_TVTID -> tv2ColorScheme.appTvtid
                    TV2ThemeColor.BRAND_SPORT_PRIMARY -> tv2ColorScheme.brandSportPrimary
                    TV2ThemeColor.SEMANTICS_ERROR_BACKGROUND -> tv2ColorScheme.semanticsErrorBackground
                    TV2ThemeColor.PRIMARY_RED -> tv2ColorScheme.primaryRed
                    TV2ThemeColor.INTERACTIVE_DARK_RED -> tv2ColorScheme.interactiveDarkRed
                    TV2ThemeColor.SEMANTIC_LIGHT_LINK -> tv2ColorScheme.semanticLightLink
                    TV2ThemeColor.SEMANTICS_ERROR_ACCENT -> tv2ColorScheme.semanticsErrorAccent
                    TV2ThemeColor.PRIMARY_GREEN -> tv2ColorScheme.primaryGreen
                    TV2ThemeColor.INTERACTIVE_DARK_GREEN -> tv2ColorScheme.interactiveDarkGreen
                    TV2ThemeColor.SEMANTICS_SUCCESS_BACKGROUND -> tv2ColorScheme.semanticsSuccessBackground
                    TV2ThemeColor.SEMANTICS_SUCCESS_ACCENT -> tv2ColorScheme.semanticsSuccessAccent
                    TV2ThemeColor.SEMANTIC_LIGHT_SUCCESS -> tv2ColorScheme.semanticLightSuccess
                    TV2ThemeColor.BASE_ABSOLUTES_SECONDARY -> tv2ColorScheme.baseAbsolutesSecondary
                    TV2ThemeColor.BRAND_NEWS_SECONDARY -> tv2ColorScheme.brandNewsSecondary
                    TV2ThemeColor.SEMANTICS_INFO_BACKGROUND -> tv2ColorScheme.semanticsInfoBackground
                    TV2ThemeColor.INTERACTIVE_DARK_BLUE -> tv2ColorScheme.interactiveDarkBlue
                    TV2ThemeColor.CHARCOAL -> tv2ColorScheme.charcoal
                    TV2ThemeColor.BRAND_SPORT_FIELD -> tv2ColorScheme.brandSportField
                    TV2ThemeColor.EDITORIAL_LAYOUT_LABEL_SPORT -> tv2ColorScheme.editorialLayoutLabelSport
                    TV2ThemeColor.PRIMARY_GRASSGREEN -> tv2ColorScheme.primaryGrassGreen
                    TV2ThemeColor.BASE_ABSOLUTES_TERTIARY -> tv2ColorScheme.baseAbsolutesTertiary
                    TV2ThemeColor.EDITORIAL_LAYOUT_LABEL_WEATHER -> tv2ColorScheme.editorialLayoutLabelWeather
                    TV2ThemeColor.BRAND_WEATHER_PRIMARY -> tv2ColorScheme.brandWeatherPrimary
                    TV2ThemeColor.SEMANTICS_INFO_ACCENT -> tv2ColorScheme.semanticsInfoAccent
                    TV2ThemeColor.EDITORIAL_LAYOUT_LABEL_ENTERTAINMENT -> tv2ColorScheme.editorialLayoutLabelEntertainment
                    TV2ThemeColor.PRIMARY_BLUE -> tv2ColorScheme.primaryBlue
                    TV2ThemeColor.SURFACE_PRIMARY -> tv2ColorScheme.surfacePrimary
                    TV2ThemeColor.BRIGHT_PEACH -> tv2ColorScheme.brightPeach
                    TV2ThemeColor.BUTTON_ICON_BLUE_BACKGROUND -> tv2ColorScheme.buttonIconBlueBackground
                    TV2ThemeColor.BUTTON_ICON_BLUE_DISABLED_BACKGROUND -> tv2ColorScheme.buttonIconBlueDisabledBackground
                    TV2ThemeColor.BUTTON_ICON_BLUE_DISABLED_FOREGROUND -> tv2ColorScheme.buttonIconBlueDisabledForeground
                    TV2ThemeColor.BUTTON_ICON_BLUE_FOREGROUND -> tv2ColorScheme.buttonIconBlueForeground
                    TV2ThemeColor.BUTTON_ICON_BLUE_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonIconBlueInteractiveBackground
                    TV2ThemeColor.BUTTON_ICON_ON_IMAGE_BACKGROUND -> tv2ColorScheme.buttonIconOnImageBackground
                    TV2ThemeColor.BUTTON_ICON_ON_IMAGE_DISABLED_BACKGROUND -> tv2ColorScheme.buttonIconOnImageDisabledBackground
                    TV2ThemeColor.BUTTON_ICON_ON_IMAGE_DISABLED_FOREGROUND -> tv2ColorScheme.buttonIconOnImageDisabledForeground
                    TV2ThemeColor.BUTTON_ICON_ON_IMAGE_FOREGROUND -> tv2ColorScheme.buttonIconOnImageForeground
                    TV2ThemeColor.BUTTON_ICON_ON_IMAGE_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonIconOnImageInteractiveBackground
                    TV2ThemeColor.BUTTON_ICON_PRIMARY_BACKGROUND -> tv2ColorScheme.buttonIconPrimaryBackground
                    TV2ThemeColor.BUTTON_ICON_PRIMARY_DISABLED_BACKGROUND -> tv2ColorScheme.buttonIconPrimaryDisabledBackground
                    TV2ThemeColor.BUTTON_ICON_PRIMARY_DISABLED_FOREGROUND -> tv2ColorScheme.buttonIconPrimaryDisabledForeground
                    TV2ThemeColor.BUTTON_ICON_PRIMARY_FOREGROUND -> tv2ColorScheme.buttonIconPrimaryForeground
                    TV2ThemeColor.BUTTON_ICON_PRIMARY_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonIconPrimaryInteractiveBackground
                    TV2ThemeColor.BUTTON_ICON_RED_BACKGROUND -> tv2ColorScheme.buttonIconRedBackground
                    TV2ThemeColor.BUTTON_ICON_RED_DISABLED_BACKGROUND -> tv2ColorScheme.buttonIconRedDisabledBackground
                    TV2ThemeColor.BUTTON_ICON_RED_DISABLED_FOREGROUND -> tv2ColorScheme.buttonIconRedDisabledForeground
                    TV2ThemeColor.BUTTON_ICON_RED_FOREGROUND -> tv2ColorScheme.buttonIconRedForeground
                    TV2ThemeColor.BUTTON_ICON_RED_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonIconRedInteractiveBackground
                    TV2ThemeColor.BUTTON_ICON_SECONDARY_BACKGROUND -> tv2ColorScheme.buttonIconSecondaryBackground
                    TV2ThemeColor.BUTTON_ICON_SECONDARY_DISABLED_BACKGROUND -> tv2ColorScheme.buttonIconSecondaryDisabledBackground
                    TV2ThemeColor.BUTTON_ICON_SECONDARY_DISABLED_FOREGROUND -> tv2ColorScheme.buttonIconSecondaryDisabledForeground
                    TV2ThemeColor.BUTTON_ICON_SECONDARY_FOREGROUND -> tv2ColorScheme.buttonIconSecondaryForeground
                    TV2ThemeColor.BUTTON_ICON_SECONDARY_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonIconSecondaryInteractiveBackground
                    TV2ThemeColor.BUTTON_ICON_TERTIARY_BACKGROUND -> tv2ColorScheme.buttonIconTertiaryBackground
                    TV2ThemeColor.BUTTON_ICON_TERTIARY_DISABLED_BACKGROUND -> tv2ColorScheme.buttonIconTertiaryDisabledBackground
                    TV2ThemeColor.BUTTON_ICON_TERTIARY_DISABLED_FOREGROUND -> tv2ColorScheme.buttonIconTertiaryDisabledForeground
                    TV2ThemeColor.BUTTON_ICON_TERTIARY_FOREGROUND -> tv2ColorScheme.buttonIconTertiaryForeground
                    TV2ThemeColor.BUTTON_ICON_TERTIARY_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonIconTertiaryInteractiveBackground
                    TV2ThemeColor.BUTTON_PILL_BLUE_BACKGROUND -> tv2ColorScheme.buttonPillBlueBackground
                    TV2ThemeColor.BUTTON_PILL_BLUE_DISABLED_BACKGROUND -> tv2ColorScheme.buttonPillBlueDisabledBackground
                    TV2ThemeColor.BUTTON_PILL_BLUE_DISABLED_FOREGROUND -> tv2ColorScheme.buttonPillBlueDisabledForeground
                    TV2ThemeColor.BUTTON_PILL_BLUE_FOREGROUND -> tv2ColorScheme.buttonPillBlueForeground
                    TV2ThemeColor.BUTTON_PILL_BLUE_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonPillBlueInteractiveBackground
                    TV2ThemeColor.BUTTON_PILL_PRIMARY_BACKGROUND -> tv2ColorScheme.buttonPillPrimaryBackground
                    TV2ThemeColor.BUTTON_PILL_PRIMARY_DISABLED_BACKGROUND -> tv2ColorScheme.buttonPillPrimaryDisabledBackground
                    TV2ThemeColor.BUTTON_PILL_PRIMARY_DISABLED_FOREGROUND -> tv2ColorScheme.buttonPillPrimaryDisabledForeground
                    TV2ThemeColor.BUTTON_PILL_PRIMARY_FOREGROUND -> tv2ColorScheme.buttonPillPrimaryForeground
                    TV2ThemeColor.BUTTON_PILL_PRIMARY_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonPillPrimaryInteractiveBackground
                    TV2ThemeColor.BUTTON_PILL_RED_BACKGROUND -> tv2ColorScheme.buttonPillRedBackground
                    TV2ThemeColor.BUTTON_PILL_RED_DISABLED_BACKGROUND -> tv2ColorScheme.buttonPillRedDisabledBackground
                    TV2ThemeColor.BUTTON_PILL_RED_DISABLED_FOREGROUND -> tv2ColorScheme.buttonPillRedDisabledForeground
                    TV2ThemeColor.BUTTON_PILL_RED_FOREGROUND -> tv2ColorScheme.buttonPillRedForeground
                    TV2ThemeColor.BUTTON_PILL_RED_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonPillRedInteractiveBackground
                    TV2ThemeColor.BUTTON_PILL_SECONDARY_BACKGROUND -> tv2ColorScheme.buttonPillSecondaryBackground
                    TV2ThemeColor.BUTTON_PILL_SECONDARY_DISABLED_BACKGROUND -> tv2ColorScheme.buttonPillSecondaryDisabledBackground
                    TV2ThemeColor.BUTTON_PILL_SECONDARY_DISABLED_FOREGROUND -> tv2ColorScheme.buttonPillSecondaryDisabledForeground
                    TV2ThemeColor.BUTTON_PILL_SECONDARY_FOREGROUND -> tv2ColorScheme.buttonPillSecondaryForeground
                    TV2ThemeColor.BUTTON_PILL_SECONDARY_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonPillSecondaryInteractiveBackground
                    TV2ThemeColor.BUTTON_PILL_TERTIARY_BACKGROUND -> tv2ColorScheme.buttonPillTertiaryBackground
                    TV2ThemeColor.BUTTON_PILL_TERTIARY_DISABLED_BACKGROUND -> tv2ColorScheme.buttonPillTertiaryDisabledBackground
                    TV2ThemeColor.BUTTON_PILL_TERTIARY_DISABLED_FOREGROUND -> tv2ColorScheme.buttonPillTertiaryDisabledForeground
                    TV2ThemeColor.BUTTON_PILL_TERTIARY_FOREGROUND -> tv2ColorScheme.buttonPillTertiaryForeground
                    TV2ThemeColor.BUTTON_PILL_TERTIARY_INTERACTIVE_BACKGROUND -> tv2ColorScheme.buttonPillTertiaryInteractiveBackground
                    TV2ThemeColor.COMPONENTS_BUTTONS_PRIMARY_BACKGROUND -> tv2ColorScheme.componentsButtonsPrimaryBackground
                    TV2ThemeColor.COMPONENTS_BUTTONS_PRIMARY_TEXT -> tv2ColorScheme.componentsButtonsPrimaryText
                    TV2ThemeColor.COMPONENTS_BUTTONS_SECONDARY_BACKGROUND -> tv2ColorScheme.componentsButtonsSecondaryBackground
                    TV2ThemeColor.COMPONENTS_BUTTONS_SECONDARY_TEXT -> tv2ColorScheme.componentsButtonsSecondaryText
                    TV2ThemeColor.COMPONENTS_BUTTONS_TERTIARY_BACKGROUND -> tv2ColorScheme.componentsButtonsTertiaryBackground
                    TV2ThemeColor.COMPONENTS_BUTTONS_TERTIARY_TEXT -> tv2ColorScheme.componentsButtonsTertiaryText
                    TV2ThemeColor.COMPONENTS_SEGMENTED_CONTROL_ACTIVEBACKGROUND -> tv2ColorScheme.componentsSegmentedControlActiveBackground
                    TV2ThemeColor.COMPONENTS_SEGMENTED_CONTROL_BACKGROUND -> tv2ColorScheme.componentsSegmentControlBackground
                    TV2ThemeColor.COMPONENTS_SEGMENTED_CONTROL_TEXTACTIVE -> tv2ColorScheme.componentsSegmentedControlTextActive
                    TV2ThemeColor.COMPONENTS_SEGMENTED_CONTROL_TEXTINACTIVE -> tv2ColorScheme.componentsSegmentedControlTextInactive
                    TV2ThemeColor.CONTENT_DISABLED -> tv2ColorScheme.contentDisabled
                    TV2ThemeColor.CONTENT_INVERTED -> tv2ColorScheme.contentInverted
                    TV2ThemeColor.CONTENT_PRIMARY -> tv2ColorScheme.contentPrimary
                    TV2ThemeColor.CONTENT_SECONDARY -> tv2ColorScheme.contentSecondary
                    TV2ThemeColor.EDITORIAL_LAYOUT_BREAKING_BACKGROUND -> tv2ColorScheme.editorialLayoutBreakingBackground
                    TV2ThemeColor.EDITORIAL_LAYOUT_BREAKING_TITLE -> tv2ColorScheme.editorialLayoutBreakingTitle
                    TV2ThemeColor.EDITORIAL_LAYOUT_DARK_TITLE -> tv2ColorScheme.editorialLayoutDarkTitle
                    TV2ThemeColor.EDITORIAL_LAYOUT_DARK_BACKGROUND -> tv2ColorScheme.editorialLayoutDarkBackground
                    TV2ThemeColor.EDITORIAL_LAYOUT_LABEL_DEFAULT -> tv2ColorScheme.editorialLayoutLabelDefault
                    TV2ThemeColor.EDITORIAL_LAYOUT_LABEL_ECHO -> tv2ColorScheme.editorialLayoutLabelEcho
                    TV2ThemeColor.EDITORIAL_LAYOUT_LABEL_TEXT -> tv2ColorScheme.editorialLayoutLabelText
                    TV2ThemeColor.EDITORIAL_LAYOUT_LIGHT_BACKGROUND -> tv2ColorScheme.editorialLayoutLightBackground
                    TV2ThemeColor.EDITORIAL_LAYOUT_NEWSFEED_BACKGROUND -> tv2ColorScheme.editorialLayoutNewsfeedBackground
                    // These two branches return TV2Colors values instead of scheme properties, so
                    // providing a different tv2ColorScheme, for example for dark mode, does not
                    // change what they return.
                    TV2ThemeColor.EDITORIAL_LAYOUT_RM_BACKGROUND -> TV2Colors.RM_ROYAL_BLUE
                    TV2ThemeColor.EDITORIAL_LAYOUT_RM_TITLE -> TV2Colors.WHITE
                    TV2ThemeColor.ELECTION_ACCORDION -> tv2ColorScheme.electionAccordion
                    TV2ThemeColor.ELECTION_BAR -> tv2ColorScheme.electionBar
                    TV2ThemeColor.ELECTION_CONTRAST_1 -> tv2ColorScheme.electionContrast1
                    TV2ThemeColor.ELECTION_CONTRAST_2 -> tv2ColorScheme.electionContrast2
                    TV2ThemeColor.ELECTION_LARGE_NUMBER -> tv2ColorScheme.electionLargeNumber
                    TV2ThemeColor.ELECTION_LINK -> tv2ColorScheme.electionLink
                    TV2ThemeColor.ELECTION_POLITICIAN -> tv2ColorScheme.electionPolitician
                    TV2ThemeColor.ELECTION_RADIO_BACKGROUND -> tv2ColorScheme.electionRadioBackground
                    TV2ThemeColor.ELECTION_RADIO_STROKE -> tv2ColorScheme.electionRadioStroke
                    TV2ThemeColor.ELECTION_USER -> tv2ColorScheme.electionUser
                    TV2ThemeColor.ELEVATIONS_BACKGROUND -> tv2ColorScheme.elevationsBackground
                    TV2ThemeColor.ELEVATIONS_HIGHLIGHT -> tv2ColorScheme.elevationsHighlight
                    TV2ThemeColor.ELEVATIONS_PRIMARY -> tv2ColorScheme.elevationsPrimary
                    TV2ThemeColor.EXTERNAL_BRANDS_HAYUCORAL -> tv2ColorScheme.externalBrandsHayuCoral
                    TV2ThemeColor.EXTERNAL_BRANDS_HAYUGRAY -> tv2ColorScheme.externalBrandsHayuGray
                    TV2ThemeColor.EXTERNAL_BRANDS_OII -> tv2ColorScheme.externalBrandsOii
                    TV2ThemeColor.EXTERNAL_BRANDS_SKYSHOWTIME -> tv2ColorScheme.externalBrandsSkyShowtime
                    TV2ThemeColor.EXTERNAL_POLITICAL_A -> tv2ColorScheme.externalPoliticalA
                    TV2ThemeColor.EXTERNAL_POLITICAL_AELIG -> tv2ColorScheme.externalPoliticalAelig
                    TV2ThemeColor.EXTERNAL_POLITICAL_ARING -> tv2ColorScheme.externalPoliticalAring
                    TV2ThemeColor.EXTERNAL_POLITICAL_B -> tv2ColorScheme.externalPoliticalB
                    TV2ThemeColor.EXTERNAL_POLITICAL_C -> tv2ColorScheme.externalPoliticalC
                    TV2ThemeColor.EXTERNAL_POLITICAL_D -> tv2ColorScheme.externalPoliticalD
                    TV2ThemeColor.EXTERNAL_POLITICAL_F -> tv2ColorScheme.externalPoliticalF
                    TV2ThemeColor.EXTERNAL_POLITICAL_H -> tv2ColorScheme.externalPoliticalH
                    TV2ThemeColor.EXTERNAL_POLITICAL_I -> tv2ColorScheme.externalPoliticalI
                    TV2ThemeColor.EXTERNAL_POLITICAL_K -> tv2ColorScheme.externalPoliticalK
                    TV2ThemeColor.EXTERNAL_POLITICAL_M -> tv2ColorScheme.externalPoliticalM
                    TV2ThemeColor.EXTERNAL_POLITICAL_O -> tv2ColorScheme.externalPoliticalO
                    TV2ThemeColor.EXTERNAL_POLITICAL_OSLASH -> tv2ColorScheme.externalPoliticalOslash
                    TV2ThemeColor.EXTERNAL_POLITICAL_Q -> tv2ColorScheme.externalPoliticalQ
                    TV2ThemeColor.EXTERNAL_POLITICAL_USDEMOCRAT -> tv2ColorScheme.externalPoliticalUSDemocrat
                    TV2ThemeColor.EXTERNAL_POLITICAL_USREPUBLICAN -> tv2ColorScheme.externalPoliticalUSRepublican
                    TV2ThemeColor.EXTERNAL_POLITICAL_V -> tv2ColorScheme.externalPoliticalV
                    TV2ThemeColor.FV_BACKGROUND_2 -> tv2ColorScheme.fvBackground2
                    TV2ThemeColor.INTERACTIVE_DARK_VIOLET -> tv2ColorScheme.interactiveDarkViolet
                    TV2ThemeColor.INTERACTIVE_LIGHT_BLUE -> tv2ColorScheme.interactiveLightBlue
                    TV2ThemeColor.INTERACTIVE_LIGHT_GREEN -> tv2ColorScheme.interactiveLightGreen
                    TV2ThemeColor.INTERACTIVE_LIGHT_RED -> tv2ColorScheme.interactiveLightRed
                    TV2ThemeColor.INTERACTIVE_LIGHT_VIOLET -> tv2ColorScheme.interactiveLightViolet
                    TV2ThemeColor.LIGHT_BLUE -> tv2ColorScheme.lightBlue
                    TV2ThemeColor.LIGHT_GRASSGREEN -> tv2ColorScheme.lightGrassGreen
                    TV2ThemeColor.LIGHT_GREEN -> tv2ColorScheme.lightGreen
                    TV2ThemeColor.LIGHT_ORANGE -> tv2ColorScheme.lightOrange
                    TV2ThemeColor.LIGHT_ORANGERED -> tv2ColorScheme.lightOrangeRed
                    TV2ThemeColor.LIGHT_PINK -> tv2ColorScheme.lightPink
                    TV2ThemeColor.LIGHT_PURPLE -> tv2ColorScheme.lightPurple
                    TV2ThemeColor.LIGHT_RED -> tv2ColorScheme.lightRed
                    TV2ThemeColor.LIGHT_SKYBLUE -> tv2ColorScheme.lightSkyBlue
                    TV2ThemeColor.LIGHT_TURQUOISE -> tv2ColorScheme.lightTurquoise
                    TV2ThemeColor.LIGHT_VIOLET -> tv2ColorScheme.lightViolet
                    TV2ThemeColor.LIGHT_YELLOW -> tv2ColorScheme.lightYellow
                    TV2ThemeColor.NEUTRAL_100 -> tv2ColorScheme.neutral100
                    TV2ThemeColor.NEUTRAL_200 -> tv2ColorScheme.neutral200
                    TV2ThemeColor.NEUTRAL_300 -> tv2ColorScheme.neutral300
                    TV2ThemeColor.NEUTRAL_400 -> tv2ColorScheme.neutral400
                    TV2ThemeColor.NEUTRAL_500 -> tv2ColorScheme.neutral500
                    TV2ThemeColor.NEUTRAL_600 -> tv2ColorScheme.neutral600
                    TV2ThemeColor.NEUTRAL_700 -> tv2ColorScheme.neutral700
                    TV2ThemeColor.NEUTRAL_800 -> tv2ColorScheme.neutral800
                    TV2ThemeColor.NEUTRAL_900 -> tv2ColorScheme.neutral900
                    TV2ThemeColor.NEUTRAL_MIDNIGHT -> tv2ColorScheme.neutralMidnight
                    TV2ThemeColor.NEUTRAL_OPACITY_100 -> tv2ColorScheme.neutralOpacity100
                    TV2ThemeColor.NEUTRAL_OPACITY_200 -> tv2ColorScheme.neutralOpacity200
                    TV2ThemeColor.NEUTRAL_OPACITY_300 -> tv2ColorScheme.neutralOpacity300
                    TV2ThemeColor.NEUTRAL_OPACITY_400 -> tv2ColorScheme.neutralOpacity400
                    TV2ThemeColor.NEUTRAL_OPACITY_500 -> tv2ColorScheme.neutralOpacity500
                    TV2ThemeColor.NEUTRAL_OPACITY_600 -> tv2ColorScheme.neutralOpacity600
                    TV2ThemeColor.NEUTRAL_OPACITY_700 -> tv2ColorScheme.neutralOpacity700
                    TV2ThemeColor.NEUTRAL_OPACITY_800 -> tv2ColorScheme.neutralOpacity800
                    TV2ThemeColor.NEUTRAL_OPACITY_900 -> tv2ColorScheme.neutralOpacity900
                    TV2ThemeColor.PRIMARY_ORANGE -> tv2ColorScheme.primaryOrange
                    TV2ThemeColor.PRIMARY_ORANGERED -> tv2ColorScheme.primaryOrangeRed
                    TV2ThemeColor.PRIMARY_PINK -> tv2ColorScheme.primaryPink
                    TV2ThemeColor.PRIMARY_PURPLE -> tv2ColorScheme.primaryPurple
                    TV2ThemeColor.PRIMARY_SKYBLUE -> tv2ColorScheme.primarySkyBlue
                    TV2ThemeColor.PRIMARY_TURQUOISE  -> tv2ColorScheme.primaryTurquoise
                    TV2ThemeColor.PRIMARY_VIOLET  -> tv2ColorScheme.primaryViolet
                    TV2ThemeColor.PRIMARY_YELLOW  -> tv2ColorScheme.primaryYellow
                    TV2ThemeColor.SEMANTICS_WARNING_ACCENT  -> tv2ColorScheme.semanticsWarningAccent
                    TV2ThemeColor.SEMANTICS_WARNING_BACKGROUND  -> tv2ColorScheme.semanticsWarningBackground
                    TV2ThemeColor.SEMANTIC_BACKGROUND_ERROR  -> tv2ColorScheme.semanticBackgroundError
                    TV2ThemeColor.SEMANTIC_BACKGROUND_LINKINFO  -> tv2ColorScheme.semanticBackgroundLinkInfo
                    TV2ThemeColor.SEMANTIC_BACKGROUND_SUCCESS  -> tv2ColorScheme.semanticBackgroundSuccess
                    TV2ThemeColor.SEMANTIC_BACKGROUND_WARNING  -> tv2ColorScheme.semanticBackgroundWarning
                    TV2ThemeColor.SEMANTIC_DARK_ERROR  -> tv2ColorScheme.semanticDarkError
                    TV2ThemeColor.SEMANTIC_DARK_LINK  -> tv2ColorScheme.semanticDarkLink
                    TV2ThemeColor.SEMANTIC_DARK_SUCCESS  -> tv2ColorScheme.semanticDarkSuccess
                    TV2ThemeColor.SEMANTIC_DARK_VISITEDLINK  -> tv2ColorScheme.semanticDarkVisitedLink
                    TV2ThemeColor.SEMANTIC_DARK_WARNING  -> tv2ColorScheme.semanticDarkWarning
                    TV2ThemeColor.SEMANTIC_LIGHT_ERROR  -> tv2ColorScheme.semanticLightError
                    TV2ThemeColor.SEMANTIC_LIGHT_VISITEDLINK  -> tv2ColorScheme.semanticLightVisitedLink
                    TV2ThemeColor.SEMANTIC_LIGHT_WARNING -> tv2ColorScheme.semanticLightWarning
                    TV2ThemeColor.SURFACE_INVERTED -> tv2ColorScheme.surfaceInverted
                    TV2ThemeColor.SURFACE_SECONDARY -> tv2ColorScheme.surfaceSecondary
                    TV2ThemeColor.SURFACE_TERTIARY -> tv2ColorScheme.surfaceTertiary
                    TV2ThemeColor.SURFACE_TRANSPARENCY_WEAK -> tv2ColorScheme.surfaceTransparencyWeak
                    TV2ThemeColor.DARK_PLUM -> tv2ColorScheme.darkPlum
                    TV2ThemeColor.DARK_NIGHTBLUE -> tv2ColorScheme.darkNightBlue
                    TV2ThemeColor.DARK_FORESTGREEN -> tv2ColorScheme.darkForestGreen
                    TV2ThemeColor.DARK_BORDEAUX -> tv2ColorScheme.darkBordeaux
                    TV2ThemeColor.BRIGHT_LAVENDAR -> tv2ColorScheme.brightLavendar
                    TV2ThemeColor.BRIGHT_SAND -> tv2ColorScheme.brightSand
                    TV2ThemeColor.BRIGHT_SKY -> tv2ColorScheme.brightSky
                    TV2ThemeColor.BRAND_WEATHER_SECONDARY -> tv2ColorScheme.brandWeatherSecondary
                    TV2ThemeColor.BRAND_NEWS_PRIMARY -> tv2ColorScheme.brandNewsPrimary
                    TV2ThemeColor.APP_NEWS_SPLASH -> tv2ColorScheme.appNewsSplash
                }
            } ?: kotlin.run {
                // Reached when the map has no entry for the lowercased name. The original text is
                // logged at debug level and null is returned, so the Int overload's background or
                // the caller's own default applies.
                Timber.d("ColorMapper: '$color' missing")
                null
            }
        }
    }
}

/**
 * Not composable: it can be called outside composition because it reads the entry's fixed
 * lightColor instead of the current scheme, so theme overrides have no effect. A hex string yields
 * the same Color as getDarkComposeColor would.
 */
fun String?.getLightComposeColor(): Color? {
    if (this != null) {
        if (this.startsWith("#")) {
            // return try leaves the function directly, so a "#" string never reaches the map
            // lookup; malformed hex gives null with no log line.
            return try {
                Color(this.toColorInt())
            } catch (_: Exception) {
                null
            }
        }
    }

    // Null receivers also reach this line: looking up a null key finds nothing, and the check
    // below skips logging for null, so null comes back as null silently.
    val color = stringToThemeColorMap[this?.lowercase()]
    // Logging happens only for a non-null string with no entry, and it shows the receiver as
    // given, not lowercased.
    if (this != null && color == null) {
        Timber.d("ColorMapper: Light variant for '$this' missing")
    }
    return color?.lightColor
}

/**
 * Mirrors getLightComposeColor but reads darkColor; the two differ only in that property and the
 * log text, so any change to the parsing rules has to be made in both.
 */
fun String?.getDarkComposeColor(): Color? {
    if (this != null) {
        if (this.startsWith("#")) {
            return try {
                Color(this.toColorInt())
            } catch (_: Exception) {
                null
            }
        }
    }

    // As in the light variant, a null receiver finds no entry here and returns null without
    // logging.
    val color = stringToThemeColorMap[this?.lowercase()]
    if (this != null && color == null) {
        Timber.d("ColorMapper: Dark variant for '$this' missing")
    }
    return color?.darkColor
}

/**
 * Always returns a non-null Color. Only hex strings are honoured; null, malformed hex and every
 * name, including names getComposeColor would resolve, all come back as semanticsSuccessAccent.
 * For example "#00FF00" gives opaque green, and a theme name gives the accent.
 */
@Composable
fun getSportComposeColor(color: String?): Color {
    // All three branches end in the same scheme accent, so a caller cannot tell a fallback from a
    // hex value that happens to equal it.
    return if (color != null) {
        if (color.startsWith("#")) {
            // The hex string is parsed directly; the theme is only read for the fallback branches.
            // A malformed hex string falls back the same way a name does.
            try {
                Color(color.toColorInt())
            } catch (_: Exception) {
                null
            } ?: MaterialTheme.tv2ColorScheme.semanticsSuccessAccent
        } else MaterialTheme.tv2ColorScheme.semanticsSuccessAccent
    } else MaterialTheme.tv2ColorScheme.semanticsSuccessAccent
}

/** [getColorIntFromName] called on the colour, as the editorial views call it. */
@Composable
@JvmName("colorIntOf")
fun DynamicColor?.getColorIntFromName(): Int = getColorIntFromName(this)
