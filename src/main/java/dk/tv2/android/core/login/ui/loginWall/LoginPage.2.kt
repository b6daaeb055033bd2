/*
 * Draws the login wall for a phone held upright, as a graphic above a scrollable panel holding the
 * headline, checkmarked bullets, a usage note, sign-in and sign-up buttons and a learn-more link.
 * The caller passes the headline as a string resource id and three click callbacks, which go
 * unchanged to the matching button or link. The graphic only gets the height the panel leaves
 * free.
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
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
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
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

// Bullet points shown below the headline in the phone portrait layout.
private val bulletList: PersistentList<Int> =
    persistentListOf(
        R.string.login_bullet_1,
        R.string.login_bullet_3,
    )

/**
 * Lays out the screen from top to bottom; headline must be a valid string resource id, since
 * stringResource resolves it on every composition.
 */
@Composable
internal fun PhonePortraitLayout(
    appIdentifier: AppIdentifier,
    headline: Int,
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onLearnMoreClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Column measures children without a weight first, so the panel below takes its height
        // before this graphic gets the rest; as the only weighted child, the 0.5 weight still
        // gives it all of that remainder.
        LoginGraphic(
            modifier =
                Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .fillMaxWidth(),
            appIdentifier = appIdentifier,
        )
        // Puts 24dp between the four groups below and centres them if the panel is taller than its
        // content. The background is applied before the horizontal padding, so it also covers the
        // 24dp side margins.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            modifier =
                Modifier
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState())
                    .background(MaterialTheme.TV2ColorScheme.background)
                    .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                // The 16dp spacing applies both between the headline and the first bullet and
                // between bullets; the extra 16dp top padding on the headline adds to the 24dp gap
                // above.
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    TV2Text(
                        text = stringResource(id = headline),
                        style = TV2TextStyle.Heading(fontSize = FontSize.Large),
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                    )
                    // Draws one row per entry in bulletList, in list order, each resolved through
                    // stringResource.
                    for (bullet in bulletList) {
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            // A null contentDescription marks the check icon as decorative, so
                            // screen readers read only the bullet text. requiredSize keeps it at
                            // 16dp whatever constraints the row passes in.
                            Icon(
                                painter = painterResource(id = dk.tv2.android.core.common.R.drawable.ic_check_basic),
                                contentDescription = null,
                                modifier = Modifier
                                    .requiredSize(16.dp)
                                    .align(Alignment.CenterVertically),
                                tint = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                            )
                            TV2Text(
                                text = stringResource(id = bullet),
                                style = TV2TextStyle.Body(
                                    fontSize = FontSize.Medium,
                                ),
                                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                                softWrap = true,
                            )
                        }
                    }
                }
            }
            Box {
                // fillMaxWidth lets the centred alignment and TextAlign.Center centre the note
                // across the whole panel width.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    TV2Text(
                        text = stringResource(id = R.string.login_page_login_use_description),
                        style = TV2TextStyle.Body(fontSize = FontSize.SmallX),
                        color = MaterialTheme.TV2ColorScheme.neutral700,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // The 12dp start and end padding, on top of the panel's 24dp, sets the buttons 36dp in
            // from the panel's edges.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(
                    start = 12.dp,
                    end = 12.dp,
                ),
            ) {
                SignInButton(onClick = onSignInClick)
                SignUpButton(onClick = onSignUpClick)
            }
            // Centres the link and pads it by the bottom safe-content inset, which keeps it clear
            // of the navigation bar or gesture area at the end of the scroll.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally).windowInsetsPadding(WindowInsets.safeContent.only(WindowInsetsSides.Bottom))) {
                LearnMoreLink(onClick = onLearnMoreClick)
            }
        }
    }
}
