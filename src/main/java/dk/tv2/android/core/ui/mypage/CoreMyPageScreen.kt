/*
 * Builds the "my page" settings screen in Compose and connects it to three view models.
 * CoreMyPageScreen sets the theme, a toolbar that navigates home, and the layout padding.
 * MyPageScreen reads CoreMyPageState from CoreMyPageViewModel and passes it two ways: to
 * MyPageScreenContent, which draws the section rows, the login row, the footer and the
 * notification dialog and turns taps into events, and to MyPageScreenEventHandler, which runs each
 * pending event's side effects once. Row clicks are forwarded to CoreNavigationViewModel, and
 * CustomerService and PrivacyPolicy also open their link in a browser.
 */
package dk.tv2.android.core.ui.mypage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.common.web.safeOpenLinkInBrowser
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.mypage.composables.CoreMyPageSectionTitle
import dk.tv2.android.core.ui.mypage.composables.MyPageSectionItemRow
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationPermissionDialog
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Entry point for the screen. Both default view models are fetched with the activity as their
 * ViewModelStoreOwner, so they are shared with any other composable in the same activity that asks
 * for them that way.
 */
@Composable
fun CoreMyPageScreen(
    appIdentifier: AppIdentifier,
    versionName: String,
    modifier: Modifier = Modifier,
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    coreNavigationViewModel: CoreNavigationViewModel = hiltViewModel(
        LocalContext.current.findActivity()
    ),
) {
    // Runs on every ON_RESUME, so coming back to the screen posts the page analytic again; nothing
    // is posted while Analytics.shared is null.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        Analytics.shared?.post(Analytic.myPageScreen)
    }
    // The ui mode is collected without lifecycle awareness and feeds TV2AppTheme, so a ui mode
    // change re-themes the whole screen.
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    BackHandler(enabled = false) {
        coreNavigationViewModel.onEvent(CoreNavigationState.NavigateToHome)
    }

    TV2AppTheme(
        appIdentifier = appIdentifier,
        uiMode = uiMode
    ) {
        // The toolbar's back action sends the same NavigateToHome event as the back handler below.
        Scaffold(
            modifier = modifier,
            topBar = {
                CenterTitleAppToolBar(title = stringResource(id = R.string.my_page_title), backNavigation = {
                    coreNavigationViewModel.onEvent(CoreNavigationState.NavigateToHome)
                })
            }
        ) { paddingValues ->
            Surface(
                color = MaterialTheme.TV2ColorScheme.background
            ) {
                // Start and end are resolved against the current layout direction, so the Scaffold
                // insets land on the correct sides in right-to-left layouts.
                val startPadding = paddingValues.calculateStartPadding(LocalLayoutDirection.current)
                val endPadding = paddingValues.calculateEndPadding(LocalLayoutDirection.current)

                // Bottom padding is set to zero, so the Scaffold's bottom inset is not applied and
                // the content reaches the bottom edge.
                Column(
                    modifier = Modifier
                        .padding(
                            start = startPadding,
                            top = paddingValues.calculateTopPadding(),
                            end = endPadding,
                            bottom = 0.dp
                        )
                        .background(MaterialTheme.TV2ColorScheme.background)
                ) {
                    // Row clicks go upward to the navigation view model as MyPageRowClick, in
                    // addition to being handled locally as screen events.
                    MyPageScreen(
                        versionName = versionName,
                        onRowClick = { item ->
                            coreNavigationViewModel.onEvent(CoreNavigationState.MyPageRowClick(item))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Unlike the view models above, this one uses the default store owner rather than the activity,
 * and it is built through the assisted factory so versionName is passed to it at creation.
 */
@Composable
private fun MyPageScreen(
    versionName: String,
    onRowClick: (item: CoreMyPageItem) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CoreMyPageViewModel = hiltViewModel<CoreMyPageViewModel, CoreMyPageViewModel.Companion.CoreMyPageViewModelFactory> { assistedFactory ->
        assistedFactory.create(versionName)
    }
) {
    // The lifecycle-aware collector pauses while the screen is below STARTED, so events are not
    // handled while it is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    MyPageScreenContent(
        state = state,
        onEvent = remember(viewModel) {
            { event -> viewModel.onEvent(event) }
        }
    )

    // Reads the same state snapshot as the content, so the event the content emitted comes back
    // here once the view model has exposed it in state.event.
    MyPageScreenEventHandler(
        event = state.event,
        onEventHandled = remember(viewModel) {
            { event -> viewModel.onEventHandled(event) }
        },
        onRowClick = onRowClick
    )
}

/**
 * Performs the side effect for the pending event once, then reports it back through
 * onEventHandled. It forwards every row click to the caller, opens browser links only for
 * CustomerService and PrivacyPolicy, and runs nothing else for the other event types.
 */
@Composable
private fun MyPageScreenEventHandler(
    event: CoreMyPageState.Event?,
    onEventHandled: (event: CoreMyPageState.Event) -> Unit,
    onRowClick: (item: CoreMyPageItem) -> Unit,
) {
    // When there is no pending event nothing is composed, so no effect is launched.
    event?.let { myPageEvent ->
        val context = LocalContext.current
        val activity = context.findActivity()
        // Keyed on the event value, so the block starts once for each distinct event and is not
        // restarted by recompositions while that event is still pending.
        LaunchedEffect(key1 = myPageEvent) {
            when (myPageEvent) {
                is CoreMyPageState.ClickLogInView -> Unit
                is CoreMyPageState.ClickRowItem -> {
                    // Called before the browser branch, so the navigation view model receives
                    // every row item, including the two that also open a link.
                    onRowClick(myPageEvent.item)

                    when (myPageEvent.item) {
                        // The link is resolved from the item's string resource; the trailing
                        // lambda given to safeOpenLinkInBrowser posts an exit-link analytic with
                        // that same link.
                        CoreMyPageItem.CustomerService,
                        CoreMyPageItem.PrivacyPolicy -> {
                            (myPageEvent.item.urlResId?.let { context.getString(it) } ?: "").let { link ->
                                safeOpenLinkInBrowser(
                                    activity = activity,
                                    url = link,
                                ) {
                                    Analytics.shared?.post(
                                        analytic = Analytic.exitLinkEvent,
                                        value = link
                                    )
                                }
                            }
                        }

                        // The remaining items are listed by name instead of using else, which
                        // keeps this when exhaustive, so any new item has to be placed here.
                        CoreMyPageItem.DarkMode,
                        CoreMyPageItem.Developer,
                        CoreMyPageItem.Feedback,
                        CoreMyPageItem.LatestNews,
                        CoreMyPageItem.LocalNews,
                        CoreMyPageItem.Location,
                        CoreMyPageItem.Notification,
                        CoreMyPageItem.OneTrust,
                        CoreMyPageItem.Photo,
                        CoreMyPageItem.WaterTemperature,
                            -> Unit
                    }
                }

                // The dialog events need no UI side effect here, but they still fall through to
                // onEventHandled below.
                CoreMyPageState.ConfirmNotificationPermissionDialog,
                CoreMyPageState.DismissNotificationPermissionDialog,
                    -> Unit
            }
            // Runs after every branch, including the no-op ones, so each event is reported back
            // exactly once from this effect.
            onEventHandled(myPageEvent)
        }
    }
}

/**
 * Draws the scrolling page and the notification dialog from state and only emits events. It has no
 * view model, which lets the preview call it with a hand-built state.
 */
@Composable
private fun MyPageScreenContent(
    state: CoreMyPageState,
    onEvent: (event: CoreMyPageState.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The list fills the available space and paints its own background before the caller's
    // modifier is applied; the 12dp horizontal content padding insets every item.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.TV2ColorScheme.elevationsBackground)
            .then(modifier),
        contentPadding = PaddingValues(horizontal = 12.dp)
    ) {
        // The item order is fixed: all section items first, then the login row, then the footer.
        myPageSectionView(
            sections = state.sections,
            appIdentifier = state.appIdentifier,
            onRowClick = { item -> onEvent(CoreMyPageState.ClickRowItem(item)) }
        )

        item {
            MyPageLogInView(
                isLoggedIn = state.isLoggedIn,
                onClick = { onEvent(CoreMyPageState.ClickLogInView(context)) },
                modifier = Modifier.animateItem().padding(top = 32.dp)
            )
        }
        item {
            MyPageFooterView(
                isLoggedIn = state.isLoggedIn,
                user = state.email,
                appText = state.appVersion,
                modifier = Modifier
                    .animateItem()
                    .padding(vertical = 12.dp),
                deviceText = state.traceId
            )
        }
    }

    // The dialog sits outside the list and is driven only by isNotificationPermissionDialogShown;
    // both of its buttons are turned into events instead of closing it locally.
    CoreNotificationPermissionDialog(
        isShown = state.isNotificationPermissionDialogShown,
        onConfirmClick = { onEvent(CoreMyPageState.ConfirmNotificationPermissionDialog) },
        onDismissClick = { onEvent(CoreMyPageState.DismissNotificationPermissionDialog) }
    )
}

/**
 * Adds one title item per section followed by one item per row. For example, two sections with 3
 * and 2 rows add 2 + 5 = 7 list items.
 */
private fun LazyListScope.myPageSectionView(
    sections: ImmutableList<CoreMyPageSection>,
    appIdentifier: AppIdentifier,
    onRowClick: (item: CoreMyPageItem) -> Unit,
) {
    sections.forEach { section ->
        item {
            CoreMyPageSectionTitle(
                sectionTitleResId = section.titleResId,
                modifier = Modifier
                    .animateItem()
                    .padding(start = 16.dp, end = 12.dp)
                    .padding(top = 24.dp, bottom = 8.dp)
            )
        }
        // Rows are addressed by index with no explicit keys; every row shares the same onRowClick,
        // which wraps the item in a ClickRowItem event.
        items(count = section.items.size) { index ->
            MyPageSectionItemRow(
                item = section.items[index],
                appIdentifier = appIdentifier,
                onClick = onRowClick,
                modifier = Modifier
                    .animateItem()
                    .padding(top = 4.dp)
            )
        }
    }
}

/**
 * The login row. The round icon is shown only while logged out, and the icon and the text share a
 * single onClick.
 */
@Composable
private fun MyPageLogInView(
    isLoggedIn: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isShown is the negation of isLoggedIn, so a logged-in user sees only the log-out text.
        MyPageLogInIconButton(
            isShown = !isLoggedIn,
            onClick = onClick,
            modifier = Modifier.padding(end = 12.dp)
        )

        MyPageLogInText(
            isLoggedIn = isLoggedIn,
            onClick = onClick
        )
    }
}

/**
 * Both parts change with login state: logged in gives the log-out string at Small size, logged out
 * gives the log-in string at Medium size.
 */
@Composable
private fun MyPageLogInText(
    isLoggedIn: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = if (isLoggedIn) {
        stringResource(R.string.my_page_login_button_log_out_text)
    } else {
        stringResource(R.string.my_page_login_button_log_in_text)
    }
    val style = if (isLoggedIn) {
        TV2TextStyle.Marker(fontSize = FontSize.Small)
    } else {
        TV2TextStyle.Marker(fontSize = FontSize.Medium)
    }
    // The click handler is added after the caller's modifier, so the padding passed in is part of
    // the tappable area.
    TV2Text(
        text = text,
        style = style,
        modifier = Modifier
                .then(modifier)
                .noRippleClickable(onClick),
        color = MaterialTheme.TV2ColorScheme.neutral700
    )
}

/**
 * Emits nothing when hidden, so the Row contains only the text.
 */
@Composable
private fun MyPageLogInIconButton(
    isShown: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!isShown) return

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Clipping comes before the background, so the neutral300 fill is drawn as a 40dp circle.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .clip(shape = CircleShape)
                .size(40.dp)
                .background(
                    color = MaterialTheme.TV2ColorScheme.neutral300
                ),

            ) {
            Icon(
                painter = painterResource(id = dk.tv2.android.core.designsystem.R.drawable.ic_general_user_medium),
                contentDescription = null
            )
        }
    }
}

/**
 * The footer column. Its user line appears only when logged in with a non-blank email; the version
 * and device lines each disappear when blank.
 */
@Composable
private fun MyPageFooterView(
    isLoggedIn: Boolean,
    user: String,
    appText: String,
    modifier: Modifier = Modifier,
    deviceText: String? = null,
) {
    // Children that emit nothing get no spacing. With the email shown, the gap above the version
    // text is 12dp from spacedBy plus its own 12dp top padding, 24dp in total; without the email,
    // only the 12dp padding remains.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        MyPageFooterUserText(
            isShown = isLoggedIn,
            text = user
        )

        MyPageFooterText(
            text = appText,
            modifier = Modifier.padding(top = 12.dp)
        )

        // The device line shows the trace id, which may be null.
        MyPageFooterText(
            text = deviceText
        )
    }
}

