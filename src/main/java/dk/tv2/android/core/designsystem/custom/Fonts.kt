package dk.tv2.android.core.designsystem.custom

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.designsystem.R

val tv2Regular = FontFamily(Font(R.font.tv2_regular, FontWeight.Normal))
val tv2Medium = FontFamily(Font(R.font.tv2_medium, FontWeight.Medium))
val tv2Bold = FontFamily(Font(R.font.tv2_bold, FontWeight.Bold))
val tv2Light = FontFamily(Font(R.font.tv2_light, FontWeight.Light))
val tv2RegularItalic = FontFamily(Font(R.font.tv2_regular_italic, FontWeight.Normal, FontStyle.Italic))

/** The regular TV 2 font, as composables ask for it. */
@JvmName("tv2RegularFontFamily")
fun getTv2Regular(): FontFamily = tv2Regular

/** The fixed text sizes, the same steps as the typography_* dimens. */
object FontSizes {
    val xxSmall = 10.sp
    val xSmall = 12.sp
    val small = 14.sp
    val medium = 16.sp
    val large = 18.sp
    val XLarge = 20.sp
    val XxLarge = 24.sp
}
