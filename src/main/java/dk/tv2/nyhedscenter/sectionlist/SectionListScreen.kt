/*
 * Renders a list of news sections as tappable rows, each with an optional icon and title. The
 * public screen reads UI mode and section state from view models scoped to the hosting activity,
 * wraps the content in the news theme, and hands the state to a private overload. That overload
 * picks between a loading skeleton and the list, which renders only SectionView items. Taps are
 * passed back through the state's click callback, and system back goes to the home destination.
 */
package dk.tv2.nyhedscenter.sectionlist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.compose.getDrawableResIdFromString
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionView
import dk.tv2.android.core.editorial.ui.article.articleviews.SkeletonView
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Each default view model is requested with the activity as its ViewModelStoreOwner, so any other
 * composable in the same activity that does the same gets the same instance rather than one scoped
 * to this screen.
 */
@Composable
fun SectionListScreen(
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    viewModel: SectionListViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    coreNavigationViewModel: CoreNavigationViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
) {
    // Both flows are collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen.
    val uiMode by uiModeViewModel.uiMode.collectAsStateWithLifecycle()
    val sectionListState by viewModel.state.collectAsStateWithLifecycle()

    // While this screen is in composition, system back sends a NavigateToHome event instead of the
    // default back behaviour.
    BackHandler {
        coreNavigationViewModel.onEvent(CoreNavigationState.NavigateToHome)
    }

    TV2AppTheme(
        appIdentifier = AppIdentifier.NEWS,
        uiMode = uiMode
    ) {
        // There is no top bar, so the scaffold padding holds only the window insets it computes.
        Scaffold(
            containerColor = MaterialTheme.TV2ColorScheme.background,
            topBar = {},
        ) { virtualPadding ->
            Surface(
                color = MaterialTheme.TV2ColorScheme.background
            ) {
                // Start, end and top padding come from the scaffold, but bottom padding is not
                // applied, so the list can reach the bottom edge.
                Column(
                    modifier = Modifier
                        .padding(
                            start = virtualPadding.calculateStartPadding(LocalLayoutDirection.current),
                            end = virtualPadding.calculateEndPadding(LocalLayoutDirection.current),
                            top = virtualPadding.calculateTopPadding(),
                        )
                        .background(color = MaterialTheme.TV2ColorScheme.background),
                ) {
                    SectionListScreen(sectionListState)
                }
            }
        }
    }
}

@Composable
private fun SectionListScreen(
    sectionListState: SectionListState,
    modifier: Modifier = Modifier
) {
    // While loading, the skeleton replaces the list entirely, even if content from an earlier load
    // is present.
    if (sectionListState.isLoading) {
        SkeletonView()
    } else {
        // A null content or null views gives a null list, which the list view shows as empty;
        // converting to an immutable list gives Compose a stable parameter.
        SectionListView(
            list = sectionListState.content?.views?.toImmutableList(),
            onItemClick = sectionListState.onSectionItemClick
        )
    }
}

@Composable
private fun SectionListView(
    list: ImmutableList<ViewItem>?,
    onItemClick: (SectionView) -> Unit,
    modifier: Modifier = Modifier
) {
    // For both null and empty lists, a full-size spacer is shown and the composable returns early,
    // so no LazyColumn is created.
    if (list.isNullOrEmpty()) {
        Spacer(modifier = Modifier.fillMaxSize())
        return
    }

    // The 16dp horizontal padding comes before the caller's modifier, so anything the caller adds
    // applies inside that padding.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .then(modifier)
    ) {
        // Items of other ViewItem types produce no UI. For example, three items with one
        // non-section item show two rows.
        items(list) { viewItem ->
            if (viewItem is SectionView) {
                SectionItemView(viewItem, onItemClick)
            }
        }
    }
}

@Composable
private fun SectionItemView(
    viewItem: SectionView,
    onClick: (SectionView) -> Unit,
    modifier: Modifier = Modifier
) {
    // The click handler is the last modifier, so the whole 56dp-high row is tappable and passes
    // the item back unchanged.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .then(modifier)
            .clickable { onClick(viewItem) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If imageURL is null, no icon is drawn, and the title's 32dp start padding is measured
        // from the row's start instead.
        SectionItemIconView(modifier, viewItem.imageURL)
        // A null title leaves the row with only its icon, but the row stays clickable.
        viewItem.title?.let {
            TV2Text(
                text = it,
                style = TV2TextStyle.Heading(FontSize.Small),
                modifier = Modifier
                    .padding(start = 32.dp)
            )
        }
    }
}

// Shows a bundled drawable when the icon name matches one, otherwise loads the icon as an image URL.
@Composable
private fun SectionItemIconView(modifier: Modifier = Modifier, icon: String? = null) {
    // With no icon name, nothing is emitted and the row keeps no space for the icon.
    if (icon == null) return
    val context = LocalContext.current
    val iconResId = context.getDrawableResIdFromString(icon)
    // A resource id of 0 means no bundled drawable matched the name.
    if (iconResId != 0) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .then(modifier)
        )
    } else {
        // Coil loads the image asynchronously; the transparent placeholder and error image keep
        // the 24dp slot blank while loading or when the load fails.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(icon)
                .error(FallbackImage.TRANSPARENT)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .then(modifier)
        )
    }
}
