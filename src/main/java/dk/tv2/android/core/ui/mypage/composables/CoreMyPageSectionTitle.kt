/*
 * Draws the title over a group of My Page rows as a small heading in the secondary text colour.
 * The resource-id overload resolves the string and delegates to the string overload, so both look
 * the same.
 */
package dk.tv2.android.core.ui.mypage.composables

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * The title above a group of My Page rows.
 */
@Composable
fun CoreMyPageSectionTitle(
    @StringRes sectionTitleResId: Int,
    modifier: Modifier = Modifier,
) {
    // The string is resolved during composition, so it follows the current locale and
    // configuration.
    CoreMyPageSectionTitle(title = stringResource(id = sectionTitleResId), modifier = modifier)
}

@Composable
fun CoreMyPageSectionTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is passed on as given, so spacing comes from the caller.
    TV2Text(
        text = title,
        style = TV2TextStyle.Heading.XS,
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
    )
}
