/*
 * Shows a sideways-swiping strip of upcoming match cards, driven by the state flows of
 * UpcomingMatchesViewModel: events, loading and permission-dialog visibility. UpcomingMatchesView
 * collects these flows, shows a spinner while loading, and builds one EventItemView per event at a
 * page width the view model works out. Each card stacks an info line, a clickable row with both
 * teams and a reminder bell, and an optional channel row. Card and channel taps become
 * ResolverAction values handed to onBannerClick. On Android 13 and later, the bell checks the
 * notification permission before it calls the view model, and otherwise opens the rationale dialog
 * or the system permission request.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.common.R as CoreR
import dk.tv2.android.core.common.activity.openAppSettingsScreen
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.dialog.PermissionDialog
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.custom.preview.UiModePreviews
import dk.tv2.android.core.designsystem.custom.spinner.CustomSpinner
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Light
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.sharedsport.R
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches.CountryDTO
import dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches.PromoParticipant
import dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches.UpcomingMatch
import dk.tv2.android.core.sharedsport.ui.shared.NationalFlagView
import java.util.UUID

/**
 * Top-level strip for one urn. The default view model is scoped with urn as its key and built by
 * the factory from that urn, so each distinct urn gets its own instance and its own events. The
 * caller's modifier is applied to the Row that holds the pager, not to the spinner or the dialog.
 */
@Composable
fun UpcomingMatchesView(
    urn: String,
    onBannerClick: (ResolverAction) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: UpcomingMatchesViewModel =
        hiltViewModelScoped(
            key = urn,
            creationCallback = { factory: UpcomingMatchesViewModelFactory ->
                factory.create(urn)
            }
        )
) {
    // collectAsState turns each view model flow into Compose state, so any new emission recomposes
    // this function.
    val events by viewModel.events.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val showPermissionDialog by viewModel.showPermissionDialog.collectAsState()
    // The dialog stays composed only while the flag is true. Both of its actions set the flag back
    // to false through changeDialogVisibility, which is what closes it.
    if (showPermissionDialog) {
        ShowPermissionDialog(viewModel::changeDialogVisibility)
    }
    // The spinner does not depend on events, so it can appear above cards that are already shown
    // while a reload runs.
    BannerLoadingView(isLoading)
    // With an empty list nothing but the optional spinner and dialog is drawn, so the pager is
    // never created with zero pages.
    if (events.isNotEmpty()) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 120.dp)
                .fillMaxWidth()
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // pageCount is a lambda that reads events.size each time, so a longer or shorter list
            // changes the page count without recreating the pager state.
            val pagerState = rememberPagerState(pageCount = { events.size })
            val screenWidth = LocalConfiguration.current.screenWidthDp
            // The view model works out the page width from the screen width in dp and the number
            // of events. The result is used as a fixed page size in dp.
            val itemWidth = viewModel.getItemWidth(screenWidth, events.size)

            // Each page is one event, and the 8dp pageSpacing sits between these fixed-width
            // pages.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                pageSize = PageSize.Fixed(itemWidth.dp),
                pageSpacing = 8.dp
            ) { page ->
                EventItemView(
                    events[page],
                    { pushTag, isEnabled -> viewModel.setEventNotification(pushTag, isEnabled) },
                    onBannerClick,
                    viewModel::changeDialogVisibility
                )
            }
        }
    }
}

/**
 * One match card with three parts in a column: the info line, a clickable team block with the
 * bell, and a channel row that appears only when the match has a play link.
 */
