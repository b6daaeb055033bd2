package dk.tv2.android.core.designsystem.custom.web

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** Loading progress of the page in a TV2WebView. */
sealed class LoadingState {
    /** Nothing has started loading yet. */
    data object Initializing : LoadingState()

    /** Loading, with progress from 0.0 to 1.0. */
    data class Loading(val progress: Float) : LoadingState()

    data object Finished : LoadingState()
}

/** What a TV2WebView loads: a URL, HTML data, or a URL posted to. */
sealed class TV2WebContent {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : TV2WebContent()

    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : TV2WebContent()

    class Post(
        val url: String,
        val postData: ByteArray,
    ) : TV2WebContent()
}

/** Something the page did that the screen handles: a mail link, a link click, a loaded resource. */
sealed class TV2WebViewEvent {
    data class EmailIntent(val emailUri: Uri) : TV2WebViewEvent()
    data class HTMLLink(val url: String) : TV2WebViewEvent()
    data class LoadResource(val url: String) : TV2WebViewEvent()
}

/** An error the WebView reported while loading the current page. */
data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)

/** State of one TV2WebView: the content to load and what the page reported back. */
class TV2WebViewState(webContent: TV2WebContent) {
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set

    /** The content to load; setting it loads the new content. */
    var content: TV2WebContent by mutableStateOf(webContent)

    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set

    val isLoading: Boolean
        get() = loadingState !is LoadingState.Finished

    var pageTitle: String? by mutableStateOf(null)
        internal set

    var pageIcon: Bitmap? by mutableStateOf(null)
        internal set

    /** The latest page event; each new one is handled once. */
    var event: TV2WebViewEvent? by mutableStateOf(null)
        internal set

    /** Errors of the page being loaded, cleared when the next page starts. */
    val errorsForCurrentRequest: SnapshotStateList<WebViewError> = mutableStateListOf()

    /** Saved WebView state (history) to restore when the WebView is built again. */
    var viewState: Bundle? = null
        internal set

    var webView: WebView? by mutableStateOf(null)
        internal set
}

/** Back, forward, reload and stop for a TV2WebView, carried out on the WebView it is given. */
class TV2WebViewNavigator(private val coroutineScope: CoroutineScope) {
    private sealed interface NavigationEvent {
        data object Back : NavigationEvent
        data object Forward : NavigationEvent
        data object Reload : NavigationEvent
        data object StopLoading : NavigationEvent
    }

    private val navigationEvents = MutableSharedFlow<NavigationEvent>(replay = 1)

    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    internal suspend fun handleNavigationEvents(view: WebView): Nothing =
        navigationEvents.collect { event ->
            when (event) {
                NavigationEvent.Back -> view.goBack()
                NavigationEvent.Forward -> view.goForward()
                NavigationEvent.Reload -> view.reload()
                NavigationEvent.StopLoading -> view.stopLoading()
            }
        }

    fun navigateBack() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Back) }
    }

    fun navigateForward() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Forward) }
    }

    fun reload() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Reload) }
    }

    fun stopLoading() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.StopLoading) }
    }
}

/** Reports progress, title and icon of the page to the state. */
open class TV2WebChromeClient : android.webkit.WebChromeClient() {
    lateinit var state: TV2WebViewState
        internal set

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.pageIcon = icon
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // A late progress report must not turn a finished page back into loading.
        if (state.loadingState is LoadingState.Finished) return
        state.loadingState = LoadingState.Loading(newProgress / 100.0f)
    }
}

internal fun setIsVisible(_isVisible: MutableState<Boolean>, value: Boolean) {
    _isVisible.value = value
}

internal fun onSetHeight(_height: MutableIntState, _isHeightSet: MutableState<Boolean>, value: Int) {
    _height.intValue = value
    _isHeightSet.value = true
}
