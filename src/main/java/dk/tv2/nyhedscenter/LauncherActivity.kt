/*
 * Shows the splash screen and requests notification permission, then uses the login state to
 * choose a screen. While logged out it shows the login page; once logged in it starts MainActivity
 * and closes itself. The most recent launch intent is stored so that its data, action and extras
 * carry over to MainActivity.
 */
package dk.tv2.nyhedscenter

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.designsystem.custom.compose.checkNotificationPermission
import dk.tv2.android.core.login.ui.loginWall.LoginPage
import dk.tv2.nyhedscenter.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint(ComponentActivity::class)
class LauncherActivity : Hilt_LauncherActivity() {
    private val viewModel: LauncherViewModel by viewModels()
    private var pendingForwardIntent: Intent? = null

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        // Each check blocks for a second, then lets the splash screen go
        splashScreen.setKeepOnScreenCondition {
            runBlocking {
                delay(1000)
            }
            false
        }

        super.onCreate(savedInstanceState)

        // Kept so the intent that opened the launcher can be copied into the MainActivity intent
        // later.
        pendingForwardIntent = intent

        checkNotificationPermission(this@LauncherActivity, requestPermissionLauncher)

        setContent {
            val isLoggedIn = viewModel.isLoggedIn.collectAsStateWithLifecycle().value
            // The collected state recomposes when the flow changes, so a login completed on the
            // login page switches to the hand-off without restarting the activity.
            if (isLoggedIn) {
                OpenMainActivityEffect()
            } else {
                LoginPage({})
                // Posts the analytic on every resume while logged out, not just once.
                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                    Analytics.shared?.post(Analytic.loginPageLoginWall)
                }
            }
        }
    }

    @Composable
    private fun OpenMainActivityEffect() {
        // The Unit key runs the block once per entry into composition, so further recompositions
        // while logged in do not start MainActivity again.
        LaunchedEffect(Unit) {
            val intent = Intent(this@LauncherActivity, MainActivity::class.java).apply {
                // With no stored intent, MainActivity gets a bare intent.
                pendingForwardIntent?.let {
                    data = it.data
                    action = it.action
                    // A null extras bundle becomes an empty one, so putExtras always receives a
                    // value.
                    putExtras(it.extras ?: Bundle())
                }
            }

            startActivity(Intent(intent))
            overridePendingTransition(0, 0)
            // Finishing removes the launcher from the back stack, so Back from MainActivity does
            // not return here.
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A newer intent replaces the stored one and is forwarded if the launch effect has not run
        // yet.
        pendingForwardIntent = intent
    }
}
