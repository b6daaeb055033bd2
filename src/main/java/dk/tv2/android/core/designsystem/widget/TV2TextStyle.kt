package dk.tv2.android.core.designsystem.widget

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Light
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.custom.tv2RegularItalic

/** The size steps of the text styles, smallest to largest. */
enum class FontSize {
    Small2X,
    SmallX,
    Small,
    Medium,
    Large,
    LargeX,
    Large2X,
    Large3X,
}

/**
 * A text style of the design system: its kind (class) and [fontSize] pick the size dimen in
 * TV2Text, [lineHeight] is a ratio of the font size. Parsed styles (from a font and size name sent
 * by the server) use the plain typography sizes instead.
 */
sealed class TV2TextStyle(
    val fontSize: FontSize,
    val fontFamily: FontFamily,
    val fontWeight: FontWeight?,
    val lineHeight: Float,
    val isItalic: Boolean = false,
    val fontFamilyItalic: FontFamily? = null,
    val useParsedFontSize: Boolean = false,
) {
    class Heading(fontSize: FontSize) : TV2TextStyle(fontSize, tv2Bold, FontWeight.Bold, 1.2f) {
        companion object {
            val XS = Heading(FontSize.SmallX)
            val S = Heading(FontSize.Small)
            val M = Heading(FontSize.Medium)
            val L = Heading(FontSize.Large)
            val XL = Heading(FontSize.LargeX)
            val XXL = Heading(FontSize.Large2X)
            val XXXL = Heading(FontSize.Large3X)
        }
    }

    class Marker(fontSize: FontSize) : TV2TextStyle(fontSize, tv2Bold, FontWeight.Bold, 1.2f) {
        companion object {
            val XS = Marker(FontSize.SmallX)
            val S = Marker(FontSize.Small)
            val M = Marker(FontSize.Medium)
            val L = Marker(FontSize.Large)
            val XL = Marker(FontSize.LargeX)
        }
    }

    class Body(fontSize: FontSize, isItalic: Boolean = false) :
        TV2TextStyle(fontSize, tv2Regular, FontWeight.Normal, 1.5f, isItalic, tv2RegularItalic) {
        companion object {
            val BodyText2XS = Body(FontSize.Small2X)
            val BodyTextXS = Body(FontSize.SmallX)
            val BodyTextS = Body(FontSize.Small)
            val BodyTextM = Body(FontSize.Medium)
        }
    }

    class Navigation(fontSize: FontSize) : TV2TextStyle(fontSize, tv2Medium, FontWeight.Medium, 1.2f) {
        companion object {
            val XS = Navigation(FontSize.SmallX)
            val S = Navigation(FontSize.Small)
            val M = Navigation(FontSize.Medium)
            val L = Navigation(FontSize.Large)
        }
    }

    class Compact(fontSize: FontSize) : TV2TextStyle(fontSize, tv2Regular, FontWeight.Normal, 1.2f) {
        companion object {
            val CompactTextXS = Compact(FontSize.SmallX)
            val CompactTextS = Compact(FontSize.Small)
            val CompactTextM = Compact(FontSize.Medium)
        }
    }

    class LightParagraph(fontSize: FontSize) : TV2TextStyle(fontSize, tv2Light, FontWeight.Light, 1.4f) {
        companion object {
            val XS = LightParagraph(FontSize.SmallX)
            val S = LightParagraph(FontSize.Small)
            val M = LightParagraph(FontSize.Medium)
            val L = LightParagraph(FontSize.Large)
            val XL = LightParagraph(FontSize.LargeX)
            val XXL = LightParagraph(FontSize.Large2X)
            val XXXL = LightParagraph(FontSize.Large3X)
        }
    }

    /** A style built by [parse]; its size is one of the typography steps. */
    class Parsed(fontSize: FontSize, fontFamily: FontFamily, fontWeight: FontWeight?) :
        TV2TextStyle(fontSize, fontFamily, fontWeight, 1.2f, useParsedFontSize = true)

    companion object {
        /**
         * The style for a font name ("TV2-Regular", "TV2-Medium", "TV2-Bold", "TV2-Light",
         * "TV2-RegularItalic") and a size name ("xxSmall" ... "xxxLarge"), as the server sends them.
         * Unknown names fall back to regular and small.
         */
        fun parse(font: String?, size: String?): TV2TextStyle {
            val (family, weight) = when (font?.lowercase()) {
                "tv2-medium" -> tv2Medium to FontWeight.Medium
                "tv2-bold" -> tv2Bold to FontWeight.Bold
                "tv2-light" -> tv2Light to FontWeight.Light
                "tv2-regularitalic", "tv2-italic" -> tv2RegularItalic to FontWeight.Normal
                else -> tv2Regular to FontWeight.Normal
            }
            val fontSize = when (size?.lowercase()) {
                "xxsmall" -> FontSize.Small2X
                "xsmall" -> FontSize.SmallX
                "medium" -> FontSize.Medium
                "large" -> FontSize.Large
                "xlarge" -> FontSize.LargeX
                "xxlarge" -> FontSize.Large2X
                "xxxlarge" -> FontSize.Large3X
                else -> FontSize.Small
            }
            return Parsed(fontSize, family, weight)
        }
    }
}
