/*
 * Shows web content in an Android WebView inside Compose, and swaps it for an empty spacer of the
 * last known height whenever the host is paused or stopped or the view reports itself hidden. The
 * public TV2WebView tracks height, readiness and the resumed flag, then delegates to a private
 * overload. That overload builds the WebView through AndroidView, attaches the clients and a
 * JavaScript bridge named "Android", and starts effects that load content, run navigation, forward
 * events and watch for fold features. Heights reported by the page flow back into a saveable
 * height state, which sizes both the spacer and the WebView and hides the spinner. Each
 * rememberWebViewState overload keeps one state object and rewrites its content on every
 * composition.
 */
package dk.tv2.android.core.designsystem.custom.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import androidx.window.layout.WindowInfoTracker
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.primary
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle
import dk.tv2.android.core.designsystem.custom.spinner.CustomSpinner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * Displays the content of a [TV2WebViewState] in an Android WebView.
 *
 * @param state The state holding the content to load and the created WebView.
 * @param modifier A compose modifier
 * @param onCreated Called when the WebView is first created, this can be used to set additional settings on the WebView.
 * @param onRelease Called when the WebView is released.
 */
@Composable
fun TV2WebView(
    state: TV2WebViewState,
    modifier: Modifier = Modifier,
    navigator: TV2WebViewNavigator = rememberWebViewNavigator(),
    captureBackPresses: Boolean = false,
    isFragmentAware: Boolean = false,
    client: TV2WebViewClient = remember { TV2WebViewClient() },
    chromeClient: TV2WebChromeClient = remember { TV2WebChromeClient() },
    factory: ((Context) -> WebView)? = null,
    onCreated: (WebView) -> Unit = {},
    onReset: (WebView) -> Unit = {},
    onRelease: (WebView) -> Unit = {},
    onAdobeWebEvent: (String) -> Unit = { },
    onEmailIntent: (Uri) -> Unit = {},
    onHTMLLink: (String) -> Unit = {},
    onLoadResource: (String) -> Unit = { },
    onLoadingStateChange: (LoadingState) -> Unit = { },
    isCmpAccepted: (() -> Boolean)? = null,
) {
    // Starts at 100 so the placeholder and spinner box have a height before the page reports one.
    // It is saveable, so after recreation the spacer keeps the last measured height.
    val heightValue = rememberSaveable { mutableIntStateOf(100) }
    // Set true by the first reported height, from either callback below. Until then the WebView is
    // drawn transparent and the spinner shows.
    val isHeightSet = rememberSaveable { mutableStateOf(false) }
    // Plain remember, not saveable. After recreation it starts false, so the spacer shows until a
    // lifecycle or visibility event sets it.
    val isResumed = remember { mutableStateOf(false) }

    // Clears the resumed flag when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            isResumed.value = false
        }
    }

    // Pause and stop map to false, start and resume to true. A false value removes the private
    // overload from composition, so AndroidView releases its WebView while the host is in the
    // background.
    ComposableLifecycle(isFragmentAware) { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            -> isResumed.value = false
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_START,
            -> isResumed.value = true
            else -> Unit
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .then(modifier)
            .onVisibilityChanged(minFractionVisible = 0f) {
                // Writes the same flag as the lifecycle events, so whichever fired last decides
                // whether the WebView exists. The zero threshold means any visible fraction
                // counts.
                isResumed.value = it
            },
    ) {
        // A constraint counts as fixed when its min equals its max, and then maps to MATCH_PARENT.
        // In a vertically scrolling column the height is unbounded, so it becomes WRAP_CONTENT and
        // the reported height sizes the view instead.
        val layoutParams = FrameLayout.LayoutParams(
            if (constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The spacer holds the layout height so surrounding content does not jump when the WebView
        // is swapped out.
        if (!isResumed.value) {
            Spacer(modifier = Modifier.height(heightValue.intValue.dp))
        } else {
            TV2WebView(
                state = state,
                height = heightValue.intValue,
                isReady = isHeightSet.value,
                layoutParams = layoutParams,
                captureBackPresses = captureBackPresses,
                navigator = navigator,
                client = client,
                chromeClient = chromeClient,
                factory = factory,
                onCreated = onCreated,
                onRelease = onRelease,
                onAdobeWebEvent = onAdobeWebEvent,
                onHeightValueChange = {
                    heightValue.intValue = it
                    isHeightSet.value = true
                },
                onEmailIntent = onEmailIntent,
                onHTMLLink = onHTMLLink,
                onLoadResource = onLoadResource,
            )
        }
    }

    // Placed outside the box so it stays in composition while the spacer shows. It returns early
    // until the factory has stored a WebView in the state.
    RunJavascriptEffect(
        view = state.webView,
        state = state.loadingState,
        isHeightSet = isHeightSet.value,
        onSetHeight = {
            heightValue.intValue = it
            isHeightSet.value = true
        },
        onLoadingStateChange = onLoadingStateChange,
        isCmpAccepted = isCmpAccepted,
    )
}

@Composable
private fun TV2WebView(
    state: TV2WebViewState,
    height: Int,
    isReady: Boolean,
    layoutParams: FrameLayout.LayoutParams,
    captureBackPresses: Boolean,
    navigator: TV2WebViewNavigator,
    client: TV2WebViewClient,
    chromeClient: TV2WebChromeClient,
    factory: ((Context) -> WebView)?,
    onCreated: (WebView) -> Unit,
    onRelease: (WebView) -> Unit,
    onAdobeWebEvent: (String) -> Unit,
    onHeightValueChange: (Int) -> Unit,
    onEmailIntent: (Uri) -> Unit,
    onHTMLLink: (String) -> Unit,
    onLoadResource: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null until an AndroidView factory has run. The effects below start only in a composition
    // that sees a non-null view.
    val view = state.webView
    // Written only by FoldableEffect and read only in the factory. It therefore affects the
    // initial scale of WebViews created after a display feature was seen.
    val isLoaded = remember { mutableStateOf(false) }

    // Intercepts back only when capture is requested and the navigator reports history. It then
    // steps back in the WebView itself.
    BackHandler(
        enabled = captureBackPresses && navigator.canGoBack,
    ) {
        view?.goBack()
    }

    view?.let {
        WebViewEventEffect(
            event = state.event,
            onEmailIntent = onEmailIntent,
            onHTMLLink = onHTMLLink,
            onLoadResource = onLoadResource,
        )
        NavigationEventEffect(view = view, navigator = navigator)
        WebContentEventEffect(view = view, state = state)
        FoldableEffect(view = view) {
            isLoaded.value = it
        }
    }

    // Reassigned on every recomposition, so both clients always refer to the current state and
    // navigator, even if the caller passes new instances.
    client.state = state
    client.navigator = navigator
    chromeClient.state = state

    Box {
        // The zIndex of 99 draws this box above the WebView. It shares the WebView's height, so
        // the spinner is centred over the area the page will fill.
        Box(modifier = Modifier.fillMaxWidth().height(height.dp).zIndex(99f), contentAlignment = Alignment.Center) {
            if (!isReady) {
                CustomSpinner(
                    24,
                    color = MaterialTheme.primary,
                )
            }
        }

        // Runs once for each AndroidView instance, so it runs again each time the WebView
        // re-enters composition after a resume. The log prints the previous instance, or null,
        // because state.webView is only replaced at the end.
        AndroidView(
            factory = { context ->
                val webView = factory?.invoke(context) ?: WebView(context)
                Timber.tag("TV2WebView").d(state.webView.toString() + ": onCreated()")
                onCreated(webView)

                webView.layoutParams = layoutParams
                state.viewState?.let {
                    // Restores the saved view state, when present, before the clients are attached
                    // and before WebContentEventEffect loads the current content again.
                    webView.restoreState(it)
                }
                webView.addJavascriptInterface(TV2WebJavascriptInterface(onAdobeWebEvent, onHeightValueChange), "Android")
                if (isLoaded.value) {
                    // setInitialScale takes a percentage, so on a device with a fold feature the
                    // page starts at 250 percent.
                    webView.setInitialScale(250)
                }
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                webView.settings.javaScriptEnabled = true
                webView.webChromeClient = chromeClient
                with(webView.settings) {
                    domStorageEnabled = true
                    javaScriptEnabled = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    // WebSettingsCompat throws for features the installed WebView lacks, so
                    // support is checked first.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(this, true)
                    }
                }
                webView.webViewClient = client
                state.webView = webView
                webView
            },
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
                .then(
                    if (layoutParams.height == FrameLayout.LayoutParams.MATCH_PARENT) Modifier.fillMaxHeight() else Modifier,
                )
                .then(
                    if (layoutParams.height != FrameLayout.LayoutParams.MATCH_PARENT) {
                        // Used only for WRAP_CONTENT. The reported integer is read as dp, so a
                        // page reporting 1200 gets 1200.dp, and animateContentSize animates the
                        // change.
                        Modifier.height(
                            height.dp,
                        )
                    } else {
                        // For MATCH_PARENT, fillMaxHeight above already sizes the view.
                        Modifier
                    },
                )
                .alpha(if (isReady) 1f else 0f)
                .then(modifier),
            onRelease = { webView ->
                Timber.tag("TV2WebView").d(state.webView.toString() + ": onRelease()")
                onRelease(webView)
            },
        )
    }
}

