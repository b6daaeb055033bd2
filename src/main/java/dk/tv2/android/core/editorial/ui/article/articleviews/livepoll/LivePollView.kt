/*
 * Renders a live poll embedded in an article with Jetpack Compose, driven by a LivePollState that
 * a LivePollViewModel publishes for the poll's embed id. LivePollView shows a spinner until the
 * state has loaded and the login status is known. After that, LivePollContentView builds one
 * column: a header image with an overlay, the title and optional markdown notes. Below these it
 * shows option rows before a vote, result bars after a vote when results are public, and a login
 * prompt when the user is logged out. User actions leave through the callbacks carried in the
 * state, and the UI redraws from whatever state the view model emits next. Apart from the preview,
 * the only local state is a per-row flag recording which option was tapped while a vote request is
 * in flight.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.livepoll

import android.app.Activity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.annotation.ExperimentalCoilApi
import coil3.asImage
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.error
import coil3.request.placeholder
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.common.R
import dk.tv2.android.core.common.activity.findActivityOrNull
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.articleItemPadding
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.custom.markdown.MDDocument
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.designsystem.custom.spinner.CustomSpinner
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.livepoll.PollOptionResults
import dk.tv2.android.core.editorial.domain.data.network.response.livepoll.PollResults
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialLivePollContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LivePollOption
import kotlinx.collections.immutable.persistentListOf
import kotlin.math.roundToInt
import org.commonmark.node.Document
import org.commonmark.parser.Parser

/**
 * Entry point for one poll. The default view model is obtained with resaca's hiltViewModelScoped
 * keyed by content.embedId, and its assisted factory receives the content. Two polls on the same
 * screen therefore get separate view models, while the same embed keeps its instance across
 * recompositions.
 */
@Composable
fun LivePollView(
    content: EditorialLivePollContent,
    modifier: Modifier = Modifier,
    viewModel: LivePollViewModel = hiltViewModelScoped(key = content.embedId) { factory: LivePollViewModel.Companion.LivePollViewModelFactory ->
        factory.create(content)
    },
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // emitted in the background is picked up on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // isLoggedIn has three states: null means not yet known, false shows the login prompt and true
    // enables voting. Treating null like loading means LivePollContentView never sees an unknown
    // login status from this path.
    if (state.isLoading || state.isLoggedIn == null) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .then(modifier), contentAlignment = Alignment.Center) {
            // Fixed 64 dp placeholder height, so the article does not collapse while the poll
            // loads.
            CustomSpinner(24)
        }
    } else {
        LivePollContentView(state, modifier)
    }
}

