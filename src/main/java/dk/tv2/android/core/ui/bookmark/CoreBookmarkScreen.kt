/*
 * Builds the saved-articles screen from CoreBookmarkViewModel's flows. bookmarks arrives as a
 * nullable pair of unread and read lists; while it is null the search bar is disabled and the list
 * is treated as empty. Row actions go back to that view model, while opening an article and going
 * back are sent as events to the activity-scoped navigation view model. Each row is a swipe box
 * around CoreBookmarkListItemContent, and CoreBookmarkEmptyState heads the list whenever nothing
 * unread is left.
 */
package dk.tv2.android.core.ui.bookmark

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil3.compose.AsyncImage
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.entity.article.ArticleBookmarkItem
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel

/**
 * The saved articles: a search over their titles, the unread ones, then the read ones. A tap opens
 * the article (and marks it read), a swipe removes it. Empty, it asks a signed-out user to sign in.
 */
@Composable
fun CoreBookmarkScreen(
    appIdentifier: AppIdentifier,
    viewModel: CoreBookmarkViewModel = hiltViewModel(),
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    coreNavigationViewModel: CoreNavigationViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    val bookmarks by viewModel.bookmarks.collectAsState()
    val searchText by viewModel.searchText.collectAsState()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    val activity = LocalContext.current.findActivity()

    // System back is intercepted and reported as a navigation event, so leaving the screen is
    // decided by the navigation view model rather than by the default back handling.
    BackHandler { coreNavigationViewModel.onEvent(CoreNavigationState.BookmarkNavigateBack) }

    // uiMode comes from the activity-scoped view model, so the theme follows the same mode as the
    // activity's other screens.
    TV2AppTheme(appIdentifier = appIdentifier, uiMode = uiMode) {
        Scaffold(topBar = ComposableSingletons.lambda01) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.TV2ColorScheme.background),
            ) {
                // Null means not loaded yet. Both lists then count as empty, so only the empty
                // state shows.
                val (unread, read) = bookmarks ?: (emptyList<ArticleBookmarkItem>() to emptyList())
                CoreBookmarkSearchBar(
                    isEnabled = bookmarks != null,
                    value = searchText,
                    onValueChange = { viewModel.onChangeQuery(it.text) },
                    onSearchClick = viewModel::onSearchClick,
                )
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Shown whenever there is nothing unread, even when read articles follow below
                    // it.
                    if (unread.isEmpty()) {
                        item {
                            CoreBookmarkEmptyState(
                                onLoginClick = { viewModel.login(activity) },
                                readCount = read.size,
                                isLoggedIn = isLoggedIn,
                            )
                        }
                    }
                    // Unread come first, then read. Each id is the item key, and Compose's lazy
                    // list rejects duplicate keys, so an id may appear only once across both
                    // lists. A tap first marks the article read, then asks for navigation to it.
                    items(unread + read, key = { it.id }) { article ->
                        CoreBookmarkListRow(
                            article = article,
                            onClick = {
                                viewModel.onMarkAsRead(article)
                                coreNavigationViewModel.onEvent(CoreNavigationState.BookmarkNavigateToArticle(article.id))
                            },
                            onToggleRead = { viewModel.onToggleRead(article) },
                            onDelete = { viewModel.onDelete(article) },
                        )
                    }
                    item(content = ComposableSingletons.lambda06)
                }
            }
        }
    }
}

@Composable
private fun CoreBookmarkListRow(
    article: ArticleBookmarkItem,
    onClick: () -> Unit,
    onToggleRead: () -> Unit,
    onDelete: () -> Unit,
) {
    // The state accepts only an end-to-start target, and that acceptance is where onDelete runs;
    // every other target value is refused.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) onDelete()
            value == SwipeToDismissBoxValue.EndToStart
        }
    )
    // Start-to-end swipes are switched off, so the red background is revealed only by swiping
    // towards the start.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            Box(Modifier.fillMaxSize().background(MaterialTheme.TV2ColorScheme.primaryRed))
        },
    ) {
        // The read flag is taken from the article itself, so the dimming follows whatever the list
        // holds after onToggleRead.
        CoreBookmarkListItemContent(article, onClick, article.isRead, onToggleRead)
    }
}