/**
 * Shows the email in a secondary colour only when it is both allowed and non-blank.
 */
@Composable
private fun MyPageFooterUserText(
    isShown: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
    // Either condition alone hides the line, so a logged-in user with a blank email sees no user
    // row.
    if (text.isBlank() || !isShown) return

    TV2Text(
        text = text,
        modifier = modifier,
        style = TV2TextStyle.Marker(FontSize.SmallX),
        color = MaterialTheme.TV2ColorScheme.baseTextSecondary
    )
}

/**
 * Shared style for the version and device lines; emits nothing for null or blank text.
 */
@Composable
private fun MyPageFooterText(
    text: String?,
    modifier: Modifier = Modifier,
) {
    // isNullOrBlank smart-casts text to non-null for the TV2Text call below.
    if (text.isNullOrBlank()) return
    TV2Text(
        text = text,
        modifier = modifier,
        style = TV2TextStyle.Body(FontSize.SmallX),
        color = MaterialTheme.TV2ColorScheme.neutral500
    )
}

/**
 * Preview of the content alone. The provider supplies the app and login state, and isLoggedIn also
 * toggles the development and notification sections so both layouts can be checked.
 */
@UiModeNoSystemPreviews
@Composable
private fun MyPagePreview(
    @PreviewParameter(MyPagePreview::class) state: MyPagePreviewState,
) {
    TV2AppTheme(appIdentifier = state.appIdentifier) {
        // The dialog flag is true here, so the preview also renders the notification permission
        // dialog, and the events are ignored through a no-op onEvent.
        MyPageScreenContent(
            state = CoreMyPageState(
                appIdentifier = state.appIdentifier,
                appVersion = AppIdentifier.getAppInformation(
                    appIdentifier = state.appIdentifier,
                    appVersion = "2024.11-2"
                ),
                isLoggedIn = state.isLoggedIn,
                sections = CoreMyPageSection.getMyPageSectionList(
                    appIdentifier = state.appIdentifier,
                    showDevelopmentSection = state.isLoggedIn,
                    showNotificationsSection = state.isLoggedIn,
                    isNotificationRuntimePermissionEnabled = true
                ),
                email = "lorem.ipsum@mail.example",
                isNotificationPermissionDialogShown = true,
                traceId = "9159d5d4-0e40-4f3b-88b8-c0e460e19769"
            ),
            onEvent = {},
            modifier = Modifier
        )
    }
}
