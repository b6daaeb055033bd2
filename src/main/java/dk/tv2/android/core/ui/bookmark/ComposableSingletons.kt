/*
 * Keeps each composable lambda as a property of one object, so each is built once when the object
 * initializes and then reused. Lambdas 01 to 06 supply fixed pieces for bookmark screens: a
 * centered toolbar title, an empty-list image, two icons, a search placeholder and a bottom
 * spacer. The rest render CoreBookmarkListItemContent, CoreBookmarkEmptyState and
 * CoreBookmarkSearchBar with hard-coded arguments. Lambdas 10, 12, 14, 16 and 18 each call the
 * lambda just before it inside a Surface, and lambda08 builds its rows from lambda07.
 */
package dk.tv2.android.core.ui.bookmark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.getTv2Regular
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.editorial.domain.entity.article.ArticleBookmarkItem
import dk.tv2.android.core.ui.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    internal val lambda01: @Composable () -> Unit =
        { CenterTitleAppToolBar(stringResource(R.string.continue_reading_toolbar_title)) }

    /**
     * The BoxScope receiver means this can only fill a Box content slot; the content description
     * is a fixed English string rather than a string resource.
     */
    internal val lambda02: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_continue_reading_empty),
            contentDescription = "Empty article list"
        )
    }

    /**
     * The String argument is never read, so every call draws the same icon tinted neutral500 from
     * the TV2 color scheme.
     */
    internal val lambda03: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_bookmark_text_inline),
            contentDescription = "Bookmark",
            tint = getTV2ColorScheme(MaterialTheme).neutral500
        )
    }

    /**
     * The 8 dp start padding keeps the icon off the leading edge of whatever slot holds it.
     */
    internal val lambda04: @Composable () -> Unit = {
        val modifier = Modifier.padding(start = 8.dp)
        Icon(
            painter = painterResource(R.drawable.ic_continue_reading_search_bar_search),
            contentDescription = "Search",
            modifier = modifier,
            tint = getTV2ColorScheme(MaterialTheme).neutral800
        )
    }

    /**
     * The gray at 0.8 alpha sets the placeholder apart from entered text, and it uses the small
     * TV2 regular font.
     */
    internal val lambda05: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.continue_reading_search_bar_placeholder),
            color = Color.Gray.copy(alpha = 0.8f),
            fontSize = FontSizes.small,
            fontFamily = getTv2Regular()
        )
    }

    /**
     * The 64 dp spacer is shaped as a LazyColumn item, so it can end a list and leave room below
     * the last row.
     */
    internal val lambda06: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(64.dp)) }

    /**
     * The Int item index is ignored, so every row shows the same article. The timestamp is read
     * from System.currentTimeMillis() each time a row composes, so it differs between
     * compositions.
     */
    internal val lambda07: @Composable LazyItemScope.(Int) -> Unit = {
        val item = ArticleBookmarkItem(
            "4a5553e3-0e47-42cf-8608-b9442aeb9bad",
            true,
            System.currentTimeMillis(),
            false,
            "",
            "NBA-stjerne suspenderet på ny – poserede med pistol igen",
            "Basketball",
            "#cdf0ff",
            "#121212"
        )

        CoreBookmarkListItemContent(
            item,
            {},
            false
        )
    }

    internal val lambda08: @Composable () -> Unit = {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // This draws ten rows with lambda07 for indices 0 through 9, and all ten look alike.
            items(10, itemContent = lambda07)
        }
    }

    /**
     * Passes a no-op callback with 0 and false. Lambdas 11, 13 and 15 change only the last two
     * arguments, to 0 and true, 1 and false, and 15 and false.
     */
    internal val lambda09: @Composable () -> Unit = {
        CoreBookmarkEmptyState(
            {},
            0,
            false
        )
    }

    internal val lambda10: @Composable () -> Unit = {
        Surface {
            lambda09()
        }
    }

    internal val lambda11: @Composable () -> Unit = {
        CoreBookmarkEmptyState(
            {},
            0,
            true
        )
    }

    internal val lambda12: @Composable () -> Unit = {
        Surface {
            lambda11()
        }
    }

    internal val lambda13: @Composable () -> Unit = {
        CoreBookmarkEmptyState(
            {},
            1,
            false
        )
    }

    internal val lambda14: @Composable () -> Unit = {
        Surface {
            lambda13()
        }
    }

    internal val lambda15: @Composable () -> Unit = {
        CoreBookmarkEmptyState(
            {},
            15,
            false
        )
    }

    internal val lambda16: @Composable () -> Unit = {
        Surface {
            lambda15()
        }
    }

    /**
     * The TextFieldValue is created empty on each composition and is not remembered. Both
     * callbacks do nothing, so typed text is never kept.
     */
    internal val lambda17: @Composable () -> Unit = {
        val value = TextFieldValue("")
        CoreBookmarkSearchBar(
            true,
            value,
            {},
            {}
        )
    }

    internal val lambda18: @Composable () -> Unit =
        { Surface { lambda17() } }
}
