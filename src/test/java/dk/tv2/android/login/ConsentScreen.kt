package dk.tv2.android.login

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.loginlibrary.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in library's consent screen taken as a user takes it, where a test signs in without the start host: the
 * activity the library starts is started as the system would, the term's acceptance is ticked and accepted (or, with
 * [accept] false, the user logs out there), and the activity is ended once it finishes. [idleUntil] runs the test's main
 * looper until its condition holds.
 */
fun takeConsentScreen(idleUntil: (() -> Boolean) -> Unit, accept: Boolean = true) {
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    idleUntil { app.peekNextStartedActivity() != null }
    val intent = app.nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val consents = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    if (accept) {
        consents.get().findViewById<View>(R.id.acceptRadioButton).performClick()
        consents.get().findViewById<View>(R.id.acceptButton).performClick()
    } else {
        consents.get().findViewById<View>(R.id.logoutButton).performClick()
    }
    idleUntil { consents.get().isFinishing }
    consents.pause().stop().destroy()
}
