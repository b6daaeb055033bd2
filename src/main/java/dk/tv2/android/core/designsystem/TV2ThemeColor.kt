/*
 * Holds a fixed palette of named theme colours. Each entry pairs a slash-separated string key with
 * one packed ARGB value for a light theme and one for a dark theme. Callers pick an entry and read
 * lightColor or darkColor, which wrap the stored Long in a Compose Color on each access, so the
 * choice between the two themes is made outside this enum. Entries share no state and never refer
 * to one another; where two entries show the same colour, each carries its own literal. Values
 * follow Compose's 0xAARRGGBB layout, so the top byte sets opacity.
 */
package dk.tv2.android.core.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Both colour values are typed Long because an opaque literal such as 0xFF000523 is larger than
 * Int.MAX_VALUE (0x7FFFFFFF) and would not compile as an Int argument. The key usually follows the
 * constant name but not by a mechanical rule: BRAND_NEWS_PRIMARY maps to "brands/news/primary",
 * and ELECTION_BAR's key uses a different word, so code that needs the string must read key rather
 * than build it from name. Declaration order sets ordinal and the order of entries, so inserting a
 * constant shifts the ordinal of every entry after it.
 */
enum class TV2ThemeColor(
    val key: String,
    val lightColorValue: Long,
    val darkColorValue: Long,
) {
    /**
     * The theme roles swap here. The light theme gets the near-black 0xFF000523 (alpha FF, red 00,
     * green 05, blue 23), and the dark theme gets opaque white, so the colour sits at the opposite
     * end of the range from each theme's base.
     */
    MIDNIGHT(
        key = "midnight",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The dark value is 0xFFFEFFFF, whose red channel is FE rather than FF, so an equality check
     * against Color.White returns false for it.
     */
    APP_NEWS_SPLASH(
        key = "app/newssplash",
        lightColorValue = 0xFFF0281E,
        darkColorValue = 0xFFFEFFFF,
    ),

    /**
     * The light and dark values are identical, so this colour does not change with the theme;
     * editing only one of the two literals would make the themes start to differ.
     */
    APP_TVTID(
        key = "app/tvtid",
        lightColorValue = 0xFFFB9527,
        darkColorValue = 0xFFFB9527,
    ),

    /**
     * All three base/absolutes entries repeat the same literal in both slots, so they render the
     * same in either theme.
     */
    BASE_ABSOLUTES_PRIMARY(
        key = "base/absolutes/primary",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFF000523,
    ),

    BASE_ABSOLUTES_SECONDARY(
        key = "base/absolutes/secondary",
        lightColorValue = 0xFF5C5F72,
        darkColorValue = 0xFF5C5F72,
    ),

    BASE_ABSOLUTES_TERTIARY(
        key = "base/absolutes/tertiary",
        lightColorValue = 0xFFC2C3CA,
        darkColorValue = 0xFFC2C3CA,
    ),

    /**
     * This entry and BASE_NAVIGATION_SELECTED mirror each other. In the light theme the selected
     * colour 0xFF000523 sits on a 0xFFFFFFFF background, and in the dark theme the two values
     * trade places, which keeps the selected item opposite its background.
     */
    BASE_NAVIGATION_BACKGROUND(
        key = "base/navigation/background",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF000523,
    ),

    BASE_NAVIGATION_SELECTED(
        key = "base/navigation/selected",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * Unlike the selected colour, the unselected grey 0xFF707384 is the same in both themes, so it
     * does not flip with the background.
     */
    BASE_NAVIGATION_UNSELECTED(
        key = "base/navigation/unselected",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    /**
     * The inactive text colour gets darker in the dark theme (0xFF707384) and lighter in the light
     * theme (0xFFC2C3CA), which reverses the usual light/dark swap of the other text entries.
     */
    BASE_TEXT_INACTIVE(
        key = "base/text/inactive",
        lightColorValue = 0xFFC2C3CA,
        darkColorValue = 0xFF707384,
    ),

    BASE_TEXT_PRIMARY(
        key = "base/text/primary",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The secondary text uses 0xFF5C5F72 in light and 0xFFC2C3CA in dark. These are the same pair
     * that NEUTRAL_600 holds, but as separate literals.
     */
    BASE_TEXT_SECONDARY(
        key = "base/text/secondary",
        lightColorValue = 0xFF5C5F72,
        darkColorValue = 0xFFC2C3CA,
    ),

    /**
     * Within the news brand pair, the light value of BRAND_NEWS_SECONDARY equals the dark value of
     * this entry (0xFFFFE6D7), so the secondary colour in one theme reappears as the primary in
     * the other.
     */
    BRAND_NEWS_PRIMARY(
        key = "brands/news/primary",
        lightColorValue = 0xFFF0281E,
        darkColorValue = 0xFFFFE6D7,
    ),

    BRAND_NEWS_SECONDARY(
        key = "brands/news/secondary",
        lightColorValue = 0xFFFFE6D7,
        darkColorValue = 0xFF141935,
    ),

    BRAND_SPORT_FIELD(
        key = "brands/sport/field",
        lightColorValue = 0xFF9BD7A0,
        darkColorValue = 0xFF9BD7A0,
    ),

    /**
     * The sport brand follows the same pattern as news: the primary's dark value 0xFFCDF0FF is the
     * secondary's light value, and both secondaries use 0xFF141935 in the dark theme.
     */
    BRAND_SPORT_PRIMARY(
        key = "brands/sport/primary",
        lightColorValue = 0xFF3264FF,
        darkColorValue = 0xFFCDF0FF,
    ),

    BRAND_SPORT_SECONDARY(
        key = "brands/sport/secondary",
        lightColorValue = 0xFFCDF0FF,
        darkColorValue = 0xFF141935,
    ),

    BRAND_WEATHER_PRIMARY(
        key = "brands/weather/primary",
        lightColorValue = 0xFF19AA46,
        darkColorValue = 0xFF9BD7A0,
    ),

    BRAND_WEATHER_SECONDARY(
        key = "brands/weather/secondary",
        lightColorValue = 0xFF9BD7A0,
        darkColorValue = 0xFF141935,
    ),

    BRIGHT_LAVENDAR(
        key = "bright/lavendar",
        lightColorValue = 0xFFE6D7FF,
        darkColorValue = 0xFFE6D7FF,
    ),

    /**
     * BRIGHT_PEACH and BRIGHT_SAND hold the same value, 0xFFFFE6D7. Compose Color compares by its
     * packed value, so two Colors built from these entries are equal, and a reverse lookup from a
     * Color to an entry cannot tell them apart.
     */
    BRIGHT_PEACH(
        key = "bright/peach",
        lightColorValue = 0xFFFFE6D7,
        darkColorValue = 0xFFFFE6D7,
    ),

    BRIGHT_SAND(
        key = "bright/sand",
        lightColorValue = 0xFFFFE6D7,
        darkColorValue = 0xFFFFE6D7,
    ),

    BRIGHT_SKY(
        key = "bright/sky",
        lightColorValue = 0xFFCDF0FF,
        darkColorValue = 0xFFCDF0FF,
    ),

    /**
     * Each button family under button/icon and button/pill has five states: background,
     * disabledbackground, disabledforeground, foreground and interactivebackground. Adding a new
     * family needs all five entries for any code that reads them as a set.
     */
    BUTTON_ICON_BLUE_BACKGROUND(
        key = "button/icon/blue/background",
        lightColorValue = 0xFF3264FF,
        darkColorValue = 0xFF3264FF,
    ),

    BUTTON_ICON_BLUE_DISABLED_BACKGROUND(
        key = "button/icon/blue/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_ICON_BLUE_DISABLED_FOREGROUND(
        key = "button/icon/blue/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_ICON_BLUE_FOREGROUND(
        key = "button/icon/blue/foreground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The interactive background is lighter than the resting 0xFF3264FF in the light theme
     * (0xFF537DFF) and darker in the dark theme (0xFF2A54DC).
     */
    BUTTON_ICON_BLUE_INTERACTIVE_BACKGROUND(
        key = "button/icon/blue/interactivebackground",
        lightColorValue = 0xFF537DFF,
        darkColorValue = 0xFF2A54DC,
    ),

    /**
     * The alpha byte 0x7A is 122 of 255, about 0.48, so this midnight tint lets roughly half of
     * the underlying image show through in both themes.
     */
    BUTTON_ICON_ON_IMAGE_BACKGROUND(
        key = "button/icon/onimage/background",
        lightColorValue = 0x7A000523,
        darkColorValue = 0x7A000523,
    ),

    /**
     * The disabled background repeats the enabled value 0x7A000523, so only the foreground entries
     * distinguish a disabled on-image button.
     */
    BUTTON_ICON_ON_IMAGE_DISABLED_BACKGROUND(
        key = "button/icon/onimage/disabledbackground",
        lightColorValue = 0x7A000523,
        darkColorValue = 0x7A000523,
    ),

    /**
     * The disabled foreground is white at alpha 0x7A (about 0.48), against the fully opaque
     * 0xFFFFFFFF of the enabled foreground.
     */
    BUTTON_ICON_ON_IMAGE_DISABLED_FOREGROUND(
        key = "button/icon/onimage/disabledforeground",
        lightColorValue = 0x7AFFFFFF,
        darkColorValue = 0x7AFFFFFF,
    ),

    BUTTON_ICON_ON_IMAGE_FOREGROUND(
        key = "button/icon/onimage/foreground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    BUTTON_ICON_ON_IMAGE_INTERACTIVE_BACKGROUND(
        key = "button/icon/onimage/interactivebackground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    BUTTON_ICON_PRIMARY_BACKGROUND(
        key = "button/icon/primary/background",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * In the dark theme this is white at alpha 0x14, which is 20 of 255 or about 0.08, so the
     * disabled background is a faint wash over whatever is behind it rather than a solid fill.
     */
    BUTTON_ICON_PRIMARY_DISABLED_BACKGROUND(
        key = "button/icon/primary/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0x14FFFFFF,
    ),

    BUTTON_ICON_PRIMARY_DISABLED_FOREGROUND(
        key = "button/icon/primary/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_ICON_PRIMARY_FOREGROUND(
        key = "button/icon/primary/foreground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF000523,
    ),

    /**
     * The interactive state moves one step towards the middle of the range in each theme:
     * 0xFF141935 against the resting 0xFF000523 in light, and 0xFFE0E1E5 against white in dark.
     */
    BUTTON_ICON_PRIMARY_INTERACTIVE_BACKGROUND(
        key = "button/icon/primary/interactivebackground",
        lightColorValue = 0xFF141935,
        darkColorValue = 0xFFE0E1E5,
    ),

    BUTTON_ICON_RED_BACKGROUND(
        key = "button/icon/red/background",
        lightColorValue = 0xFFF0281E,
        darkColorValue = 0xFFF0281E,
    ),

    BUTTON_ICON_RED_DISABLED_BACKGROUND(
        key = "button/icon/red/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_ICON_RED_DISABLED_FOREGROUND(
        key = "button/icon/red/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_ICON_RED_FOREGROUND(
        key = "button/icon/red/foreground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    BUTTON_ICON_RED_INTERACTIVE_BACKGROUND(
        key = "button/icon/red/interactivebackground",
        lightColorValue = 0xFFF24A42,
        darkColorValue = 0xFFCA221F,
    ),

    /**
     * Both themes use translucent values here. Light is alpha 0x0F (15 of 255, about 0.06) and
     * dark is alpha 0x29 (41 of 255, about 0.16), so the drawn colour depends on the surface
     * beneath.
     */
    BUTTON_ICON_SECONDARY_BACKGROUND(
        key = "button/icon/secondary/background",
        lightColorValue = 0x0F000522,
        darkColorValue = 0x29FFFFFF,
    ),

    BUTTON_ICON_SECONDARY_DISABLED_BACKGROUND(
        key = "button/icon/secondary/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0x14FFFFFF,
    ),

    BUTTON_ICON_SECONDARY_DISABLED_FOREGROUND(
        key = "button/icon/secondary/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_ICON_SECONDARY_FOREGROUND(
        key = "button/icon/secondary/foreground",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * In the light theme the interactive alpha 0x0A (about 0.04) is lower than the resting 0x0F
     * (about 0.06), so this background becomes fainter, not stronger, when interacted with.
     */
    BUTTON_ICON_SECONDARY_INTERACTIVE_BACKGROUND(
        key = "button/icon/secondary/interactivebackground",
        lightColorValue = 0x0A000523,
        darkColorValue = 0x14FFFFFF,
    ),

    /**
     * Alpha 00 makes this fully transparent, so its RGB bits never show. It still does not equal
     * Color.Transparent, which packs 0x00000000, because Color equality compares all four
     * channels.
     */
    BUTTON_ICON_TERTIARY_BACKGROUND(
        key = "button/icon/tertiary/background",
        lightColorValue = 0x00FFFFFF,
        darkColorValue = 0x00FFFFFF,
    ),

    /**
     * The light value has alpha 00 and so is invisible despite its E0E1E5 RGB, while the dark
     * value 0xFF141935 is opaque. A disabled tertiary icon button therefore has no visible
     * background in the light theme and a solid one in the dark theme.
     */
    BUTTON_ICON_TERTIARY_DISABLED_BACKGROUND(
        key = "button/icon/tertiary/disabledbackground",
        lightColorValue = 0x00E0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_ICON_TERTIARY_DISABLED_FOREGROUND(
        key = "button/icon/tertiary/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_ICON_TERTIARY_FOREGROUND(
        key = "button/icon/tertiary/foreground",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The dark value has alpha 0x3D, which is 61 of 255 or about 0.24. The matching pill entry
     * uses alpha 0x14 (about 0.08), so the icon and pill tertiary states are not interchangeable.
     */
    BUTTON_ICON_TERTIARY_INTERACTIVE_BACKGROUND(
        key = "button/icon/tertiary/interactivebackground",
        lightColorValue = 0xFFF5F5F6,
        darkColorValue = 0x3DFFFFFF,
    ),

    /**
     * The pill family mirrors the icon family's state names, but its values are not always copies.
     * Examples are the primary disabled background, the primary interactive background and the
     * secondary background, so each pill entry has to be read on its own.
     */
    BUTTON_PILL_BLUE_BACKGROUND(
        key = "button/pill/blue/background",
        lightColorValue = 0xFF3264FF,
        darkColorValue = 0xFF3264FF,
    ),

    BUTTON_PILL_BLUE_DISABLED_BACKGROUND(
        key = "button/pill/blue/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_PILL_BLUE_DISABLED_FOREGROUND(
        key = "button/pill/blue/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_PILL_BLUE_FOREGROUND(
        key = "button/pill/blue/foreground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    BUTTON_PILL_BLUE_INTERACTIVE_BACKGROUND(
        key = "button/pill/blue/interactivebackground",
        lightColorValue = 0xFF537DFF,
        darkColorValue = 0xFF2A55DC,
    ),

    BUTTON_PILL_PRIMARY_BACKGROUND(
        key = "button/pill/primary/background",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The dark value here is the opaque 0xFF141935, where the icon primary disabled background
     * uses translucent white 0x14FFFFFF.
     */
    BUTTON_PILL_PRIMARY_DISABLED_BACKGROUND(
        key = "button/pill/primary/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_PILL_PRIMARY_DISABLED_FOREGROUND(
        key = "button/pill/primary/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_PILL_PRIMARY_FOREGROUND(
        key = "button/pill/primary/foreground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF000523,
    ),

    /**
     * The dark interactive value 0xFFDFE0E4 differs from the icon counterpart 0xFFE0E1E5 by one in
     * each RGB channel, so the two do not compare equal.
     */
    BUTTON_PILL_PRIMARY_INTERACTIVE_BACKGROUND(
        key = "button/pill/primary/interactivebackground",
        lightColorValue = 0xFF141935,
        darkColorValue = 0xFFDFE0E4,
    ),

    BUTTON_PILL_RED_BACKGROUND(
        key = "button/pill/red/background",
        lightColorValue = 0xFFF0281E,
        darkColorValue = 0xFFF0281E,
    ),

    BUTTON_PILL_RED_DISABLED_BACKGROUND(
        key = "button/pill/red/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_PILL_RED_DISABLED_FOREGROUND(
        key = "button/pill/red/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_PILL_RED_FOREGROUND(
        key = "button/pill/red/foreground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    BUTTON_PILL_RED_INTERACTIVE_BACKGROUND(
        key = "button/pill/red/interactivebackground",
        lightColorValue = 0xFFF24A42,
        darkColorValue = 0xFFCA221F,
    ),

    /**
     * Light is midnight at alpha 0x0F (about 0.06), and dark is white at alpha 0x29 (about 0.16).
     */
    BUTTON_PILL_SECONDARY_BACKGROUND(
        key = "button/pill/secondary/background",
        lightColorValue = 0x0F000523,
        darkColorValue = 0x29FFFFFF,
    ),

    BUTTON_PILL_SECONDARY_DISABLED_BACKGROUND(
        key = "button/pill/secondary/disabledbackground",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_PILL_SECONDARY_DISABLED_FOREGROUND(
        key = "button/pill/secondary/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_PILL_SECONDARY_FOREGROUND(
        key = "button/pill/secondary/foreground",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    BUTTON_PILL_SECONDARY_INTERACTIVE_BACKGROUND(
        key = "button/pill/secondary/interactivebackground",
        lightColorValue = 0x0A000523,
        darkColorValue = 0x14FFFFFF,
    ),

    BUTTON_PILL_TERTIARY_BACKGROUND(
        key = "button/pill/tertiary/background",
        lightColorValue = 0x00FFFFFF,
        darkColorValue = 0x00FFFFFF,
    ),

    /**
     * As in the icon family, alpha 00 hides this in the light theme, while the dark value is
     * opaque.
     */
    BUTTON_PILL_TERTIARY_DISABLED_BACKGROUND(
        key = "button/pill/tertiary/disabledbackground",
        lightColorValue = 0x00E0E1E5,
        darkColorValue = 0xFF141935,
    ),

    BUTTON_PILL_TERTIARY_DISABLED_FOREGROUND(
        key = "button/pill/tertiary/disabledforeground",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    BUTTON_PILL_TERTIARY_FOREGROUND(
        key = "button/pill/tertiary/foreground",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The dark interactive value is white at alpha 0x14 (about 0.08), which is the same value as
     * the pill secondary interactive background in the dark theme.
     */
    BUTTON_PILL_TERTIARY_INTERACTIVE_BACKGROUND(
        key = "button/pill/tertiary/interactivebackground",
        lightColorValue = 0xFFF5F5F6,
        darkColorValue = 0x14FFFFFF,
    ),

    /**
     * Uses 0xFF121212 in the light theme rather than the 0xFF000523 midnight most other entries
     * use, and opaque white in the dark theme.
     */
    CHARCOAL(
        key = "charcoal",
        lightColorValue = 0xFF121212,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The primary button background and text swap values between themes. Light draws 0xFFFFFFFF
     * text on 0xFF0A0F2C, and dark draws 0xFF0A0F2C text on white, so the text stays opposite its
     * background.
     */
    COMPONENTS_BUTTONS_PRIMARY_BACKGROUND(
        key = "components/buttons/primary/background",
        lightColorValue = 0xFF0A0F2C,
        darkColorValue = 0xFFFFFFFF,
    ),

    COMPONENTS_BUTTONS_PRIMARY_TEXT(
        key = "components/buttons/primary/text",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF0A0F2C,
    ),

    /**
     * The secondary background matches NEUTRAL_200 in light (0xFFEBEBED) and NEUTRAL_300 in dark
     * (0xFF1F233D), each as its own literal.
     */
    COMPONENTS_BUTTONS_SECONDARY_BACKGROUND(
        key = "components/buttons/secondary/background",
        lightColorValue = 0xFFEBEBED,
        darkColorValue = 0xFF1F233D,
    ),

    COMPONENTS_BUTTONS_SECONDARY_TEXT(
        key = "components/buttons/secondary/text",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    COMPONENTS_BUTTONS_TERTIARY_BACKGROUND(
        key = "components/buttons/tertiary/background",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    COMPONENTS_BUTTONS_TERTIARY_TEXT(
        key = "components/buttons/tertiary/text",
        lightColorValue = 0xFF121212,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * This key contains a space inside a path segment, so the string must be matched exactly;
     * splitting or trimming on whitespace would not reproduce it, and the constant name uses an
     * underscore instead.
     */
    COMPONENTS_SEGMENTED_CONTROL_ACTIVEBACKGROUND(
        key = "components/segmented control/activebackground",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFF5F5F6,
    ),

    COMPONENTS_SEGMENTED_CONTROL_BACKGROUND(
        key = "components/segmented control/background",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF1F233D,
    ),

    /**
     * The active text 0xFF121212 is the same in both themes and sits on the active background,
     * which is near-white in both themes (0xFFFFFFFF and 0xFFF5F5F6).
     */
    COMPONENTS_SEGMENTED_CONTROL_TEXTACTIVE(
        key = "components/segmented control/textactive",
        lightColorValue = 0xFF121212,
        darkColorValue = 0xFF121212,
    ),

    /**
     * The inactive text does change with the theme, because it sits on the control background,
     * which goes from 0xFFE0E1E5 to 0xFF1F233D.
     */
    COMPONENTS_SEGMENTED_CONTROL_TEXTINACTIVE(
        key = "components/segmented control/textinactive",
        lightColorValue = 0xFF1F233D,
        darkColorValue = 0xFFC2C3CA,
    ),

    /**
     * The content entries use a separate greyscale (0xFFB5BAC5, 0xFF4A5870, 0xFF8D95A5) from the
     * neutral entries, so matching values across the two groups gives no link between them.
     */
    CONTENT_DISABLED(
        key = "content/disabled",
        lightColorValue = 0xFFB5BAC5,
        darkColorValue = 0xFF4A5870,
    ),

    CONTENT_INVERTED(
        key = "content/inverted",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF000523,
    ),

    CONTENT_PRIMARY(
        key = "content/primary",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    CONTENT_SECONDARY(
        key = "content/secondary",
        lightColorValue = 0xFF4A5870,
        darkColorValue = 0xFF8D95A5,
    ),

    DARK_BORDEAUX(
        key = "dark/bordeaux",
        lightColorValue = 0xFF640014,
        darkColorValue = 0xFF640014,
    ),

    DARK_FORESTGREEN(
        key = "dark/forestgreen",
        lightColorValue = 0xFF143200,
        darkColorValue = 0xFF143200,
    ),

    DARK_NIGHTBLUE(
        key = "dark/nightblue",
        lightColorValue = 0xFF1E1991,
        darkColorValue = 0xFF1E1991,
    ),

    DARK_PLUM(
        key = "dark/plum",
        lightColorValue = 0xFF37005A,
        darkColorValue = 0xFF37005A,
    ),

    /**
     * The breaking layout uses a yellow 0xFFFFD200 background with a 0xFF121212 title in both
     * themes, so this pair ignores the theme entirely.
     */
    EDITORIAL_LAYOUT_BREAKING_BACKGROUND(
        key = "editorial/layout/breaking/background",
        lightColorValue = 0xFFFFD200,
        darkColorValue = 0xFFFFD200,
    ),

    EDITORIAL_LAYOUT_BREAKING_TITLE(
        key = "editorial/layout/breaking/title",
        lightColorValue = 0xFF121212,
        darkColorValue = 0xFF121212,
    ),

    /**
     * The value 0xFF640014 is the same literal as DARK_BORDEAUX. Changing one does not change the
     * other.
     */
    EDITORIAL_LAYOUT_DARK_BACKGROUND(
        key = "editorial/layout/dark/background",
        lightColorValue = 0xFF640014,
        darkColorValue = 0xFF640014,
    ),

    EDITORIAL_LAYOUT_DARK_TITLE(
        key = "editorial/layout/dark/title",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * The label backgrounds stay light in both themes, and EDITORIAL_LAYOUT_LABEL_TEXT stays
     * 0xFF000523 in both, so a label keeps dark text on a light fill even in the dark theme.
     */
    EDITORIAL_LAYOUT_LABEL_DEFAULT(
        key = "editorial/layout/label/default",
        lightColorValue = 0xFFFFE6D7,
        darkColorValue = 0xFFFFE6D7,
    ),

    EDITORIAL_LAYOUT_LABEL_ECHO(
        key = "editorial/layout/label/echo",
        lightColorValue = 0xFFE6D7FF,
        darkColorValue = 0xFFE6D7FF,
    ),

    EDITORIAL_LAYOUT_LABEL_ENTERTAINMENT(
        key = "editorial/layout/label/entertainment",
        lightColorValue = 0xFFFFF5BE,
        darkColorValue = 0xFFFFF5BE,
    ),

    EDITORIAL_LAYOUT_LABEL_SPORT(
        key = "editorial/layout/label/sport",
        lightColorValue = 0xFFCDF0FF,
        darkColorValue = 0xFFCDF0FF,
    ),

    EDITORIAL_LAYOUT_LABEL_TEXT(
        key = "editorial/layout/label/text",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFF000523,
    ),

    EDITORIAL_LAYOUT_LABEL_WEATHER(
        key = "editorial/layout/label/weather",
        lightColorValue = 0xFF9BD7A0,
        darkColorValue = 0xFF9BD7A0,
    ),

    /**
     * In the dark theme this becomes 0xFF0A0F2C, the same value as NEUTRAL_100's dark slot.
     */
    EDITORIAL_LAYOUT_LIGHT_BACKGROUND(
        key = "editorial/layout/light/background",
        lightColorValue = 0xFFF5F5F6,
        darkColorValue = 0xFF0A0F2C,
    ),

    EDITORIAL_LAYOUT_NEWSFEED_BACKGROUND(
        key = "editorial/layout/newsfeed/background",
        lightColorValue = 0xFFFFE6D7,
        darkColorValue = 0xFF000523,
    ),

    /**
     * The rm background and title are constant across themes: white 0xFFFFFFFF on 0xFF1B2A63.
     */
    EDITORIAL_LAYOUT_RM_BACKGROUND(
        key = "editorial/layout/rm/background",
        lightColorValue = 0xFF1B2A63,
        darkColorValue = 0xFF1B2A63,
    ),

    EDITORIAL_LAYOUT_RM_TITLE(
        key = "editorial/layout/rm/title",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFFFFFFFF,
    ),

    ELECTION_ACCORDION(
        key = "election/accordion",
        lightColorValue = 0xFF24324D,
        darkColorValue = 0xFFF2ECE1,
    ),

    /**
     * The constant name and the key use different words, and the key holds a non-ASCII letter. Any
     * code that compares keys from outside sources must compare the decoded Unicode text, not the
     * raw bytes or the constant name.
     */
    ELECTION_BAR(
        key = "election/bjælke",
        lightColorValue = 0xFFE0D2B8,
        darkColorValue = 0xFFE0D2B8,
    ),

    /**
     * The two contrast steps go light-to-dark in the light theme and dark-to-light in the dark
     * theme: 0xFFFAF5EB then 0xFFF2ECE1, against 0xFF071533 then 0xFF172541.
     */
    ELECTION_CONTRAST_1(
        key = "election/contrast/1",
        lightColorValue = 0xFFFAF5EB,
        darkColorValue = 0xFF071533,
    ),

    ELECTION_CONTRAST_2(
        key = "election/contrast/2",
        lightColorValue = 0xFFF2ECE1,
        darkColorValue = 0xFF172541,
    ),

    /**
     * This entry changes hue brightness with the theme: 0xFF806738 in light and the lighter
     * 0xFFC7AE80 in dark.
     */
    ELECTION_LARGE_NUMBER(
        key = "election/largenumber",
        lightColorValue = 0xFF806738,
        darkColorValue = 0xFFC7AE80,
    ),

    ELECTION_LINK(
        key = "election/link",
        lightColorValue = 0xFF4A5870,
        darkColorValue = 0xFF8D95A5,
    ),

    ELECTION_POLITICIAN(
        key = "election/politician",
        lightColorValue = 0xFFB5BAC5,
        darkColorValue = 0xFF4A5870,
    ),

    ELECTION_RADIO_BACKGROUND(
        key = "election/radio/background",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF071533,
    ),

    ELECTION_RADIO_STROKE(
        key = "election/radio/stroke",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFF8D95A5,
    ),

    ELECTION_USER(
        key = "election/user",
        lightColorValue = 0xFF172541,
        darkColorValue = 0xFFF2ECE1,
    ),

    /**
     * In the dark theme the background 0xFF000523 sits below the primary and highlight layers,
     * which are both 0xFF141935. In the light theme the layers are 0xFFF5F5F6, 0xFFFFFFFF and
     * 0xFFEEF3FF.
     */
    ELEVATIONS_BACKGROUND(
        key = "elevations/background",
        lightColorValue = 0xFFF5F5F6,
        darkColorValue = 0xFF000523,
    ),

    ELEVATIONS_HIGHLIGHT(
        key = "elevations/highlight",
        lightColorValue = 0xFFEEF3FF,
        darkColorValue = 0xFF141935,
    ),

    ELEVATIONS_PRIMARY(
        key = "elevations/primary",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF141935,
    ),

    /**
     * The external brand entries repeat one value in both slots, so the theme never alters them.
     */
    EXTERNAL_BRANDS_HAYUCORAL(
        key = "external/brands/hayucoral",
        lightColorValue = 0xFFFF3D67,
        darkColorValue = 0xFFFF3D67,
    ),

    EXTERNAL_BRANDS_HAYUGRAY(
        key = "external/brands/hayugray",
        lightColorValue = 0xFF747678,
        darkColorValue = 0xFF747678,
    ),

    EXTERNAL_BRANDS_OII(
        key = "external/brands/oii",
        lightColorValue = 0xFF00EBFF,
        darkColorValue = 0xFF00EBFF,
    ),

    /**
     * Opaque black, 0xFF000000, in both themes.
     */
    EXTERNAL_BRANDS_SKYSHOWTIME(
        key = "external/brands/skyshowtime",
        lightColorValue = 0xFF000000,
        darkColorValue = 0xFF000000,
    ),

    /**
     * Each external/political entry keeps its colour in both themes.
     */
    EXTERNAL_POLITICAL_A(
        key = "external/political/a",
        lightColorValue = 0xFFE53838,
        darkColorValue = 0xFFE53838,
    ),

    /**
     * The key ends in a non-ASCII letter, while the constant name is ASCII. The same holds for the
     * two other entries under external/political, so these keys must be stored and compared as
     * Unicode text.
     */
    EXTERNAL_POLITICAL_AELIG(
        key = "external/political/æ",
        lightColorValue = 0xFF78A0E1,
        darkColorValue = 0xFF78A0E1,
    ),

    EXTERNAL_POLITICAL_ARING(
        key = "external/political/å",
        lightColorValue = 0xFF32913C,
        darkColorValue = 0xFF32913C,
    ),

    EXTERNAL_POLITICAL_B(
        key = "external/political/b",
        lightColorValue = 0xFF78378C,
        darkColorValue = 0xFF78378C,
    ),

    EXTERNAL_POLITICAL_C(
        key = "external/political/c",
        lightColorValue = 0xFF96B226,
        darkColorValue = 0xFF96B226,
    ),

    EXTERNAL_POLITICAL_D(
        key = "external/political/d",
        lightColorValue = 0xFF127B7F,
        darkColorValue = 0xFF127B7F,
    ),

    EXTERNAL_POLITICAL_F(
        key = "external/political/f",
        lightColorValue = 0xFFEF75CA,
        darkColorValue = 0xFFEF75CA,
    ),

    EXTERNAL_POLITICAL_H(
        key = "external/political/h",
        lightColorValue = 0xFF5FC8B4,
        darkColorValue = 0xFF5FC8B4,
    ),

    EXTERNAL_POLITICAL_I(
        key = "external/political/i",
        lightColorValue = 0xFF1DB9CE,
        darkColorValue = 0xFF1DB9CE,
    ),

    EXTERNAL_POLITICAL_K(
        key = "external/political/k",
        lightColorValue = 0xFF8B8474,
        darkColorValue = 0xFF8B8474,
    ),

    EXTERNAL_POLITICAL_M(
        key = "external/political/m",
        lightColorValue = 0xFFB48CD2,
        darkColorValue = 0xFFB48CD2,
    ),

    EXTERNAL_POLITICAL_O(
        key = "external/political/o",
        lightColorValue = 0xFFF4C357,
        darkColorValue = 0xFFF4C357,
    ),

    EXTERNAL_POLITICAL_OSLASH(
        key = "external/political/ø",
        lightColorValue = 0xFFEB7341,
        darkColorValue = 0xFFEB7341,
    ),

    EXTERNAL_POLITICAL_Q(
        key = "external/political/q",
        lightColorValue = 0xFF66AB31,
        darkColorValue = 0xFF66AB31,
    ),

    EXTERNAL_POLITICAL_USDEMOCRAT(
        key = "external/political/usdemocrat",
        lightColorValue = 0xFF0D4B7F,
        darkColorValue = 0xFF0D4B7F,
    ),

    EXTERNAL_POLITICAL_USREPUBLICAN(
        key = "external/political/usrepublican",
        lightColorValue = 0xFFCF1B25,
        darkColorValue = 0xFFCF1B25,
    ),

    EXTERNAL_POLITICAL_V(
        key = "external/political/v",
        lightColorValue = 0xFF205DA5,
        darkColorValue = 0xFF205DA5,
    ),

    FV_BACKGROUND_2(
        key = "fv/background/2",
        lightColorValue = 0xFFF1E7DF,
        darkColorValue = 0xFF24324D,
    ),

    INTERACTIVE_DARK_BLUE(
        key = "interactive/dark/blue",
        lightColorValue = 0xFF2A55DC,
        darkColorValue = 0xFF2A55DC,
    ),

    INTERACTIVE_DARK_GREEN(
        key = "interactive/dark/green",
        lightColorValue = 0xFF159040,
        darkColorValue = 0xFF159040,
    ),

    INTERACTIVE_DARK_RED(
        key = "interactive/dark/red",
        lightColorValue = 0xFFCA221F,
        darkColorValue = 0xFFCA221F,
    ),

    INTERACTIVE_DARK_VIOLET(
        key = "interactive/dark/violet",
        lightColorValue = 0xFF6140DC,
        darkColorValue = 0xFF6140DC,
    ),

    INTERACTIVE_LIGHT_BLUE(
        key = "interactive/light/blue",
        lightColorValue = 0xFF537DFF,
        darkColorValue = 0xFF537DFF,
    ),

    INTERACTIVE_LIGHT_GREEN(
        key = "interactive/light/green",
        lightColorValue = 0xFF3EB864,
        darkColorValue = 0xFF3EB864,
    ),

    INTERACTIVE_LIGHT_RED(
        key = "interactive/light/red",
        lightColorValue = 0xFFF24A42,
        darkColorValue = 0xFFF24A42,
    ),

    INTERACTIVE_LIGHT_VIOLET(
        key = "interactive/light/violet",
        lightColorValue = 0xFF8968FF,
        darkColorValue = 0xFF8968FF,
    ),

    LIGHT_BLUE(
        key = "light/blue",
        lightColorValue = 0xFF96AFFF,
        darkColorValue = 0xFF96AFFF,
    ),

    LIGHT_GRASSGREEN(
        key = "light/grassgreen",
        lightColorValue = 0xFFC3F087,
        darkColorValue = 0xFFC3F087,
    ),

    LIGHT_GREEN(
        key = "light/green",
        lightColorValue = 0xFF9BD7A0,
        darkColorValue = 0xFF9BD7A0,
    ),

    LIGHT_ORANGE(
        key = "light/orange",
        lightColorValue = 0xFFF6BE86,
        darkColorValue = 0xFFF6BE86,
    ),

    LIGHT_ORANGERED(
        key = "light/orangered",
        lightColorValue = 0xFFF4A480,
        darkColorValue = 0xFFF4A480,
    ),

    LIGHT_PINK(
        key = "light/pink",
        lightColorValue = 0xFFE18CC3,
        darkColorValue = 0xFFE18CC3,
    ),

    LIGHT_PURPLE(
        key = "light/purple",
        lightColorValue = 0xFFD791FF,
        darkColorValue = 0xFFD791FF,
    ),

    LIGHT_RED(
        key = "light/red",
        lightColorValue = 0xFFEB8C82,
        darkColorValue = 0xFFEB8C82,
    ),

    LIGHT_SKYBLUE(
        key = "light/skyblue",
        lightColorValue = 0xFF8CC8F5,
        darkColorValue = 0xFF8CC8F5,
    ),

    LIGHT_TURQUOISE(
        key = "light/turquoise",
        lightColorValue = 0xFF9BEBEB,
        darkColorValue = 0xFF9BEBEB,
    ),

    LIGHT_VIOLET(
        key = "light/violet",
        lightColorValue = 0xFFA596FA,
        darkColorValue = 0xFFA596FA,
    ),

    LIGHT_YELLOW(
        key = "light/yellow",
        lightColorValue = 0xFFF5DD89,
        darkColorValue = 0xFFF5DD89,
    ),

    /**
     * The neutral scale mirrors around 500. The light value of step N equals the dark value of
     * step 1000−N: for example, 200's light 0xFFEBEBED is 800's dark, and 400's dark 0xFF5C5F72 is
     * 600's light. Step 500 holds 0xFF707384 in both slots.
     */
    NEUTRAL_100(
        key = "neutral/100",
        lightColorValue = 0xFFF5F5F6,
        darkColorValue = 0xFF0A0F2C,
    ),

    NEUTRAL_200(
        key = "neutral/200",
        lightColorValue = 0xFFEBEBED,
        darkColorValue = 0xFF141935,
    ),

    NEUTRAL_300(
        key = "neutral/300",
        lightColorValue = 0xFFE0E1E5,
        darkColorValue = 0xFF1F233D,
    ),

    NEUTRAL_400(
        key = "neutral/400",
        lightColorValue = 0xFFC2C3CA,
        darkColorValue = 0xFF5C5F72,
    ),

    NEUTRAL_500(
        key = "neutral/500",
        lightColorValue = 0xFF707384,
        darkColorValue = 0xFF707384,
    ),

    NEUTRAL_600(
        key = "neutral/600",
        lightColorValue = 0xFF5C5F72,
        darkColorValue = 0xFFC2C3CA,
    ),

    NEUTRAL_700(
        key = "neutral/700",
        lightColorValue = 0xFF1F233D,
        darkColorValue = 0xFFE0E1E5,
    ),

    NEUTRAL_800(
        key = "neutral/800",
        lightColorValue = 0xFF141935,
        darkColorValue = 0xFFEBEBED,
    ),

    NEUTRAL_900(
        key = "neutral/900",
        lightColorValue = 0xFF0A0F2C,
        darkColorValue = 0xFFF5F5F6,
    ),

    /**
     * The same pair as MIDNIGHT (0xFF000523 light, white dark), stored as a separate literal.
     */
    NEUTRAL_MIDNIGHT(
        key = "neutral/midnight",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    /**
     * In the light theme the opacity steps raise alpha over midnight: 0A, 0F, 1F, 29, 3D, 52, 7A,
     * A3, E0, which is about 4, 6, 12, 16, 24, 32, 48, 64 and 88 percent. The dark values do not
     * form such a ramp.
     */
    NEUTRAL_OPACITY_100(
        key = "neutral/opacity/100",
        lightColorValue = 0x0A000523,
        darkColorValue = 0xFFF5F5F6,
    ),

    /**
     * This step is the only opacity step whose dark value is translucent: white at alpha 0x14,
     * about 8 percent.
     */
    NEUTRAL_OPACITY_200(
        key = "neutral/opacity/200",
        lightColorValue = 0x0F000523,
        darkColorValue = 0x14FFFFFF,
    ),

    NEUTRAL_OPACITY_300(
        key = "neutral/opacity/300",
        lightColorValue = 0x1F000523,
        darkColorValue = 0xFFF5F5F6,
    ),

    NEUTRAL_OPACITY_400(
        key = "neutral/opacity/400",
        lightColorValue = 0x29000523,
        darkColorValue = 0xFFF5F5F6,
    ),

    NEUTRAL_OPACITY_500(
        key = "neutral/opacity/500",
        lightColorValue = 0x3D000523,
        darkColorValue = 0xFFF5F5F6,
    ),

    /**
     * This step uses opaque 0xFFC2C3CA in the dark theme, where steps 100, 300, 400, 500, 700, 800
     * and 900 use opaque 0xFFF5F5F6.
     */
    NEUTRAL_OPACITY_600(
        key = "neutral/opacity/600",
        lightColorValue = 0x52000523,
        darkColorValue = 0xFFC2C3CA,
    ),

    NEUTRAL_OPACITY_700(
        key = "neutral/opacity/700",
        lightColorValue = 0x7A000523,
        darkColorValue = 0xFFF5F5F6,
    ),

    NEUTRAL_OPACITY_800(
        key = "neutral/opacity/800",
        lightColorValue = 0xA3000523,
        darkColorValue = 0xFFF5F5F6,
    ),

    NEUTRAL_OPACITY_900(
        key = "neutral/opacity/900",
        lightColorValue = 0xE0000523,
        darkColorValue = 0xFFF5F5F6,
    ),

    PRIMARY_BLUE(
        key = "primary/blue",
        lightColorValue = 0xFF3264FF,
        darkColorValue = 0xFF3264FF,
    ),

    PRIMARY_GRASSGREEN(
        key = "primary/grassgreen",
        lightColorValue = 0xFF82CD19,
        darkColorValue = 0xFF82CD19,
    ),

    PRIMARY_GREEN(
        key = "primary/green",
        lightColorValue = 0xFF19AA46,
        darkColorValue = 0xFF19AA46,
    ),

    PRIMARY_ORANGE(
        key = "primary/orange",
        lightColorValue = 0xFFFA7806,
        darkColorValue = 0xFFFA7806,
    ),

    PRIMARY_ORANGERED(
        key = "primary/orangered",
        lightColorValue = 0xFFFF5A00,
        darkColorValue = 0xFFFF5A00,
    ),

    PRIMARY_PINK(
        key = "primary/pink",
        lightColorValue = 0xFFE128A0,
        darkColorValue = 0xFFE128A0,
    ),

    PRIMARY_PURPLE(
        key = "primary/purple",
        lightColorValue = 0xFFBE32FF,
        darkColorValue = 0xFFBE32FF,
    ),

    PRIMARY_RED(
        key = "primary/red",
        lightColorValue = 0xFFF0281E,
        darkColorValue = 0xFFF0281E,
    ),

    PRIMARY_SKYBLUE(
        key = "primary/skyblue",
        lightColorValue = 0xFF00AAFF,
        darkColorValue = 0xFF00AAFF,
    ),

    PRIMARY_TURQUOISE(
        key = "primary/turquoise",
        lightColorValue = 0xFF00D2D2,
        darkColorValue = 0xFF00D2D2,
    ),

    PRIMARY_VIOLET(
        key = "primary/violet",
        lightColorValue = 0xFF734BFF,
        darkColorValue = 0xFF734BFF,
    ),

    PRIMARY_YELLOW(
        key = "primary/yellow",
        lightColorValue = 0xFFFFD200,
        darkColorValue = 0xFFFFD200,
    ),

    /**
     * The semantics accents change with the theme. Their backgrounds stay constant for error,
     * success and warning, while the info background switches to 0xFF141935 in the dark theme.
     */
    SEMANTICS_ERROR_ACCENT(
        key = "semantics/error/accent",
        lightColorValue = 0xFFDA1E28,
        darkColorValue = 0xFFFA4D56,
    ),

    SEMANTICS_ERROR_BACKGROUND(
        key = "semantics/error/background",
        lightColorValue = 0xFFFEF1F1,
        darkColorValue = 0xFFFEF1F1,
    ),

    SEMANTICS_INFO_ACCENT(
        key = "semantics/info/accent",
        lightColorValue = 0xFF0043CE,
        darkColorValue = 0xFF4D97FF,
    ),

    SEMANTICS_INFO_BACKGROUND(
        key = "semantics/info/background",
        lightColorValue = 0xFFEEF3FF,
        darkColorValue = 0xFF141935,
    ),

    SEMANTICS_SUCCESS_ACCENT(
        key = "semantics/success/accent",
        lightColorValue = 0xFF078A1D,
        darkColorValue = 0xFF4CBF69,
    ),

    SEMANTICS_SUCCESS_BACKGROUND(
        key = "semantics/success/background",
        lightColorValue = 0xFFEDF9EF,
        darkColorValue = 0xFFEDF9EF,
    ),

    SEMANTICS_WARNING_ACCENT(
        key = "semantics/warning/accent",
        lightColorValue = 0xFFA36B00,
        darkColorValue = 0xFFF1C21B,
    ),

    SEMANTICS_WARNING_BACKGROUND(
        key = "semantics/warning/background",
        lightColorValue = 0xFFFFFAE7,
        darkColorValue = 0xFFFFFAE7,
    ),

    /**
     * These semantic/ keys differ from the semantics/ keys above by one letter, and their values
     * duplicate them. For example, SEMANTIC_LIGHT_ERROR and SEMANTIC_DARK_ERROR hold the two theme
     * values of SEMANTICS_ERROR_ACCENT, each fixed in both slots.
     */
    SEMANTIC_BACKGROUND_ERROR(
        key = "semantic/background/error",
        lightColorValue = 0xFFFEF1F1,
        darkColorValue = 0xFFFEF1F1,
    ),

    /**
     * Unlike SEMANTICS_INFO_BACKGROUND, this entry keeps 0xFFEEF3FF in the dark theme as well.
     */
    SEMANTIC_BACKGROUND_LINKINFO(
        key = "semantic/background/linkinfo",
        lightColorValue = 0xFFEEF3FF,
        darkColorValue = 0xFFEEF3FF,
    ),

    SEMANTIC_BACKGROUND_SUCCESS(
        key = "semantic/background/success",
        lightColorValue = 0xFFEDF9EF,
        darkColorValue = 0xFFEDF9EF,
    ),

    SEMANTIC_BACKGROUND_WARNING(
        key = "semantic/background/warning",
        lightColorValue = 0xFFFFFAE7,
        darkColorValue = 0xFFFFFAE7,
    ),

    SEMANTIC_DARK_ERROR(
        key = "semantic/dark/error",
        lightColorValue = 0xFFFA4D56,
        darkColorValue = 0xFFFA4D56,
    ),

    SEMANTIC_DARK_LINK(
        key = "semantic/dark/link",
        lightColorValue = 0xFF4D97FF,
        darkColorValue = 0xFF4D97FF,
    ),

    SEMANTIC_DARK_SUCCESS(
        key = "semantic/dark/success",
        lightColorValue = 0xFF4CBF69,
        darkColorValue = 0xFF4CBF69,
    ),

    /**
     * The visited-link colours are constant per entry: 0xFFAB49DC for the dark variant and
     * 0xFF551A8B for the light one.
     */
    SEMANTIC_DARK_VISITEDLINK(
        key = "semantic/dark/visitedlink",
        lightColorValue = 0xFFAB49DC,
        darkColorValue = 0xFFAB49DC,
    ),

    SEMANTIC_DARK_WARNING(
        key = "semantic/dark/warning",
        lightColorValue = 0xFFF1C21B,
        darkColorValue = 0xFFF1C21B,
    ),

    SEMANTIC_LIGHT_ERROR(
        key = "semantic/light/error",
        lightColorValue = 0xFFDA1E28,
        darkColorValue = 0xFFDA1E28,
    ),

    SEMANTIC_LIGHT_LINK(
        key = "semantic/light/link",
        lightColorValue = 0xFF0043CE,
        darkColorValue = 0xFF0043CE,
    ),

    SEMANTIC_LIGHT_SUCCESS(
        key = "semantic/light/success",
        lightColorValue = 0xFF078A1D,
        darkColorValue = 0xFF078A1D,
    ),

    SEMANTIC_LIGHT_VISITEDLINK(
        key = "semantic/light/visitedlink",
        lightColorValue = 0xFF551A8B,
        darkColorValue = 0xFF551A8B,
    ),

    SEMANTIC_LIGHT_WARNING(
        key = "semantic/light/warning",
        lightColorValue = 0xFFA36B00,
        darkColorValue = 0xFFA36B00,
    ),

    /**
     * The inverted and primary surfaces swap the same two values, 0xFF000523 and 0xFFFFFFFF,
     * between themes.
     */
    SURFACE_INVERTED(
        key = "surface/inverted",
        lightColorValue = 0xFF000523,
        darkColorValue = 0xFFFFFFFF,
    ),

    SURFACE_PRIMARY(
        key = "surface/primary",
        lightColorValue = 0xFFFFFFFF,
        darkColorValue = 0xFF000523,
    ),

    /**
     * The secondary and tertiary surfaces step away from the primary surface in each theme:
     * 0xFFF6F7F8 then 0xFFEFF0F2 in light, and 0xFF071533 then 0xFF172541 in dark.
     */
    SURFACE_SECONDARY(
        key = "surface/secondary",
        lightColorValue = 0xFFF6F7F8,
        darkColorValue = 0xFF071533,
    ),

    SURFACE_TERTIARY(
        key = "surface/tertiary",
        lightColorValue = 0xFFEFF0F2,
        darkColorValue = 0xFF172541,
    ),

    /**
     * Light is 0xFF071533-navy at alpha 0x14 (20 of 255, about 8 percent), and dark is 0xFFF6F7F8
     * at alpha 0x26 (38 of 255, about 15 percent). The semicolon after this entry is required
     * because the enum declares members after its constant list.
     */
    SURFACE_TRANSPARENCY_WEAK(
        key = "surface/transparency/weak",
        lightColorValue = 0x14071533,
        darkColorValue = 0x26F6F7F8,
    );

    /**
     * The custom getter has no backing field, so each read builds a Color from lightColorValue.
     * Compose's Color(Long) takes the low 32 bits as sRGB ARGB, so 0x7A000523 gives alpha 122/255
     * ≈ 0.478 with red 0x00, green 0x05 and blue 0x23.
     */
    val lightColor get() = Color(lightColorValue)

    /**
     * Built the same way from darkColorValue. Neither getter checks the current theme, so the
     * caller decides which of the two to read.
     */
    val darkColor get() = Color(darkColorValue)
}
