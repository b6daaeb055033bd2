package dk.tv2.android.core.editorial.ui.article.articleviews.election.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import coil3.compose.AsyncImage
import dk.tv2.android.core.common.R
import dk.tv2.android.core.common.datetime.toShortTimeWithDot
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.composeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialElectionResultsWidget

// Card that shows the election breakdown, with its info popup, progress rows, timestamp and button.
@Composable
private fun ElectionBreakdownCardContent(
    widget: EditorialElectionResultsWidget,
    buttonTitle: String?,
    onButtonClick: () -> Unit,
    isAppInDarkTheme: Boolean,
    modifier: Modifier = Modifier,
) {
    // The popup flag is kept with remember, not rememberSaveable, so an open popup closes after a
    // configuration change.
    val showInfoPopup = remember { mutableStateOf(false) }
    // If the widget colour gives null, the card falls back to the theme background.
    val widgetBackgroundColor = widget.contentContainerColor.composeColor
        ?: MaterialTheme.TV2ColorScheme.background
    // The logo follows the app's theme flag, not the system setting.
    val logoUrl = if (isAppInDarkTheme) widget.logoDarkImageURL else widget.logoLightImageURL
    // The card and the popup share this radius.
    val cornerRadius = 8.dp

    Column(
        modifier = modifier
            .background(widgetBackgroundColor, shape = RoundedCornerShape(cornerRadius))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Previews draw a bundled drawable instead of fetching logoUrl, so inspection mode
                // never loads from the network.
                if (LocalInspectionMode.current) {
                    Image(
                        painter = painterResource(id = R.drawable.img_flag_dk),
                        contentDescription = null,
                        modifier = Modifier.height(32.dp),
                    )
                } else {
                    AsyncImage(
                        model = logoUrl,
                        contentDescription = null,
                        modifier = Modifier.height(32.dp),
                    )
                }
            }

            // A null or blank infoText hides the info icon, so the popup can never open for such a
            // widget.
            val infoText = widget.infoText?.takeIf { it.isNotBlank() }
            if (infoText != null) {
                Box {
                    Icon(
                        painter = painterResource(id = R.drawable.info),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                            .clickable { showInfoPopup.value = true },
                        tint = MaterialTheme.TV2ColorScheme.neutralOpacity600,
                    )

                    if (showInfoPopup.value) {
                        Popup(
                            alignment = Alignment.TopEnd,
                            onDismissRequest = { showInfoPopup.value = false },
                        ) {
                            Box(
                                modifier = Modifier
                                    .background(
                                        MaterialTheme.TV2ColorScheme.baseTextPrimary,
                                        RoundedCornerShape(cornerRadius),
                                    )
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                            ) {
                                // Colours are inverted here: the popup uses baseTextPrimary as its
                                // fill and the background colour for its text.
                                TV2Text(
                                    text = infoText,
                                    textStyle = TV2TextStyle.Compact(
                                        fontSize = FontSize.SmallX,
                                    ),
                                    color = MaterialTheme.TV2ColorScheme.background,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Rows keep the list order, and an empty list shows no rows.
        widget.progressByParty.forEach { ElectionBreakdownResultRow(progress = it) }

        // The timestamp arrives as a string; if it is null or does not parse as a Long (for
        // example "" or "abc"), the "updated" line is left out.
        widget.timestamp?.toLongOrNull()?.let {
            TV2Text(
                text = "Opdateret kl. ${it.toShortTimeWithDot()}",
                textStyle = TV2TextStyle.Compact(
                    fontSize = FontSize.SmallX,
                ),
                color = MaterialTheme.TV2ColorScheme.electionLink,
            )
        }

        // With no title there is no button, so onButtonClick is never called.
        if (buttonTitle != null) {
            ElectionWidgetButton(
                text = buttonTitle,
                onClick = onButtonClick,
                style = widget.buttonStyle,
                modifier = Modifier
                    .padding(start = 0.dp, top = 4.dp, bottom = 12.dp, end = 0.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }
    }
}
