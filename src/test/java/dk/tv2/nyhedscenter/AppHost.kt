package dk.tv2.nyhedscenter

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.withTranslation
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import standin.StandInServers

/**
 * Does what the system does for the app, under Robolectric: starts the activity an intent names or resolves to, starts
 * the activities and services the app asks for, ends the ones that finish or are stopped, runs the main looper as time
 * passes, and keeps the intents meant for other apps (browser, share sheet). Reads the top activity's screen (with the
 * dialogs over it): its visible texts and a picture.
 */
class AppHost {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val running = mutableListOf<ActivityController<out Activity>>()
    private val serviceControllers = mutableMapOf<ComponentName, ServiceController<out Service>>()

    /** Intents for other apps, in the order the app sent them. */
    val external = mutableListOf<Intent>()

    /** What the host did, one line a step. */
    val log = mutableListOf<String>()

    val top: Activity? get() = running.lastOrNull()?.get()

    /** The app's services that run, created as the app started them. */
    val services: List<Service> get() = serviceControllers.values.map { it.get() }

    init {
        StandInServers.start()
        // Animations off, as a device's developer setting turns them off: endless ones (a live dot, a skeleton's
        // shimmer) then wait instead of asking for frames, which Robolectric would run without end when it idles.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The native graphics library looks up its buffer classes once, on the thread that first needs them; done here on
        // the main thread, so that image threads never do it (a lookup from them aborts the JVM).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
    }

    /** Starts [intent] as the launcher or a link would, then lets the app run for [settleMs]. */
    fun start(intent: Intent, settleMs: Long = 4000) {
        deliver(intent)
        settle(settleMs)
    }

    /** Runs the main looper for [ms] of app time (and as long in real time, for the network threads). */
    fun settle(ms: Long = 2000) {
        var left = ms
        while (left > 0) {
            step(20)
            // A device draws each frame, and Compose measures and lays out in that pass (lazy lists and pagers compose
            // their items there); Robolectric draws nothing, so the host lays the compose roots out instead.
            roots().flatMap { composeRoots(it) }.filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            Thread.sleep(20)
            left -= 20
            while (true) deliver(shadowOf(app).nextStartedActivity ?: break)
            running.filter { it.get().isFinishing }.forEach { end(it) }
            while (true) startService(shadowOf(app).nextStartedService ?: break)
            while (true) serviceControllers.remove(shadowOf(app).nextStoppedService?.component ?: break)?.destroy()
        }
    }

