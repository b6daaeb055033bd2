package dk.tv2.android.core.designsystem.custom.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme

/**
 * The round 32 dp button background of the top bars' icon buttons, after [modifier].
 */
@Composable
fun imageCircleModifier(modifier: Modifier): Modifier =
    modifier
        .size(32.dp)
        .clip(CircleShape)
        .background(MaterialTheme.TV2ColorScheme.neutral300)