/**
 * Keyed on the loading state, so each distinct state restarts the effect. Because snapshotFlow
 * reads a plain parameter, it emits that value once, which gives one callback per state change.
 */
@Composable
private fun RunJavascriptEffect(
    view: WebView?,
    state: LoadingState,
    isHeightSet: Boolean,
    onSetHeight: (Int) -> Unit,
    onLoadingStateChange: (LoadingState) -> Unit,
    delayMs: Long = 500L,
    isCmpAccepted: (() -> Boolean)? = null,
) {
    if (view == null) return

    LaunchedEffect(state) {
        snapshotFlow { state }
            .distinctUntilChanged()
            .conflate()
            .collect {
                onLoadingStateChange(it)
            }
    }
}

@Composable
private fun FoldableEffect(view: WebView, onFoldableValueChange: (Boolean) -> Unit) {
    // Restarts with each new WebView. It reports true while the window layout lists any display
    // feature, such as a fold or hinge, and false when the list is empty.
    LaunchedEffect(view) {
        WindowInfoTracker.getOrCreate(view.context)
            .windowLayoutInfo(
                view.context.findActivity() as Activity,
            )
            .collect { value ->
                onFoldableValueChange(value.displayFeatures.isNotEmpty())
            }
    }
}

@Composable
private fun WebContentEventEffect(view: WebView, state: TV2WebViewState) {
    // snapshotFlow emits the current content on start and again on each change. A new WebView, or
    // new content written by rememberWebViewState, therefore triggers a load.
    LaunchedEffect(view, state) {
        snapshotFlow { state.content }.collect {
            when (it) {
                is TV2WebContent.Data -> {
                    view.loadDataWithBaseURL(
                        it.baseUrl,
                        it.data,
                        it.mimeType,
                        it.encoding,
                        it.historyUrl,
                    )
                }
                is TV2WebContent.Url -> {
                    // An empty URL loads nothing, so the WebView keeps whatever it shows.
                    if (it.url.isEmpty()) return@collect

                    view.loadUrl(it.url, it.additionalHttpHeaders)
                }
                is TV2WebContent.Post -> {
                    // Sends the bytes as the body of a POST request to the URL.
                    view.postUrl(it.url, it.postData)
                }
            }
        }
    }
}

