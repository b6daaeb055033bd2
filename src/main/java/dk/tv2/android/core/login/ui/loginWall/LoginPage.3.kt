/*
 * Renders the tablet-landscape login wall in Jetpack Compose. The layout keeps no state of its
 * own. It resolves text from string resources and hands the three click callbacks it receives
 * straight to the sign-in button, the sign-up button and the learn-more link, so whatever calls it
 * owns all navigation. The graphic and the right-hand column split the screen width between them.
 */
package dk.tv2.android.core.login.ui.loginWall

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.login.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Every entry is rendered as one checkmark row, in list order, so adding or removing a resource id
 * here changes the rows with no other edits.
 */
private val bulletList = persistentListOf(
    R.string.login_bullet_1,
    R.string.login_bullet_3,
)

// Login wall for tablets in landscape: a graphic on the left, and on the right a scrollable column
// with the headline, the bullet points, the usage text, the sign-in and sign-up buttons and the learn-more link.
@Composable
internal fun TabletLandscapeLayout(
    identifier: AppIdentifier,
    @StringRes headline: Int,
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onLearnMoreClick: () -> Unit,
) {
    // Row measures unweighted children in order, so the graphic's fillMaxWidth(.5f) takes half the
    // width and the column's fillMaxSize fills what remains.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoginGraphic(
            appIdentifier = identifier,
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(.5f),
        )
        // The scroll sits before the background and padding, so the column scrolls when its
        // content is taller than the screen. spacedBy with CenterVertically puts 24dp between the
        // four groups and centres them when they are shorter than the column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.TV2ColorScheme.background)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(space = 24.dp, alignment = Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                // Only the End side of the safe-content insets is applied, because this column
                // sits at the screen's end edge and the graphic covers the start side.
                Column(
                    modifier = Modifier.windowInsetsPadding(insets = WindowInsets.safeContent.only(WindowInsetsSides.End)),
                    verticalArrangement = Arrangement.spacedBy(space = 16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    TV2Text(
                        text = stringResource(headline),
                        style = TV2TextStyle.Heading(fontSize = FontSize.Large),
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.TV2ColorScheme.neutralMidnight,
                    )
                    // Each bullet row is a 16dp checkmark followed by 16dp spacing and then text,
                    // which wraps onto more lines instead of overflowing.
                    bulletList.forEach { stringRes ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The null contentDescription makes accessibility services skip the
                            // icon as decorative. requiredSize keeps it at 16dp even if the row
                            // offers other constraints. Its own align overrides the row's Top
                            // alignment, so the icon is centred vertically while the text stays
                            // top-aligned.
                            Icon(
                                painter = painterResource(id = dk.tv2.android.core.common.R.drawable.ic_check_basic),
                                contentDescription = null,
                                modifier = Modifier
                                    .requiredSize(16.dp)
                                    .align(alignment = Alignment.CenterVertically),
                                tint = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                            )
                            TV2Text(
                                text = stringResource(stringRes),
                                style = TV2TextStyle.Body(fontSize = FontSize.Medium),
                                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                                softWrap = true,
                            )
                        }
                    }
                }
            }
            Box(modifier = Modifier.align(alignment = Alignment.CenterHorizontally)) {
                // This applies the same End inset as the bullet block, so the usage text lines up
                // with it on narrow or cutout screens.
                Column(
                    modifier = Modifier.windowInsetsPadding(insets = WindowInsets.safeContent.only(WindowInsetsSides.End)),
                    verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TV2Text(
                        text = stringResource(R.string.login_page_login_use_description),
                        style = TV2TextStyle.Body(fontSize = FontSize.SmallX),
                        color = MaterialTheme.TV2ColorScheme.neutral700,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // The buttons are stacked 8dp apart in a column that wraps its content. Because of
            // that, their widths come from the buttons themselves, not from this layout.
            Column(
                verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // onSignInClick and onSignUpClick go through unchanged, so each tap reaches the
                // caller directly.
                SignInButton(onClick = onSignInClick)
                SignUpButton(onClick = onSignUpClick)
            }
            // The learn-more link is the last group, so it stays below the buttons and scrolls
            // with the column.
            Box(modifier = Modifier.align(alignment = Alignment.CenterHorizontally)) {
                LearnMoreLink(onClick = onLearnMoreClick)
            }
        }
    }
}
