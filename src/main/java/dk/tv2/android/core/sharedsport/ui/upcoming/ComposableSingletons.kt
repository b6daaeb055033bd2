/*
 * Holds one composable lambda that shows EventItemView for a fixed match, with callbacks that
 * ignore their arguments.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.common.resolver.ResolverAction

internal object `ComposableSingletons$UpcomingMatchesViewKt` {
	// Sample event item with no-op callbacks, fixed to 280dp width
	internal val `lambda$1837388343`: @Composable () -> Unit = @Composable {
		val match = match
		// remember keeps each empty callback as the same instance across recompositions, so
		// EventItemView receives unchanged parameters.
		val onClick = remember<(String, Boolean) -> Unit> {
			{ _: String, _: Boolean ->
			}
		}
		val onMoreClick = remember<(ResolverAction) -> Unit> {
			{ _: ResolverAction ->
			}
		}
		val onLiveBadgeClick = remember<(Boolean) -> Unit> {
			{ _: Boolean ->
			}
		}
		// The first four arguments are positional, so their order must match EventItemView's
		// parameter order; only modifier is named.
		EventItemView(
			match,
			onClick,
			onMoreClick,
			onLiveBadgeClick,
			modifier = Modifier.width(280.dp)
		)
	}
}
