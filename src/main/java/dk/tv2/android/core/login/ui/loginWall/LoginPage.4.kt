/*
 * Builds the login wall's action controls: a filled red sign-in button, a secondary sign-up button
 * and a clickable support-link text, each passing taps to the caller's onClick lambda. Both
 * buttons share one width rule, and the private composables render LoginPageContent with fixed
 * arguments for three device layouts.
 */
package dk.tv2.android.core.login.ui.loginWall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.DeviceType
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.login.R

@Composable
internal fun SignInButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier.Companion,
) {
    // widthIn(max = 300.dp) comes before fillMaxWidth, so it caps the fill: in a 400dp-wide parent
    // the button is 300dp, and in a 250dp parent it is 250dp. The caller's modifier is chained
    // after the cap, so it works inside that limit.
    TV2Button(
        text = "Log ind",
        style =
            TV2ButtonStyle.Custom(
                ButtonDefaults.buttonColors().copy(containerColor = MaterialTheme.TV2ColorScheme.primaryRed),
                Color.White,
            ),
        size = TV2ButtonSize.Medium,
        modifier =
            Modifier.Companion
                .widthIn(max = 300.dp)
                .fillMaxWidth()
                .then(modifier),
        onClick = onClick,
    )
}

@Composable
internal fun SignUpButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier.Companion,
) {
    // Uses the same width chain as SignInButton, so the two buttons size alike; only the text and
    // the Secondary style differ.
    TV2Button(
        text = "Opret TV 2 Login",
        style = TV2ButtonStyle.Secondary,
        size = TV2ButtonSize.Medium,
        modifier =
            Modifier.Companion
                .widthIn(max = 300.dp)
                .fillMaxWidth()
                .then(modifier),
        onClick = onClick,
    )
}

@Composable
internal fun LearnMoreLink(onClick: () -> Unit) {
    // Because clickable comes before padding in the chain, the tappable area includes the 32dp
    // bottom padding, not only the text.
    TV2Text(
        text = stringResource(R.string.support_link_text),
        style = TV2TextStyle.Navigation(FontSize.Small),
        modifier =
            Modifier.Companion
                .clickable { onClick() }
                .padding(bottom = 32.dp),
        color = MaterialTheme.TV2ColorScheme.semanticLightLink,
    )
}

@Composable
private fun LoginPageContentPhonePortraitPreview() {
    // Each preview pairs a different AppIdentifier with a DeviceType and passes no-op lambdas, so
    // taps in the preview do nothing.
    LoginPageContent(
        AppIdentifier.TVTID,
        R.string.logind_headline,
        {},
        DeviceType.PhonePortrait,
        {},
        {},
    )
}

@Composable
private fun LoginPageContentTabletLandscapePreview() {
    LoginPageContent(
        AppIdentifier.WEATHER,
        R.string.logind_headline,
        {},
        DeviceType.TabletLandscape,
        {},
        {},
    )
}

@Composable
private fun LoginPageContentTabletPortraitPreview() {
    LoginPageContent(
        AppIdentifier.NEWS,
        R.string.logind_headline,
        {},
        DeviceType.TabletPortrait,
        {},
        {},
    )
}