@Composable
private fun EventItemView(
    match: UpcomingMatch,
    onNotificationClicked: (String?, Boolean) -> Unit,
    onBannerClick: (ResolverAction) -> Unit,
    changeDialogVisibility: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.TV2ColorScheme.background)
            .wrapContentHeight()
            .then(modifier)
    ) {
        InfoLineItemView(match)
        Row(
            modifier = Modifier
                .background(MaterialTheme.TV2ColorScheme.neutral100)
                .clickable {
                    // Tapping anywhere in the team row opens the banner link. A null appstore
                    // value is passed on as an empty string, so OpenBannerLink always gets a
                    // non-null second argument.
                    onBannerClick(
                        ResolverAction.OpenBannerLink(
                            match.deeplink,
                            match.appstore ?: ""
                        )
                    )
                }
        ) {
            ConstraintLayout(
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .padding(start = 8.dp, end = 24.dp)
                        .padding(vertical = 8.dp)
            ) {
                // Three references: the two team rows and the bell. The team rows are placed
                // relative to each other, and the bell is placed relative to the first team.
                val (firstTeam, secondTeam, notification) = createRefs()
                // first() and last() need a non-empty participants list. With only one
                // participant, both rows show the same team. The first team's end is linked to the
                // bell's start, so the bell sits at the end of that row.
                TeamView(match.participants.first(), Modifier.constrainAs(firstTeam) {
                    end.linkTo(notification.start)
                })

                // The second team has only a top link, so it sits directly under the first team
                // and keeps its default horizontal position.
                TeamView(match.participants.last(), Modifier.constrainAs(secondTeam) {
                    top.linkTo(firstTeam.bottom)
                })

                NotificationView(
                    match = match,
                    onNotificationClicked = onNotificationClicked,
                    showPermissionDialog = changeDialogVisibility,
                    modifier =
                        Modifier
                            .constrainAs(notification) {
                                // The bell's top lines up with the top of the first team row. Its
                                // fixed 24dp height keeps it within that row.
                                top.linkTo(firstTeam.top)
                            }
                            .height(24.dp)
                )
            }
        }

        // The channel row is drawn only for a non-null playLink. A null logoURL becomes an empty
        // string, and ChannelLogoView then shows its placeholder image.
        match.playLink?.let { link ->
            TvChannelView(
                channelLogo = match.logoURL ?: "",
                link = link,
                onBannerClick = onBannerClick,
                modifier = Modifier
                    .align(Alignment.Start)
                    .wrapContentHeight()
            )
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun NotificationView(
    match: UpcomingMatch,
    onNotificationClicked: (String?, Boolean) -> Unit,
    showPermissionDialog: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Permission state for POST_NOTIFICATIONS, remembered across recompositions. The click handler
    // below reads its status.
    val notificationPermissionState = rememberPermissionState(
        Manifest.permission.POST_NOTIFICATIONS
    )
    rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.POST_NOTIFICATIONS
        )
    )

    // The bell icon shows the reminder state the match carries: the active drawable when
    // isReminderEnabled is true, the inactive one otherwise.
    Icon(
        painter =
            painterResource(
                id =
                    if (match.isReminderEnabled) {
                        CoreR.drawable.ic_bell_active
                    } else {
                        CoreR.drawable.ic_bell_inactive
                    }
            ),
        contentDescription =
            stringResource(
                id = R.string.notifications_permission_title
            ),
        modifier =
            Modifier
                .height(22.dp)
                .padding(end = 8.dp)
                .then(modifier)
                .clickable {
                    // From Android 13 the notification permission has to be granted before toggling the reminder
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Granted: the callback gets the push tag and the match's current
                        // isReminderEnabled value, not a toggled one. How the new state follows
                        // from that value is decided by the receiver of the callback.
                        if (notificationPermissionState.status.isGranted) {
                            onNotificationClicked(
                                match.pushTag,
                                match.isReminderEnabled
                            )
                        } else if (notificationPermissionState.status.shouldShowRationale) {
                            // shouldShowRationale is true when the system wants an explanation
                            // first, as after an earlier denial. The in-app dialog is raised
                            // instead of a request.
                            showPermissionDialog(true)
                        } else {
                            // In every other case the system prompt is launched. The reminder is
                            // not changed by this tap, so the user has to tap the bell again after
                            // granting.
                            notificationPermissionState.launchPermissionRequest()
                        }
                    } else {
                        // Below Android 13 there is no runtime notification permission to check,
                        // so the tap goes straight to the callback.
                        onNotificationClicked(
                            match.pushTag,
                            match.isReminderEnabled
                        )
                    }
                }
    )
}

/**
 * Channel strip under the teams: the channel logo at the start and a "watch live" arrow and label
 * at the end. The whole strip opens the play link. The caller's modifier is applied to both the
 * outer Column and the inner Row.
 */