@Composable
@Suppress("NestedBlockDepth")
private fun NavigationEventEffect(view: WebView, navigator: TV2WebViewNavigator) {
    // The event handling is defined on the navigator. It restarts when either the view or the
    // navigator changes.
    LaunchedEffect(view, navigator) {
        with(navigator) {
            handleNavigationEvents(view)
        }
    }
}

@Composable
@Suppress("CyclomaticComplexMethod")
private fun WebViewEventEffect(
    event: TV2WebViewEvent?,
    onEmailIntent: (Uri) -> Unit,
    onHTMLLink: (String) -> Unit,
    onLoadResource: (String) -> Unit,
) {
    // LaunchedEffect compares keys by equality. An event equal to the previous one is not
    // dispatched again, and a null event dispatches nothing.
    LaunchedEffect(event) {
        event?.let {
            when (it) {
                is TV2WebViewEvent.EmailIntent -> onEmailIntent(it.emailUri)
                is TV2WebViewEvent.HTMLLink -> onHTMLLink(it.url)
                is TV2WebViewEvent.LoadResource -> onLoadResource(it.url)
            }
        }
    }
}

/**
 * Changing a Url content through copy keeps its other fields, such as the headers. Data or Post
 * content is replaced by a new Url built only from the given url.
 */
fun TV2WebContent.withUrl(url: String): TV2WebContent.Url {
    return if (this is TV2WebContent.Url) {
        copy(url = url)
    } else {
        TV2WebContent.Url(url = url)
    }
}

