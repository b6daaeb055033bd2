/*
 * Lays out one reel page inside a ConstraintLayout: a header strip, the video player, a progress
 * bar, an info box and a column of share and sound buttons. invoke does the per-pass composer
 * bookkeeping, resets the layout scope and then runs Content. Content creates five references and
 * binds each child to a remembered constraint block. Some of those blocks take other references,
 * so the progress bar and buttons are placed relative to the info box and player. reelListState
 * supplies the ad, loading, mute and progress values. The two MutableTransitionState holders drive
 * the animated header and info box, and a SideEffect built from scope, start, end and channel runs
 * after each composition.
 */
package dk.tv2.android.core.ui.reellist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListState
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListIconButton
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListInfoBoxTokens
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListVideoPlayerView
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.ui.R
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

/**
 * Implements Function2<Composer, Int, Unit>, with arity 2 given to Lambda, so an instance can be
 * passed wherever a composable content lambda taking a composer and change flags is expected.
 */
class ReelListVerticalPagerItemConstraintLayout1(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Any>,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val reelListState: CoreReelListState,
    val video: CoreVideo,
    val index: Int,
    val onAdEvent: Function1<Any?, Unit>,
    val onPlayerSingleTap: () -> Unit,
    val onPlayerWithAdsLoaderCreated: Function3<Any?, Any?, Any?, Unit>,
    val isInfoBoxShownState: MutableTransitionState<Boolean>,
    val onProgressBarValueChangeFinished: Function1<Any?, Unit>,
    val isInfoBoxHiddenState: MutableTransitionState<Boolean>,
    val onCTAButtonClick: () -> Unit,
    val onShowMoreButtonClick: () -> Unit,
    val onShowLessButtonClick: () -> Unit,
    val onShareClick: () -> Unit,
    val onMuteClick: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Layout content, run with the composer handed to invoke.
    private val content: @Composable () -> Unit = { Content() }

    /**
     * Runs one composition pass of the layout content, where changed carries the caller's change
     * flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // When the low two bits of changed equal 2 and the composer reports it may skip, the whole
        // group is skipped and none of the steps below run.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
        }
        // Written on every pass that is not skipped, before any child is composed.
        contentTracker.value = Unit
        // Only a pass that finds Unknown switches the source to Content; any other value is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset has to come before Content, because Content calls createRefs on this same
        // scope on every pass.
        scope.reset()
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Reference 0 is the header, 1 the player, 2 the info box, 3 the progress bar and 4 the
        // buttons column.
        val (reference0, reference1, reference2, reference3, reference4) = scope.createRefs()
        // The header sits at zIndex 1. While an ad plays it also gets a 24dp height and the
        // MIDNIGHT background.
        var modifier = Modifier.zIndex(1.0f)
        if (reelListState.isPlayingAd) {
            modifier = modifier.then(
                Modifier.height(24.dp).background(TV2Colors.MIDNIGHT)
            )
        }
        // With no keys, remember keeps the same constraint block across recompositions.
        val headerConstraints = remember { ReelListVerticalPagerItem3_2_1 }
        Box(modifier = with(scope) { modifier.constrainAs(reference0, headerConstraints) }) {
            val enter = slideInVertically(remember { ReelListVerticalPagerItem3_3_1_1 })
            val exit = slideOutVertically(remember { ReelListVerticalPagerItem3_3_2_1 })
            // The header content follows isInfoBoxHiddenState and slides in and out vertically at
            // zIndex 3.
            AnimatedVisibility(
                visibleState = isInfoBoxHiddenState,
                modifier = Modifier.zIndex(3.0f).height(24.dp),
                enter = enter,
                exit = exit,
                content = rememberComposableLambda(
                    -593713437,
                    true,
                    ReelListVerticalPagerItem3_3_3(reelListState)
                ) as @Composable AnimatedVisibilityScope.() -> Unit
            )
        }

        val playerConstraints = remember { ReelListVerticalPagerItem3_4_1 }
        // While an ad plays, the player is pushed down 24dp, which is the same height the header
        // strip takes in that case.
        var modifier5 = with(scope) { Modifier.constrainAs(reference1, playerConstraints) }
        if (reelListState.isPlayingAd) {
            modifier5 = modifier5.then(
                Modifier.padding(top = 24.dp)
            )
        }
        // The second argument is true only for the page whose index equals
        // reelListState.currentIndex.
        CoreReelListVideoPlayerView(
            video.error,
            index == reelListState.currentIndex,
            reelListState.isLoading,
            reelListState.isPlayingAd,
            video.isPosterShown,
            reelListState.player,
            video.poster,
            onAdEvent,
            onPlayerSingleTap,
            onPlayerWithAdsLoaderCreated,
            modifier5
        )

        var modifier7 = Modifier.zIndex(2.0f)
        // Keyed on reference2, because the progress bar is constrained against the info box
        // reference.
        val progressBarConstraints = remember(reference2) { ReelListVerticalPagerItem3_6_1(reference2) }
        modifier7 = with(scope) { modifier7.constrainAs(reference3, progressBarConstraints) }
        // True only when the target and current states are both true. For example, during the
        // enter animation target is true and current is false, so this gives false until the
        // animation ends.
        val isInfoBoxShown = isInfoBoxShownState.targetState && isInfoBoxShownState.currentState
        // The last argument also needs video.error to be null, so a video with an error passes
        // false even when the info box is shown.
        CoreVideoProgressBarWithGradientView(
            reelListState.progressRatio,
            onProgressBarValueChangeFinished,
            modifier7,
            isInfoBoxShown && video.error == null
        )

        val infoBoxConstraints = remember { ReelListVerticalPagerItem3_7_1 }
        Box(modifier = with(scope) { Modifier.constrainAs(reference2, infoBoxConstraints) }) {
            val enter = slideInVertically(remember { ReelListVerticalPagerItem3_8_1_1 })
            val exit = slideOutVertically(remember { ReelListVerticalPagerItem3_8_2_1 })
            AnimatedVisibility(
                visibleState = isInfoBoxShownState,
                enter = enter,
                exit = exit,
                content = rememberComposableLambda(
                    -687271910,
                    true,
                    ReelListVerticalPagerItem3_8_3(
                        video,
                        onCTAButtonClick,
                        onShowMoreButtonClick,
                        onShowLessButtonClick
                    )
                ) as @Composable AnimatedVisibilityScope.() -> Unit
            )
            // Gives the info box area CoreReelListInfoBoxTokens.MinHeight of height even while the
            // animated content is hidden.
            Spacer(modifier = Modifier.height(CoreReelListInfoBoxTokens.MinHeight))
        }

        var modifier14 = Modifier.zIndex(2.0f)
        // Keyed on both the info box and player references, since the buttons column is
        // constrained against both.
        val buttonsConstraints = remember(reference2, reference1) {
            ReelListVerticalPagerItem3_9_1(reference2, reference1)
        }
        modifier14 = with(scope) { modifier14.constrainAs(reference4, buttonsConstraints) }
        Column(
            modifier = modifier14,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Uses the same rule as the progress bar, so the share button is visible only while
            // the info box is fully shown, not during its animations.
            val isShareVisible = isInfoBoxShownState.targetState && isInfoBoxShownState.currentState
            val shareSubtitle = stringResource(R.string.reel_list_share_button_subtitle)
            CoreReelListIconButton(
                icon = R.drawable.paper_plane,
                onClick = onShareClick,
                isVisible = isShareVisible,
                contentDescription = shareSubtitle
            )
            // The icon follows isMuted. The sound button is given no isVisible, unlike the share
            // button.
            val soundIcon = if (reelListState.isMuted) {
                R.drawable.sound_x
            } else {
                R.drawable.sound_3
            }
            val soundSubtitle = stringResource(R.string.reel_list_sound_button_subtitle)
            CoreReelListIconButton(
                icon = soundIcon,
                onClick = onMuteClick,
                contentDescription = soundSubtitle
            )
        }

        // Keyed on scope and channel. start and end are MutableState holders, so the remembered
        // effect holds those same holder objects.
        val effect = remember(scope, channel) {
            ReelListVerticalPagerItemConstraintLayout1_1(scope, start, end, channel)
        }
        // SideEffect runs the effect after every composition of this content that completes.
        SideEffect(effect)
    }
}