    /**
     * Runs the main looper for [ms] of app time. An endless animation asks for its next frame at once under Robolectric,
     * where a device waits for the display, so a step runs a bounded number of tasks and then moves the clock on.
     */
    private fun step(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + ms
        var tasks = 0
        while (tasks++ < 200) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > until) break
            looper.runOneTask()
        }
        val left = until - SystemClock.uptimeMillis()
        if (left > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(left))
    }

    /** Settles until [condition] holds; fails after [timeoutMs]. */
    fun settleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; screen: ${texts()}; host: $log" }
            settle(100)
        }
    }

    private fun deliver(intent: Intent) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (component == null || component.packageName != app.packageName) {
            external += intent
            log += "to another app: ${intent.action} ${intent.dataString ?: intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""}"
            return
        }
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) running.toList().forEach { end(it) }
        val same = running.lastOrNull { it.get().componentName == component }
        if (same != null && !same.get().isFinishing) {
            log += "new intent for ${component.shortClassName}: ${intent.dataString ?: ""}"
            same.newIntent(intent)
        } else {
            log += "start ${component.shortClassName}: ${intent.dataString ?: ""}"
            running.lastOrNull()?.pause()
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<Activity>
            running += Robolectric.buildActivity(cls, intent.setComponent(component)).setup()
        }
    }

    /** Creates the service [intent] names once, as the system does, and hands it each start. */
    private fun startService(intent: Intent) {
        val component = checkNotNull(intent.component) { "service intent without a class: $intent" }
        log += "start service ${component.shortClassName}"
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Service>
        serviceControllers.getOrPut(component) { Robolectric.buildService(cls, intent).create() }.withIntent(intent).startCommand(0, 1)
    }

    private fun end(controller: ActivityController<out Activity>) {
        running.remove(controller)
        log += "end ${controller.get().componentName.shortClassName}"
        controller.pause().stop().destroy()
        running.lastOrNull()?.let { if (!it.get().isFinishing) it.resume() }
    }

    /** The top activity's window and the dialogs shown over it (a bottom sheet is a dialog window). */
    private fun roots(): List<View> = listOfNotNull(top?.window?.decorView) + ShadowDialog.getShownDialogs()
        .filter { d -> d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === top } }
        .mapNotNull { it.window?.decorView }

    /** The texts on the screen (or in [view]), top to bottom as the views and composables hold them. */
    fun texts(view: View? = null): List<String> = (view?.let(::listOf) ?: roots()).flatMap { collect(it) }

    private fun collect(view: View): List<String> {
        if (!view.isShown) return emptyList()
        return when {
            view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode, view)
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
            else -> emptyList()
        }.filter { it.isNotBlank() }
    }

    private fun nodeTexts(node: SemanticsNode, view: View): List<String> {
        val bounds = node.boundsInWindow
        val root = view.rootView
        val visible = bounds.width > 0 && bounds.height > 0 && bounds.right > 0 && bounds.bottom > 0 && bounds.left < root.width &&
            bounds.top < root.height
        val own = if (!visible) emptyList() else node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }
            ?: node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
        return own + node.children.flatMap { nodeTexts(it, view) }
    }

    /**
     * Clicks the first clickable composable whose texts or content descriptions contain [text], in the topmost window
     * and compose view first, as a tap hits them; else such a view.
     */
    fun click(text: String) {
        val node = roots().reversed().flatMap { composeRoots(it).asReversed() }
            .firstNotNullOfOrNull { findClickable(it.semanticsOwner.rootSemanticsNode, text) }
        if (node == null) roots().reversed().firstNotNullOfOrNull { findClickableView(it, text) }?.let { it.performClick(); return }
        checkNotNull(node) { "nothing clickable shows '$text'; screen: ${texts()}" }
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Scrolls the topmost list so that its item [index] shows first, as a swipe would. */
    fun scrollTo(index: Int) {
        val node = roots().reversed().flatMap { composeRoots(it).asReversed() }
            .firstNotNullOfOrNull { findScrollable(it.semanticsOwner.rootSemanticsNode) }
        checkNotNull(node) { "no list shows; screen: ${texts()}" }
        node.config[SemanticsActions.ScrollToIndex].action?.invoke(index)
    }

    private fun findScrollable(node: SemanticsNode): SemanticsNode? =
        if (SemanticsActions.ScrollToIndex in node.config) node else node.children.firstNotNullOfOrNull { findScrollable(it) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * In a view layout (the sign-in library's consent screen), the first shown, enabled and clickable view whose text
     * or content description contains [text], as a tap hits it.
     */
    private fun findClickableView(view: View, text: String): View? {
        if (!view.isShown) return null
        val texts = listOfNotNull((view as? TextView)?.text?.toString(), view.contentDescription?.toString())
        if (view.isClickable && view.isEnabled && texts.any { it.contains(text) }) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findClickableView(group.getChildAt(it), text) } }
    }

    private fun findClickable(node: SemanticsNode, text: String): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (SemanticsActions.OnClick in node.config && texts.any { it.contains(text) }) return node
        return node.children.firstNotNullOfOrNull { findClickable(it, text) }
    }

    /** Writes the screen to [dir]: screen.png (drawn by Robolectric's native graphics) and screen.txt (its texts). */
    fun writeScreen(dir: File) {
        dir.mkdirs()
        val view = checkNotNull(top) { "no activity runs; host: $log" }.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A dialog's window is centred, as by default (a bottom sheet's fills the screen).
        val canvas = Canvas(bitmap)
        roots().forEach { canvas.withTranslation((view.width - it.width) / 2f, (view.height - it.height) / 2f) { it.draw(this) } }
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "screen.txt").writeText(
            "activity: ${top?.componentName?.className}\n" + log.joinToString("\n", postfix = "\n") +
                "--- texts\n" + texts().joinToString("\n", postfix = "\n"),
        )
    }
}
