/*
 * Lays out a login wall for tablets in portrait. The screen is split into a graphic at the top and
 * a scrollable lower column. That column holds a headline, check-marked benefit bullets, a small
 * usage note, the sign-in and sign-up buttons, and a learn-more link. The three click callbacks go
 * straight to their buttons. The only state kept here is the lower column's scroll position.
 */
package dk.tv2.android.core.login.ui.loginWall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeContent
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
import dk.tv2.android.core.common.R as CommonR
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.login.R
import kotlinx.collections.immutable.persistentListOf

/**
 * String resource ids for the benefit bullets, shown top to bottom in this order. Each id adds one
 * icon-and-text row.
 */
private val bulletList =
    persistentListOf(
        R.string.login_bullet_1,
        R.string.login_bullet_3,
    )

/**
 * The headline is a string resource id resolved with stringResource, so it must name an existing
 * string.
 */
@Composable
internal fun TabletPortraitLayout(
    identifier: AppIdentifier,
    headline: Int,
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onLearnMoreClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is the only weighted child of the outer Column. Compose first measures the
        // unweighted lower column, then gives weighted children the leftover height in proportion
        // to their weights. With a total weight of 0.5, this child's share is 0.5/0.5, so the
        // graphic takes all of the remaining height.
        LoginGraphic(
            appIdentifier = identifier,
            modifier =
                Modifier
                    .weight(.5f)
                    .fillMaxHeight()
                    .fillMaxWidth(),
        )
        // Unweighted, so it is measured before the graphic and sizes to its content. Because
        // windowInsetsPadding comes before verticalScroll, the bottom inset stays outside the
        // scrolling area. The horizontal padding comes after the scroll, so it applies to the
        // scrolled content itself.
        Column(
            modifier =
                Modifier
                    .windowInsetsPadding(WindowInsets.safeContent.only(WindowInsetsSides.Bottom))
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState())
                    .background(MaterialTheme.TV2ColorScheme.background)
                    .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    TV2Text(
                        text = stringResource(headline),
                        style = TV2TextStyle.Heading(FontSize.Large),
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.TV2ColorScheme.neutralMidnight,
                    )
                    // One Row per id in bulletList. A 24 dp check icon sits beside the body text
                    // and is centred vertically against it.
                    bulletList.forEach { bullet ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // A null contentDescription marks the icon as decorative, so
                            // accessibility services announce only the bullet text.
                            Icon(
                                painter = painterResource(CommonR.drawable.ic_check_basic),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .requiredSize(24.dp)
                                        .align(Alignment.CenterVertically),
                            )
                            // These arguments are positional, so they must follow TV2Text's
                            // parameter order: text, style, modifier, colour, then the boolean.
                            TV2Text(
                                stringResource(bullet),
                                TV2TextStyle.Body(FontSize.Medium),
                                Modifier,
                                MaterialTheme.TV2ColorScheme.baseTextPrimary,
                                true,
                            )
                        }
                    }
                }
            }
            // The usage note is centred and uses a smaller, muted style so it reads as secondary
            // to the headline and bullets.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TV2Text(
                        text = stringResource(R.string.login_page_login_use_description),
                        style = TV2TextStyle.Body(FontSize.SmallX),
                        color = MaterialTheme.TV2ColorScheme.neutral700,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // Sign-in is placed above sign-up. Each button receives its callback unchanged.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                SignInButton(onClick = onSignInClick)
                SignUpButton(onClick = onSignUpClick)
            }
            // The learn-more link is the last item in the scrollable column and is centred
            // horizontally.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .windowInsetsPadding(WindowInsets.safeContent.only(WindowInsetsSides.Bottom)),
            ) {
                LearnMoreLink(onClick = onLearnMoreClick)
            }
        }
    }
}
