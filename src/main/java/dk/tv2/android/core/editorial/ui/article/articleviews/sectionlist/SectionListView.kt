/*
 * Renders a vertical list of tappable sections under an optional heading, using the design-system
 * text styles and colors. SectionListView places the heading and then one row per section in a
 * Column, with a 4dp gap after each row. A tap on a row passes that row's whole Section to the
 * caller's onClick. Each row shows an icon looked up by name among the drawable resources, or a
 * blank of the same 20dp size when none resolves, so the titles stay aligned.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews.sectionlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2SportTheme
import dk.tv2.android.core.designsystem.custom.compose.getDrawableResIdFromString
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.sharedsport.domain.entity.SectionList
import dk.tv2.android.core.sharedsport.domain.entity.section.Action
import dk.tv2.android.core.sharedsport.domain.entity.section.Section
import dk.tv2.android.core.sharedsport.domain.entity.section.SectionType

@Composable
fun SectionListView(
    content: SectionList,
    onClick: (Section) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes after the fixed fill and the 12dp horizontal padding, so any
    // padding it adds sits inside those defaults rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionListHeading(
            content.title,
            Modifier.padding(top = 32.dp, bottom = 18.dp)
        )
        // Sections render in list order, and the Spacer also follows the last row. An empty list
        // leaves only the heading, or nothing at all when the title is null.
        content.sections.forEach {
            SectionItemView(
                section = it,
                onClick = onClick
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
private fun SectionListHeading(
    title: String?,
    modifier: Modifier = Modifier
) {
    // A null title emits nothing, so its 32dp top and 18dp bottom padding disappear too and the
    // first row moves to the top. An empty string still renders as text.
    title ?: return
    TV2Text(
        text = title,
        style = TV2TextStyle.Heading(FontSize.Small),
        modifier = modifier,
        color = MaterialTheme.TV2ColorScheme.baseTextPrimary
    )
}

@Composable
private fun SectionItemView(
    section: Section,
    onClick: (Section) -> Unit,
    modifier: Modifier = Modifier
) {
    // Because clickable is applied before the padding, the tap target covers the full 52dp row,
    // including its 16dp horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable {
                onClick(section)
            }
            .background(MaterialTheme.TV2ColorScheme.background)
            .padding(horizontal = 16.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionItemIconView(icon = section.icon)
        TV2Text(
            text = section.title,
            style = TV2TextStyle.Heading(FontSize.SmallX),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary
        )
    }
}

@Composable
private fun SectionItemIconView(
    modifier: Modifier = Modifier,
    icon: String? = null
) {
    val context = LocalContext.current
    // The lookup runs even for a null or blank name. Its result is used only when it is nonzero.
    val id = context.getDrawableResIdFromString(icon)
    // Keep the same footprint with an empty spacer when the icon can't be resolved
    if (icon.isNullOrBlank() || id == 0) {
        Spacer(Modifier.size(20.dp).then(modifier))
    } else {
        // A null contentDescription marks the icon as decorative, leaving the title text beside it
        // to describe the row.
        Icon(
            painter = painterResource(id),
            contentDescription = null,
            modifier = Modifier.size(20.dp).then(modifier)
        )
    }
}

@Preview
@Composable
private fun Preview() {
    TV2SportTheme(false) {
        // The same instance is listed three times to show the 4dp spacing between rows, and
        // onClick does nothing.
        val section = Section(title = "Title", icon = "icon", id = "", sport = "", type = SectionType.EDITORIAL, action = Action.AlertInfo)
        SectionListView(
            content = SectionList(
                title = "Heading",
                sections = listOf(
                    section,
                    section,
                    section
                )
            ),
            onClick = { _ -> }
        )
    }
}
