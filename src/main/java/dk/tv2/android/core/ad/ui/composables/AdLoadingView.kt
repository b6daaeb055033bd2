package dk.tv2.android.core.ad.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.spinner.CustomSpinner

/**
 * The spinner drawn over an ad slot while its ad loads.
 */
@Composable
internal fun AdLoadingView(
    modifier: Modifier = Modifier,
) {
    CustomSpinner(
        size = 32,
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.neutral600,
    )
}