@Composable
private fun LivePollContentView(state: LivePollState, modifier: Modifier = Modifier) {
    // animateContentSize comes first in the chain, so swaps between option rows, results and
    // prompts animate the height. The caller's modifier is appended after background, so any
    // padding it adds lands inside the coloured area.
    Column(
        modifier = Modifier
            .animateContentSize()
            .padding(articleItemPadding)
            .background(color = MaterialTheme.TV2ColorScheme.elevationsBackground)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A non-null selected option id means the user has voted. It selects the branch below:
        // voted with public results shows result bars, voted with hidden results shows only the
        // notes, and not voted shows the option rows.
        val selectedAnswerId = state.pollResults?.selectedPollOptionId
        LivePollHeaderView(state.content.image, state.content.credit, Modifier.padding(top = 12.dp))
        LivePollTitleView(state.content.title, Modifier.padding(horizontal = 12.dp, vertical = 18.dp))

        // The closed-poll note needs both a recorded vote and an inactive poll. An inactive poll
        // without a vote still falls through to the option rows below.
        LivePollMarkdownTextView(
            showView = selectedAnswerId != null && !state.content.isActive,
            markdownText = state.content.closedPollNoteMarkdown,
        )
        // The response note replaces the results when the user has voted but results are not
        // public.
        LivePollMarkdownTextView(
            showView = selectedAnswerId != null && !state.content.isResultPublic,
            markdownText = state.content.responseNoteMarkdown,
        )

        if (selectedAnswerId != null && state.content.isResultPublic) {
            val modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .align(alignment = Alignment.CenterHorizontally)
            // The non-null assertion relies on selectedAnswerId being non-null, which is only
            // possible when pollResults itself is non-null.
            LivePollResultsHeadingView(state.pollResults!!.total, modifier)
            // Rows follow the iteration order of the result map, not the order of content.options.
            // A result id with no matching option gets a null title, which LivePollResultView
            // shows as empty text.
            state.pollResults.result.toList().forEach { (key, value) ->
                val isSelected = key == selectedAnswerId
                val title = state.content.options.firstOrNull { it.id == key }?.title
                // The percent is taken as delivered in the results, not recomputed from counts or
                // total. For example, 41.87 appears as "42%" with a bar filling 41.87% of the
                // track.
                LivePollResultView(isSelected, title, value.percent)
            }
        } else if (selectedAnswerId == null) {
            // Each option row is rendered, but it only accepts taps when isLoggedIn is true and no
            // vote is loading.
            state.content.options.forEach {
                LivePollOptionView(
                    livePollOption = it,
                    isLoggedIn = state.isLoggedIn == true,
                    isVoteLoading = state.isVoteLoading,
                    onOptionClick = state.onOptionClick,
                )
            }
        }

        // Shown only when isLoggedIn is exactly false. The null case is handled by LivePollView's
        // spinner, and true hides the prompt.
        LivePollLogInPromptView(
            showView = state.isLoggedIn == false,
            onLogInClick = state.onLogInClick,
            onRegisterClick = state.onRegisterClick,
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Renders optional markdown through commonmark and MDDocument. The parser is built and the text
 * parsed on every composition of a visible view. Null text is parsed as an empty string, giving an
 * empty document.
 */
@Composable
private fun LivePollMarkdownTextView(
    showView: Boolean,
    markdownText: String?,
    modifier: Modifier = Modifier,
) {
    // Returning early emits nothing, so a hidden note takes no space and adds no padding.
    if (!showView) return
    val parser = Parser.builder().build()
    // The root node returned by commonmark's parse is a Document, which MDDocument expects.
    val document = parser.parse(markdownText ?: "") as Document
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(align = Alignment.CenterVertically)
            .padding(paddingValues = articleOuterPadding)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MDDocument(document)
    }
}

/**
 * Declared on ColumnScope so the buttons can use align(CenterHorizontally) inside the parent
 * column. The resolved activity is captured once and passed to both callbacks when a button is
 * clicked.
 */
@Composable
private fun ColumnScope.LivePollLogInPromptView(
    showView: Boolean,
    onLogInClick: (Activity) -> Unit,
    onRegisterClick: (Activity) -> Unit,
) {
    if (!showView) return
    // Falls back to a bare Activity when the context is not attached to one
    val activity = LocalContext.current.findActivityOrNull() ?: Activity()
    TV2Text(text = "Log ind for at stemme",
        style = TV2TextStyle.Heading(FontSize.Medium),
        Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 12.dp))
    TV2Text(
        text = "For at undgå misbrug skal du være logget ind for at stemme. Du kan bruge det samme login som til TV 2 Play - abonnement er ikke nødvendigt.",
        style = TV2TextStyle.Compact(FontSize.Small),
        modifier = Modifier
            .padding(top = 4.dp)
            .padding(horizontal = 12.dp)
    )
    TV2Button(
        text = stringResource(R.string.live_blog_question_logged_out_log_in),
        style = TV2ButtonStyle.Branded,
        TV2ButtonSize.Medium,
        modifier = Modifier
            .padding(top = 24.dp)
            .align(Alignment.CenterHorizontally),
        onClick = { onLogInClick(activity) },
    )
    TV2Button(
        text = stringResource(R.string.live_blog_question_logged_out_register),
        style = TV2ButtonStyle.Secondary,
        TV2ButtonSize.Medium,
        modifier = Modifier
            .padding(top = 16.dp)
            .align(Alignment.CenterHorizontally),
        onClick = { onRegisterClick(activity) },
    )
}

@Composable
private fun LivePollResultView(
    isSelected: Boolean,
    title: String?,
    percent: Double,
    modifier: Modifier = Modifier,
) {
    // The first padding sits outside the background and spaces the cards apart. The second padding
    // sits inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 2.dp)
            .fillMaxWidth()
            .background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .padding(horizontal = 8.dp, vertical = 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The selected-answer prefix appears only on the row matching the user's own vote.
            if (isSelected) {
                TV2Text(
                    text = "Du valgte: ",
                    style = TV2TextStyle.Compact(FontSize.Small),
                )
            }
            TV2Text(
                text = title ?: "",
                style = TV2TextStyle.Marker(FontSize.Small),
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 64 dp box for the percentage keeps every bar starting at the same x
            // position, whatever the text width.
            Box(modifier = Modifier.width(64.dp), contentAlignment = Alignment.TopStart) {
                TV2Text(
                    text = "${percent.roundToInt()}%",
                    style = TV2TextStyle.Marker(FontSize.Large),
                    textAlign = TextAlign.End,
                )
            }
            // The neutral track fills the remaining width. The dark child inside it is the filled
            // share.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth()
                    .height(dimensionResource(id = dk.tv2.android.core.designsystem.R.dimen.marker_l))
                    .background(MaterialTheme.TV2ColorScheme.neutral200),
                contentAlignment = Alignment.TopStart,
            ) {
                // The fill width is percent divided by 100, so 12.1 gives a fraction of 0.121 of
                // the track. This expects percent to lie between 0 and 100.
                Box(
                    modifier = Modifier
                        .zIndex(1f)
                        .fillMaxWidth((percent / 100).toFloat())
                        .height(dimensionResource(id = dk.tv2.android.core.designsystem.R.dimen.marker_l))
                        .background(MaterialTheme.TV2ColorScheme.neutralMidnight)
                )
            }
        }
    }
}

