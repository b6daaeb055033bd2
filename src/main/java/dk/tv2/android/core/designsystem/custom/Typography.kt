/*
 * Adds named text styles to Material 3 Typography as composable extension properties. Each style
 * pairs a size read from a dimension resource with the regular or the bold font family.
 * fontDimensionResource turns a dp dimension into sp, so sizes are resolved from resources during
 * composition rather than fixed in code. textShadow supplies a shadow whose color also comes from
 * resources.
 */
package dk.tv2.android.core.designsystem.custom

import androidx.annotation.DimenRes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.common.R

val Typography.body2XS
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_2xs),
        fontFamily = tv2Regular
    )

val Typography.boldBody2XS
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_2xs),
        fontFamily = tv2Bold
    )

val Typography.bodyXS
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_xs),
        fontFamily = tv2Regular
    )

val Typography.bodyS
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_s),
        fontFamily = tv2Regular
    )

val Typography.bodyM
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_m),
        fontFamily = tv2Regular
    )

/**
 * Uses the same size resource and font as headingM, so the two give identical styles.
 */
val Typography.headingXS
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_m),
        fontFamily = tv2Bold
    )

val Typography.headingM
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_m),
        fontFamily = tv2Bold
    )

val Typography.headingL
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_l),
        fontFamily = tv2Bold
    )

val Typography.headingXL
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_xl),
        fontFamily = tv2Bold
    )

val Typography.heading2XL
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_2xl),
        fontFamily = tv2Bold
    )

val Typography.heading3XL
    @Composable
    get() = TextStyle(
        fontSize = fontDimensionResource(id = R.dimen.typography_3xl),
        fontFamily = tv2Bold
    )

@Composable
fun fontDimensionResource(@DimenRes id: Int): TextUnit {
    // Keeps the dp number and reinterprets it as sp. For example, a 14dp resource becomes 14.sp,
    // so the text also follows the user's font scale setting.
    return dimensionResource(id = id).value.sp
}

/**
 * A new Shadow is built on each read. blurRadius is given in pixels.
 */
val Typography.textShadow: Shadow
    @Composable
    get() = Shadow(
        color = colorResource(id = R.color.neutral_midnight),
        blurRadius = 4f
    )
