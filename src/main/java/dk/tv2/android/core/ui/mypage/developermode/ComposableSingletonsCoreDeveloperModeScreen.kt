/*
 * Holds reusable composable lambdas for the developer mode screen, each created once as a property
 * of this object. The first draws DeveloperModeScreenContent from a fixed state. The second draws
 * that same content inside a Surface. The last two are lazy-list items that draw the "Server
 * (restarts the app)" and "Override" section titles with the same modifier.
 */
package dk.tv2.android.core.ui.mypage.developermode

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.ui.mypage.composables.CoreMyPageSectionTitle

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$CoreDeveloperModeScreenKt` {
    /**
     * Overrides DeveloperModeState's isLoading default of true with false, and passes an empty
     * endpoint list, both flags off and no-op callbacks, so taps change nothing.
     */
    internal val `lambda$1908804134`: @Composable () -> Unit =
        @Composable { // ComposableLambda
            DeveloperModeScreenContent(
                state = DeveloperModeState(
                    endpoints = emptyList(),
                    isDebugAnalytics = false,
                    isDebugNativeAd = false,
                    isLoading = false,
                    onIsDebugAnalyticsClick = {},
                    onIsDebugNativeAdClick = {},
                    onEndpointClick = {},
                )
            )
        }

    internal val `lambda$190590731`: @Composable () -> Unit =
        @Composable { // ComposableLambda
            Surface(
                content = `ComposableSingletons$CoreDeveloperModeScreenKt`.`lambda$1908804134`
            )
        }

    /**
     * Receiver is LazyItemScope because animateItem is only available inside a lazy list item;
     * padding is 16/28/0/12 dp (start/top/end/bottom).
     */
    internal val `lambda$833359701`: @Composable LazyItemScope.() -> Unit =
        @Composable { // ComposableLambda
            CoreMyPageSectionTitle(
                title = "Server (restarts the app)",
                modifier = Modifier
                    .animateItem()
                    .padding(
                        start = 16.dp,
                        top = 28.dp,
                        end = 0.dp,
                        bottom = 12.dp
                    ),
            )
        }

    /**
     * Uses the same modifier as the server title so both headers line up; only the text differs.
     */
    internal val `lambda$666610124`: @Composable LazyItemScope.() -> Unit =
        @Composable { // ComposableLambda
            CoreMyPageSectionTitle(
                title = "Override",
                modifier = Modifier
                    .animateItem()
                    .padding(
                        start = 16.dp,
                        top = 28.dp,
                        end = 0.dp,
                        bottom = 12.dp
                    ),
            )
        }
}
