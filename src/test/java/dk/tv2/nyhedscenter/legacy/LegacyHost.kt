package dk.tv2.nyhedscenter.legacy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.R
import java.time.Duration
import org.robolectric.Robolectric
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app started as the older main screen starts it: the host, then the sections fetched until [fetched] holds.
 * Frames come as time passes, as on a device: the skeleton sweeps restart without end, and with frames drawn at once the
 * activity controller's idling would follow them forever.
 */
fun legacyAppStarted(fetched: ISectionController.() -> Boolean): AppHost {
    ShadowChoreographer.setPaused(true)
    val host = AppHost()
    val sections = GlobalContext.get().get<ISectionController>().apply { fetchSections() }
    repeat(250) { if (!sections.fetched()) Thread.sleep(20) }
    return host
}

/**
 * Hosts a Koin-era fragment that has no activity of its own in the tree (the older main screen held them) in a plain
 * activity with the app's theme and the fragment container the fragments navigate in.
 */
class LegacyHost(fragment: Fragment) {
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.Theme_Nyhedscenter)
        it.setup()
    }.get()

    init {
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
    }

    /** Runs the main looper until [condition] holds (network answers come on other threads); fails after [timeoutMs]. */
    fun settleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; screen: ${texts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun texts(): List<String> = texts(activity.window.decorView)
}

/** The texts a view shows, top to bottom. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun LegacyHost.click(text: String) = click(activity.window.decorView, text)

/** Clicks the row under [root] that shows [text]: the nearest view around it that takes clicks. */
fun click(root: View, text: String) {
    var view: View? = findText(root, text) ?: error("'$text' is not on the screen: ${texts(root)}")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    checkNotNull(view) { "'$text' takes no clicks" }.performClick()
}

private fun findText(view: View, text: String): TextView? = when (view) {
    is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}