@Composable
private fun TvChannelView(
    channelLogo: String = "",
    link: String = "",
    onBannerClick: (ResolverAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable comes before .then(modifier), so the caller's modifiers wrap the click area
    // from the outside.
    Column(
        modifier =
            Modifier
                .padding(top = 4.dp)
                .height(36.dp)
                .background(MaterialTheme.TV2ColorScheme.neutral100)
                .clickable {
                    onBannerClick(
                        ResolverAction.OpenPlayLink(
                            link
                        )
                    )
                }
                .then(modifier)
    ) {
        // SpaceBetween across the full width pushes the logo to the start and the arrow-plus-text
        // group to the end.
        Row(
            modifier =
                Modifier
                    .background(MaterialTheme.TV2ColorScheme.neutral100)
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 16.dp)
                    .then(modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ChannelLogoView(channelLogo)
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter =
                        painterResource(
                            id = R.drawable.ic_right_arrow
                        ),
                    contentDescription =
                        stringResource(
                            R.string.watch_live_on_play
                        ),
                    modifier = Modifier.padding(vertical = 6.dp)
                )

                Text(
                    text = stringResource(R.string.watch_live),
                    modifier =
                        Modifier
                            .padding(start = 12.dp),
                    fontSize = FontSizes.xxSmall,
                    fontFamily = tv2Regular
                )
            }
        }
    }
}

/**
 * One team line. The score is shown first only when it is non-empty, then the logo and the name.
 */
@Composable
fun TeamView(
    participant: PromoParticipant,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty score string leaves the score out entirely, so a match that has not started
        // shows only the logo and the name.
        if (participant.score.isNotEmpty()) {
            ResultView(
                participant.score,
                Modifier.padding(start = 8.dp)
            )
        }
        TeamLogoView(participant.logo, Modifier.padding(start = 8.dp))
        // The name is cut to one line with an ellipsis, so a long name such as the preview's does
        // not wrap the card.
        TeamNameView(participant.name, Modifier.padding(start = 4.dp, end = 8.dp))
    }
}

@Composable
fun ResultView(
    score: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = score,
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.neutralMidnight,
        fontSize = FontSizes.xSmall,
        fontFamily = tv2Bold
    )
}

@Composable
fun TeamNameView(
    name: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = name,
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.neutralMidnight,
        fontSize = FontSizes.xSmall,
        fontFamily = tv2Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Header line of a card: a coloured label, a national flag and a detail text. The detail is placed
 * after whichever of the label and the flag ends further right.
 */
@Composable
fun InfoLineItemView(
    upcomingMatch: UpcomingMatch,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier =
            Modifier
                .wrapContentHeight()
    ) {
        val (prioritySlotRef, detailTextRef, nationalFlagRef) = createRefs()
        // The barrier lies at the later end of the label and the flag. The detail therefore never
        // overlaps either of them, whichever one is wider.
        val endBarrier =
            createEndBarrier(
                prioritySlotRef,
                nationalFlagRef
            )
        // A null label becomes empty text, but the background and padding are still drawn. If
        // getComposeColor yields null, the background falls back to white and the text to black.
        Text(
            text = upcomingMatch.label ?: "",
            modifier =
                Modifier
                    .background(upcomingMatch.labelColor.getComposeColor() ?: Color.White)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .constrainAs(prioritySlotRef) {
                        // The label and the flag have only top links and no horizontal ones, so
                        // both are laid out from the parent's start.
                        top.linkTo(parent.top)
                    }
                    .then(modifier),
            color = upcomingMatch.labelTextColor.getComposeColor() ?: Color.Black,
            fontSize = FontSizes.xxSmall,
            fontFamily = tv2Regular
        )

        NationalFlagView(
            modifier =
                Modifier
                    .constrainAs(nationalFlagRef) {
                        top.linkTo(parent.top)
                    }
        )

        DetailsTextView(
            upcomingMatch.detail,
            modifier =
                Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .constrainAs(detailTextRef) {
                        // Linking to the barrier rather than to one view keeps the detail clear of
                        // the label and the flag, whichever of them is wider.
                        start.linkTo(endBarrier)
                    }
        )
    }
}

/**
 * Light, extra-small detail text. The caller's modifier carries its constraints and padding.
 */
@Composable
fun DetailsTextView(
    detail: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = detail,
        modifier = Modifier.then(modifier),
        color = MaterialTheme.TV2ColorScheme.neutralMidnight,
        fontSize = FontSizes.xxSmall,
        fontFamily = tv2Light
    )
}

/**
 * Team logo loaded from a URL string. The placeholder drawable is shown while the load is in
 * progress, fixed at 20dp high.
 */
@Composable
private fun TeamLogoView(
    item: String,
    modifier: Modifier = Modifier
) {
    AsyncImage(
        model =
            ImageRequest.Builder(LocalContext.current)
                .data(item)
                .placeholder(R.drawable.channel_tv2)
                .build(),
        contentDescription = "Hold logo",
        modifier = Modifier.height(20.dp).padding(vertical = 2.dp).then(modifier),
        alignment = Alignment.Center
    )
}

