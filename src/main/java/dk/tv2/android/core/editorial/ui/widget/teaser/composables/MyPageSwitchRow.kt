/*
 * Renders a controlled switch row. The checked state comes only from isSelected, and both the row
 * and the switch report the requested new value. The caller must update isSelected for the switch
 * to move.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * A settings row with a switch. A click on the row or the switch reports the new state.
 */
@Composable
fun MyPageSwitchRow(
    title: String,
    isSelected: Boolean,
    onRowClick: (isSelected: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and clickable, so both the fill and the click ripple keep the
    // rounded corners. Padding after clickable keeps the padded area inside the click target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .clickable { onRowClick(!isSelected) }
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight takes all spare width, pushing the switch to the end of the row.
        TV2Text(
            text = title,
            style = TV2TextStyle.Navigation.M,
            modifier = Modifier.weight(1f),
        )
        // onCheckedChange receives the toggled value, which is the same value the row click sends
        // as !isSelected.
        Switch(
            checked = isSelected,
            onCheckedChange = onRowClick,
            colors = SwitchDefaults.colors(checkedTrackColor = MaterialTheme.TV2ColorScheme.brandNewsPrimary),
        )
    }
}