@Composable
private fun LivePollResultsHeadingView(total: Int, modifier: Modifier = Modifier) {
    TV2Text(
        text = "$total stemmer i alt",
        style = TV2TextStyle.Compact(FontSize.Small),
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
    )
}

/**
 * One votable row. A tap sends the option to onOptionClick and marks this row locally, so while
 * isVoteLoading is true only the tapped row swaps its radio for a spinner.
 */
@Composable
private fun LivePollOptionView(
    livePollOption: LivePollOption,
    isLoggedIn: Boolean,
    isVoteLoading: Boolean,
    onOptionClick: (LivePollOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered per option row, so only the tapped row shows the spinner. It is reset when a
    // vote request ends.
    var optionSelected by remember { mutableStateOf(false) }
    // The effect restarts each time isVoteLoading changes. When loading ends, whether the request
    // succeeded or failed, the local flag is cleared so no row stays marked.
    LaunchedEffect(isVoteLoading) {
        if (!isVoteLoading) optionSelected = false
    }
    // Taps are disabled while any vote is loading, so a second option cannot be sent before the
    // first request ends.
    val optionSelectable = isLoggedIn && !isVoteLoading
    // The row reports itself as selected to accessibility only while its own request is running.
    val optionSelectedInternal = optionSelected && isVoteLoading

    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 2.dp)
            .fillMaxWidth()
            .selectable(
                selected = optionSelectedInternal,
                enabled = optionSelectable,
                role = Role.RadioButton,
                onClick = {
                    onOptionClick(livePollOption)
                    optionSelected = true
                }
            )
            .background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio is always drawn unselected, with onClick set to null. The row's selectable
        // modifier handles clicks and semantics, so the radio adds no separate touch target.
        if (optionSelected && isVoteLoading) {
            CustomSpinner(24)
        } else {
            RadioButton(
                selected = false,
                onClick = null
            )
        }
        TV2Text(
            text = livePollOption.title,
            style = TV2TextStyle.Compact(FontSize.Small),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
        )
    }
}

@Composable
private fun LivePollTitleView(
    title: String, modifier: Modifier = Modifier
) {
    TV2Text(
        text = title,
        style = TV2TextStyle.Heading(FontSize.Large),
        modifier = modifier,
    )
}

/**
 * The Box stacks its children in order: the image underneath, the icon and title centred over it,
 * and the credit at the bottom end. With no image, the box's height comes from the icon column
 * only.
 */
@Composable
private fun LivePollHeaderView(
    image: String?,
    credit: String?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        LivePollHeaderImage(image)
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LivePollHeaderImageIcon()
            LivePollHeaderImageTitleText(Modifier.padding(top = 4.dp))
        }
        LivePollHeaderImageCreditText(credit, Modifier
            .align(Alignment.BottomEnd)
            .padding(8.dp))
    }
}

@Composable
private fun LivePollHeaderImage(
    image: String?,
    modifier: Modifier = Modifier,
) {
    // A null URL draws no image at all, not the transparent fallback.
    if (image == null) return
    // ImageRequest.Builder takes the current Context here.
    val imageLoader = LocalContext.current
    // The same transparent fallback serves as placeholder and error image, so a loading or failed
    // image leaves the 160 dp area empty behind the overlay. FillWidth scales the image to the
    // full width, and the fixed height then clips or leaves space vertically.
    AsyncImage(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .then(modifier),
        model = ImageRequest.Builder(imageLoader)
            .data(image)
            .error(FallbackImage.TRANSPARENT)
            .placeholder(FallbackImage.TRANSPARENT)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun LivePollHeaderImageTitleText(modifier: Modifier = Modifier) {
    TV2Text(
        text = stringResource(R.string.live_poll_header_image_title_text),
        style = TV2TextStyle.Heading(FontSize.Large),
        color = TV2Colors.WHITE,
        modifier = modifier,
    )
}

@Suppress("SameParameterValue")
@Composable
private fun LivePollHeaderImageCreditText(credit: String?, modifier: Modifier = Modifier) {
    // Null or blank credits are skipped entirely. Otherwise the credit is limited to one line of
    // white text with a blurred shadow, drawn over the image.
    if (credit == null || credit.isBlank()) return
    TV2Text(
        text = credit,
        style = TV2TextStyle.Body(FontSize.SmallX),
        color = TV2Colors.WHITE,
        maxLines = 1,
        shadow = Shadow(blurRadius = 2f),
        modifier = modifier,
    )
}

@Suppress("SameParameterValue")
@Composable
private fun LivePollHeaderImageIcon(modifier: Modifier = Modifier) {
    // clip and background come before size, so the grey circle is 32 dp and the 16 dp icon is
    // centred inside it.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(TV2Colors.NEUTRAL_200)
            .size(32.dp)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.finger_button),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = TV2Colors.NEUTRAL_600,
        )
    }
}