/**
 * Channel logo loaded from a URL string. FillHeight scales the image to the 28dp height and lets
 * the width follow. An empty string leaves only the placeholder.
 */
@Composable
private fun ChannelLogoView(
    item: String,
    modifier: Modifier = Modifier
) {
    AsyncImage(
        model =
            ImageRequest.Builder(LocalContext.current)
                .data(item)
                .placeholder(R.drawable.ic_login_tv2_play)
                .build(),
        contentDescription = stringResource(R.string.description_channel_logo),
        modifier = Modifier.height(28.dp).padding(vertical = 4.dp).then(modifier),
        alignment = Alignment.Center,
        contentScale = ContentScale.FillHeight
    )
}

/**
 * Only a visibility wrapper: nothing is composed when isShown is false.
 */
@Composable
private fun BannerLoadingView(isShown: Boolean) {
    if (isShown) {
        CustomSpinner(24)
    }
}

/**
 * Permission rationale dialog. Its first action hides the dialog and then opens the app's settings
 * screen, where the permission can be granted by hand. Its second action shows the rationale text
 * as a short toast and hides the dialog.
 */
@Composable
private fun ShowPermissionDialog(showPermissionDialog: (Boolean) -> Unit) {
    val context = LocalContext.current
    PermissionDialog(
        {
            showPermissionDialog(false)
            // The dialog is hidden before the settings screen opens, so it is already closed when
            // the user comes back.
            openAppSettingsScreen(context)
        },
        {
            Toast.makeText(
                context,
                context.getString(
                    R.string.broadcast_schedule_notification_permission_rationale
                ),
                Toast.LENGTH_SHORT
            ).show()
            showPermissionDialog(false)
        },
        stringResource(R.string.reminder_notification_permission_rationale_title),
        stringResource(R.string.broadcast_schedule_notification_permission_rationale)
    )
}

/**
 * Preview of the channel strip with a sample logo URL. The click is a no-op.
 */
@UiModePreviews
@Composable
private fun TvChannelPreview() {
    TvChannelView(
        channelLogo = "https://flags.example/square/tr.png",
        link = "2",
        onBannerClick = { _ -> }
    )
}

/**
 * Preview of a full card inside the sport theme, with a fixed width standing in for the pager's
 * page width. Every callback is a no-op.
 */
@UiModePreviews
@Composable
private fun EventItemViewPreview() {
    TV2AppTheme(
        AppIdentifier.SPORT
    ) {
        EventItemView(
            match = match,
            onNotificationClicked = { _, _ -> },
            onBannerClick = {},
            changeDialogVisibility = { },
            modifier = Modifier.width(280.dp),
        )
    }
}

/**
 * Preview of one team line, using the sample participant and its non-empty score.
 */
@UiModePreviews
@Composable
private fun TeamViewPreview() {
    TeamView(participant)
}

/**
 * Sample country, used only by the preview participant below.
 */
val country =
    CountryDTO(
        "TUR",
        "Tyrkiet",
        "https://flags.example/square/tr.png",
        "https://flags.example/square/tr.png",
        "TYR"
    )
/**
 * Sample participant whose name is long enough to show the single-line ellipsis. Its score of "3"
 * makes ResultView appear.
 */
val participant =
    PromoParticipant(
        "urn:example:free:sport:football:participant:team:6595",
        "Tyrkiet  med en masse bogstaver",
        country,
        "https://flags.example/square/tr.png",
        "3"
    )
/**
 * Sample match for the card preview. The same participant fills both slots, so first() and last()
 * give the same team. A new random UUID is created when this value is first initialised.
 */
val match =
    UpcomingMatch(
        SportViewItemType.BANNERGROUP,
        "urn:example:free:sport:football:event:50:18307:881521:4043868",
        listOf(participant, participant),
        "app.example://event?tournamentid=18307&stageid=881521&eventid=4043868&sportid=soccer",
        "EM Gruppe F",
        "2024-06-18T16:00:00Z",
        "inprogress",
        null,
        null,
        "Kl. 18.00",
        true,
        "I dag",
        "Bright/sand",
        "Editorial/Layout/Label/text",
        null,
        true,
        null,
        UUID.randomUUID().toString()
    )
