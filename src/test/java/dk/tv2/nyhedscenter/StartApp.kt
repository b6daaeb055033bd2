package dk.tv2.nyhedscenter

import android.content.Intent
import android.net.Uri
import dk.tv2.android.login.consent.activity.ConsentsActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, Start): starts the app as its host does, with the stand-in servers running. The real
 * Application is created, then LauncherActivity is launched from the launcher, or the link in -Dstart.uri is opened
 * (a dk.tv2.nyhedscenter:// deep link or any URI); -Dstart.signin=true signs in on the login wall (and accepts the
 * terms the consent screen then shows). After the main
 * looper settles (-Dstart.settle, ms) the screen goes to target/start/: screen.png and screen.txt (visible texts).
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val uri = System.getProperty("start.uri").orEmpty()
        val settle = System.getProperty("start.settle", "6000").toLong()
        val intent = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("dk.tv2.nyhedscenter")
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }
        val host = AppHost()
        host.start(intent, settle)
        if (System.getProperty("start.signin") == "true") {
            host.click(System.getProperty("start.signin.button", "Log ind"))
            host.settle(settle)
            // A first sign-in shows the sign-in library's consent screen with the term not yet accepted; the user
            // ticks it and accepts, and the app goes on.
            if (host.top is ConsentsActivity) {
                host.click("Jeg accepterer")
                host.click("Accepter")
                host.settle(settle)
            }
        }
        host.writeScreen(File(System.getProperty("start.out", "target/start")))
    }
}
