/*
 * Shows a regional news prompt as a Compose dialog inside the main activity's layout and opens the
 * region picker screen when asked. RegionDialogView reads two state flows from
 * RegionDialogViewModel. One flow decides whether the dialog is composed. The other flow triggers
 * a fragment replace of the region screen. The dialog's buttons send the user's choice back
 * through onAccept and onDecline. After the screen is opened, onRegionScreenShown reports back to
 * the model so it can reset the request.
 */
package dk.tv2.nyhedscenter.region

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dk.tv2.android.core.common.fragment.replaceFragment
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable
import dk.tv2.android.core.designsystem.custom.preview.UiModePreviews
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.ActivityMainBinding
import dk.tv2.nyhedscenter.util.compose.activityViewModel
import dk.tv2.nyhedscenter.util.fragment.mainActivity

/**
 * Puts the Compose tree into the binding's regionDialog view, so all further state comes from the
 * activity-scoped view model.
 */
fun ActivityMainBinding.setupRegionDialog() {
    regionDialog.setContent {
        RegionDialogView()
    }
}

@Composable
fun RegionDialogView(model: RegionDialogViewModel = activityViewModel()) {
    // collectAsState recomposes this function whenever either flow emits a new value. The dialog
    // then appears or disappears without any explicit show or dismiss call.
    val shown by model.isShown.collectAsState()
    val isRegionScreenShown by model.isRegionScreenShown.collectAsState()
    if (shown) {
        RegionDialog(
            onAccept = model::onAccept,
            onDecline = model::onDecline
        )
    }
    // This effect sits outside the if block, so it stays in composition while isShown is false. A
    // region screen request is still handled after the dialog has been hidden.
    RegionNavigationEffect(
        isRegionScreenShown = isRegionScreenShown,
        onRegionScreenShown = model::onRegionScreenShown
    )
}

// Opens the region screen once requested and then reports it as shown.
@Composable
private fun RegionNavigationEffect(isRegionScreenShown: Boolean, onRegionScreenShown: () -> Unit) {
    val context = LocalContext.current
    val mainActivity = context.mainActivity
    // The effect is keyed on the flag, so it restarts only when the value changes. A run with
    // false does nothing. If the flag stayed true and this composable left and re-entered
    // composition, the effect would run again and replace the fragment a second time.
    LaunchedEffect(isRegionScreenShown) {
        if (isRegionScreenShown) {
            // shouldNavigateToHome = true is passed to the region screen, which replaces whatever
            // is in fragment_container.
            mainActivity.replaceFragment(
                fragment = RegionFragment.newInstance(RegionFragmentArgs(shouldNavigateToHome = true)),
                containerId = R.id.fragment_container
            )
            // The report comes only after the replace call has returned, so the model is told only
            // once navigation has actually been requested.
            onRegionScreenShown()
        }
    }
}

@Composable
internal fun RegionDialog(onAccept: () -> Unit, onDecline: () -> Unit, modifier: Modifier = Modifier, uiModeViewModel: UiModeViewModel = activityViewModel()) {
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    Dialog(
        onDismissRequest = onDecline,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The theme uses the collected uiMode, so the dialog follows the same light or dark mode
        // as the rest of the app.
        TV2NewsTheme(uiMode = uiMode) {
            Surface {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.TV2ColorScheme.baseNavigationBackground)
                        .padding(24.dp)
                        .then(modifier)
                ) {
                    Text(
                        text = stringResource(id = R.string.regional_news_title),
                        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                        fontSize = FontSizes.medium,
                        fontFamily = tv2Bold
                    )
                    Text(
                        text = stringResource(id = R.string.dialog_regional_news_message),
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                        fontSize = FontSizes.small,
                        fontFamily = tv2Regular
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                    ) {
                        // The weight(1f) on both buttons splits the row width evenly. Each button
                        // takes half, minus its own 8 dp padding on each side. The decline
                        // callback is attached to onClick and to two noRippleClickable modifiers.
                        Button(
                            onClick = onDecline,
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp)
                                .noRippleClickable(onDecline)
                                .weight(1f),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.TV2ColorScheme.neutral300,
                            )
                        ) {
                            Text(
                                text = stringResource(id = R.string.dialog_regional_news_not_now),
                                modifier = Modifier
                                    .noRippleClickable(onDecline)
                                    .weight(1f),
                                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                                fontSize = FontSizes.small,
                                fontFamily = tv2Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The accept button repeats the same layout as decline, but uses the brand
                        // colour and a light label.
                        Button(
                            onClick = onAccept,
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp)
                                .noRippleClickable(onAccept)
                                .weight(1f),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.TV2ColorScheme.brandNewsPrimary,
                            )
                        ) {
                            Text(
                                text = stringResource(id = R.string.dialog_regional_news_choose_region),
                                modifier = Modifier
                                    .noRippleClickable(onAccept)
                                    .weight(1f),
                                color = MaterialTheme.TV2ColorScheme.neutral100,
                                fontSize = FontSizes.small,
                                fontFamily = tv2Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes empty callbacks. It leaves uiModeViewModel at its default, so it still
 * resolves through activityViewModel.
 */
@UiModePreviews
@Composable
private fun RegionDialogPreview() {
    TV2NewsTheme {
        Surface {
            RegionDialog(onAccept = {}, onDecline = {})
        }
    }
}