/**
 * Creates a [TV2WebViewNavigator] that is remembered for the given [coroutineScope].
 *
 * @param coroutineScope The scope the navigator runs its navigation events in.
 */
@Composable
fun rememberWebViewNavigator(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): TV2WebViewNavigator {
    // A new navigator is created only when the coroutine scope changes.
    return remember(coroutineScope) {
        TV2WebViewNavigator(coroutineScope)
    }
}

/**
 * Creates a [TV2WebViewState] that is remembered across compositions.
 *
 * Changes to the provided values will **not** result in the state being recreated
 * if it has already been created; only its content is replaced.
 *
 * @param url The url to load in the webview.
 * @param additionalHttpHeaders Optional, additional HTTP headers that are passed to [WebView.loadUrl].
 */
@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
): TV2WebViewState {
    // The first call's URL builds the state, and apply then overwrites its content on every
    // composition so new arguments reach WebContentEventEffect.
    return remember { TV2WebViewState(TV2WebContent.Url(url, additionalHttpHeaders)) }
        .apply {
            this.content = TV2WebContent.Url(url, additionalHttpHeaders)
        }
}

/**
 * Creates a [TV2WebViewState] that is remembered across compositions with
 * the initial value set to load the given [data].
 *
 * Changes to the provided values will **not** result in the state being recreated
 * if it has already been created; only its content is replaced.
 *
 * @param data A String containing the website's HTML to display in the WebView.
 * @param baseUrl The URL to use as the page's base URL.
 * @param encoding The encoding of the data.
 */
@Composable
fun rememberWebViewState(
    data: String,
    baseUrl: String,
    encoding: String = "utf-8",
    mimeType: String = "text/html",
    historyUrl: String? = null,
): TV2WebViewState {
    // Built once with the first arguments, while apply replaces the content on each composition
    // with the current ones.
    return remember {
        TV2WebViewState(
            TV2WebContent.Data(
                data,
                baseUrl,
                encoding,
                mimeType,
                historyUrl,
            ),
        )
    }
        .apply {
            this.content = TV2WebContent.Data(
                data,
                baseUrl,
                encoding,
                mimeType,
                historyUrl,
            )
        }
}

/**
 * Creates a [TV2WebViewState] that is remembered across compositions with
 * the initial value set to load the given [postData].
 *
 * Changes to the provided values will **not** result in the state being recreated
 * if it has already been created; only its content is replaced.
 *
 * @param url The url to load the WebView.
 * @param postData The data to be used with 'POST' in the WebView.
 */
@Composable
fun rememberWebViewState(
    url: String,
    postData: ByteArray,
): TV2WebViewState {
    // Built once, while apply replaces the content with a new Post on every composition.
    return remember {
        TV2WebViewState(
            TV2WebContent.Post(url, postData),
        )
    }
        .apply {
            this.content = TV2WebContent.Post(url, postData)
        }
}
