package dk.tv2.android.core.ui.mypage.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.R
import timber.log.Timber

/**
 * Asks for feedback and opens the mail app with a mail to the app's feedback address.
 */
@Composable
fun CoreFeedbackScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    val context = LocalContext.current
    val address = stringResource(R.string.my_page_feedback_email)
    val subject = stringResource(R.string.my_page_feedback_subject)
    BackHandler(onBack = onNavigateBack)

    TV2NewsTheme(uiMode = uiMode) {
        Scaffold(
            modifier = modifier,
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.my_page_feedback_title),
                    backNavigation = onNavigateBack,
                )
            },
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(MaterialTheme.TV2ColorScheme.elevationsBackground)
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                TV2Text(text = stringResource(R.string.my_page_feedback_text), style = TV2TextStyle.Body.BodyTextM)
                Button(
                    onClick = {
                        val intent = Intent(Intent.ACTION_SENDTO, "mailto:$address".toUri())
                            .putExtra(Intent.EXTRA_SUBJECT, subject)
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.e(e)
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.TV2ColorScheme.brandNewsPrimary),
                ) {
                    TV2Text(
                        text = stringResource(R.string.my_page_feedback_button),
                        style = TV2TextStyle.Navigation.M,
                        color = MaterialTheme.TV2ColorScheme.neutral100,
                    )
                }
            }
        }
    }
}
