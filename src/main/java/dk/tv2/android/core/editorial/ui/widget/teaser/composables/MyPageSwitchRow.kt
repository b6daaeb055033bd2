package dk.tv2.android.core.editorial.ui.widget.teaser.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/**
 * A settings row with a switch; a tap anywhere on the row toggles it and reports the new value.
 */
@Composable
fun MyPageSwitchRow(
    title: String,
    isSelected: Boolean,
    onRowClick: (isSelected: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.TV2ColorScheme.background, RoundedCornerShape(8.dp))
            .toggleable(value = isSelected, role = Role.Switch, onValueChange = onRowClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TV2Text(
            text = title,
            style = TV2TextStyle.Body(FontSize.Small),
            modifier = Modifier.weight(1f),
        )
        // The row handles the toggle, so the switch only shows the state.
        Switch(checked = isSelected, onCheckedChange = null)
    }
}
