/*
 * Fills its space with a centred column of a heading, a grey hint and a reload button. All the
 * text comes from fixed string resources, so only the modifier and the reload action differ
 * between screens. The view keeps no state.
 */
package dk.tv2.android.core.designsystem.custom.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.tv2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/** Shown when a page has no content: a title, a hint to check the connection, and a reload button. */
@Composable
fun NoContentView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied first, so whatever it sets comes before fillMaxSize and the
    // 24 dp inset.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TV2Text(
            text = stringResource(R.string.error_title_no_content),
            style = TV2TextStyle.Heading.M,
            textAlign = TextAlign.Center,
        )
        // The hint sits 8 dp below the title in the palette's secondary text colour.
        TV2Text(
            text = stringResource(R.string.error_label_connection),
            style = TV2TextStyle.Body.BodyTextS,
            color = MaterialTheme.tv2ColorScheme.baseTextSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp),
        )
        // The button only forwards the tap to onClick. The caller must start the reload and stop
        // showing this view once content arrives.
        OutlinedButton(onClick = onClick, modifier = Modifier.padding(top = 16.dp)) {
            TV2Text(text = stringResource(R.string.error_reload_button), style = TV2TextStyle.Navigation.M)
        }
    }
}