/**
 * One saved article: image, label, title and a button that marks it read or unread. Read articles
 * are dimmed.
 */
@Composable
internal fun CoreBookmarkListItemContent(
    article: ArticleBookmarkItem,
    onClick: () -> Unit,
    isRead: Boolean,
    onToggleRead: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.TV2ColorScheme.background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A blank URL becomes null, so no load is attempted and only the grey background shows.
        AsyncImage(
            model = article.imageUrl.ifBlank { null },
            contentDescription = null,
            modifier = Modifier.size(72.dp).background(MaterialTheme.TV2ColorScheme.neutral300),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A blank label is left out entirely. A label colour that getComposeColor returns null
            // for falls back to the secondary text colour.
            if (article.label.isNotBlank()) {
                TV2Text(
                    text = article.label,
                    style = TV2TextStyle.Marker(FontSize.SmallX),
                    color = getComposeColor(article.labelColor) ?: MaterialTheme.TV2ColorScheme.baseTextSecondary,
                )
            }
            // Read titles use the secondary text colour, unread ones the primary.
            TV2Text(
                text = article.title,
                style = TV2TextStyle.Heading(FontSize.Small),
                color = if (isRead) MaterialTheme.TV2ColorScheme.baseTextSecondary else MaterialTheme.TV2ColorScheme.baseTextPrimary,
            )
            // The toggle text has its own clickable. A tap on it is handled by this inner element,
            // so it toggles read state without also opening the article.
            TV2Text(
                text = stringResource(if (isRead) R.string.bookmark_mark_unread else R.string.bookmark_mark_read),
                style = TV2TextStyle.Navigation(FontSize.SmallX),
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                modifier = Modifier.clickable(onClick = onToggleRead),
            )
        }
        ComposableSingletons.lambda03(article.id)
    }
}

/**
 * Shown when there is nothing unread saved: the empty-list picture, a text, and for a signed-out user the
 * sign-in button (bookmarks follow the user). [readCount] read articles are left out of "unread".
 */
@Composable
internal fun CoreBookmarkEmptyState(
    onLoginClick: () -> Unit,
    readCount: Int,
    isLoggedIn: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.Center, content = ComposableSingletons.lambda02)
        // Example: readCount 3 formats bookmark_empty_all_read with 3, while readCount 0 uses the
        // plain empty text.
        TV2Text(
            text = if (readCount > 0) {
                stringResource(R.string.bookmark_empty_all_read, readCount)
            } else {
                stringResource(R.string.bookmark_empty_text)
            },
            style = TV2TextStyle.Body(FontSize.Small),
        )
        // Signed-in users get no button. onLoginClick comes from the caller, which here passes the
        // activity to viewModel.login.
        if (!isLoggedIn) {
            TV2Button(
                text = stringResource(R.string.my_page_login_button_log_in_text),
                style = TV2ButtonStyle.Branded,
                size = TV2ButtonSize.Medium,
                onClick = onLoginClick,
            )
        }
    }
}

/**
 * The search field over the saved articles' titles; the first tap into it is reported.
 */
@Composable
internal fun CoreBookmarkSearchBar(
    isEnabled: Boolean,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSearchClick: () -> Unit,
) {
    // onSearchClick runs whenever the field gains focus; the focus callback's other reports are
    // ignored. Indicator lines are transparent in every state, leaving only the rounded fill.
    TextField(
        value = value,
        onValueChange = onValueChange,
        enabled = isEnabled,
        singleLine = true,
        leadingIcon = ComposableSingletons.lambda04,
        placeholder = ComposableSingletons.lambda05,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .onFocusChanged { if (it.isFocused) onSearchClick() },
    )
}