/**
 * Preview that calls LivePollContentView directly with a fixed state, bypassing the view model and
 * the loading spinner.
 */
@Preview
@Composable
@OptIn(ExperimentalCoilApi::class)
private fun Preview() {
    val drawable = LocalContext.current.getDrawable(R.drawable.ic_feature_darkmode)!!
    val image = drawable.asImage()
    // Coil uses this handler for every AsyncImage request in the preview and returns a success
    // state with the local drawable. The header therefore renders without loading the "test" URL.
    val imagePreviewHandler = AsyncImagePreviewHandler { _, request ->
        AsyncImagePainter.State.Success(
            painter = image.asPainter(request.context),
            result = SuccessResult(
                image = image,
                request = request,
            ),
        )
    }
    // Tapping an option stores it here. That fills selectedPollOptionId, and because
    // isResultPublic is false the preview switches from the option rows to the response note.
    val livePollOptionPreviewState = remember { mutableStateOf<LivePollOption?>(null) }
    // The preview starts logged out, so the login prompt shows and the options are disabled.
    // Either login button sets this to true, which hides the prompt and enables voting.
    val isLoginHandled = remember { mutableStateOf(false) }
    CompositionLocalProvider(value = LocalAsyncImagePreviewHandler provides imagePreviewHandler) {
        TV2AppTheme(AppIdentifier.NEWS, UiMode.LIGHT) {
            val livePollContent = EditorialLivePollContent(
                embedId = "52492",
                image = "test",
                credit = "Foto: Mette Hansen / Ritzau Scanpix",
                title = "Hvem mangler på holdet?",
                options = persistentListOf(
                    LivePollOption(id = "147669", title = "Edoardo Affini (Visma)"),
                    LivePollOption(id = "147670", title = "Tiesj Benoot (Visma)"),
                    LivePollOption(id = "147671", title = "Victor Campenaerts (Visma)"),
                    LivePollOption(id = "147672", title = "Nils Politt (UAE)"),
                    LivePollOption(id = "147673", title = "Marc Soler (UAE)"),
                    LivePollOption(id = "147674", title = "Pavel Sivakov (UAE)"),
                    LivePollOption(id = "147675", title = "Ingen – det er perfekt!"),
                ),
                isResultPublic = false,
                noIpVoteMarkdown = "Afstemningen er afsluttet. Tak for alle jeres besvarelser.",
                closedPollNoteMarkdown = "Afstemningen er afsluttet. Tak for alle jeres besvarelser.",
                isActive = true,
                responseNoteMarkdown = "Tak for din stemme. Resultatet vil blive offentliggjort på news.example.",
                publicResultsMessageMarkdown = "Tak for din stemme. Resultatet vil blive offentliggjort på news.example.",
            )
            // Results are built on every recomposition, so selectedPollOptionId always reflects
            // the option stored last.
            val pollResults = PollResults(
                total = 1488,
                result = mapOf(
                    "147669" to PollOptionResults(65, 4.370000, false),
                    "147670" to PollOptionResults(168, 11.29, false),
                    "147671" to PollOptionResults(623, 41.87, false),
                    "147672" to PollOptionResults(180, 12.1, false),
                    "147673" to PollOptionResults(86, 5.78, false),
                    "147674" to PollOptionResults(35, 2.35, false),
                    "147675" to PollOptionResults(86, 22.24, false)
                ),
                selectedPollOptionId = livePollOptionPreviewState.value?.id
            )
            val state = LivePollState(
                content = livePollContent,
                onOptionClick = { livePollOptionPreviewState.value = it },
                onLogInClick = { isLoginHandled.value = true },
                onRegisterClick = { isLoginHandled.value = true },
                isVoteLoading = false,
                isError = false,
                isNoIpVote = false,
                isLoading = false,
                isLoggedIn = isLoginHandled.value,
                pollResults = pollResults
            )
            LivePollContentView(state)
        }
    }
}
