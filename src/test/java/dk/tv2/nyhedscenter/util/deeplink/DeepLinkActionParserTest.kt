/*
 * Checks that parseDeepLinkActionFromUri turns a deep link's host and query parameters into a
 * DeepLinkAction, running under Robolectric so that android.net.Uri parses for real.
 */
package dk.tv2.nyhedscenter.util.deeplink

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The parser needs no app graph: a plain Application keeps this test independent of it.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DeepLinkActionParserTest {

    private fun parse(link: String) = parseDeepLinkActionFromUri(Uri.parse(link))

    @Test
    fun articleLinkOpensTheArticleWithItsIds() {
        assertEquals(
            DeepLinkAction(action = DeepLinkActionType.OPEN_ARTICLE, id = "123", pinnedViewId = "p9"),
            parse("dk.tv2.nyhedscenter://article?id=123&pinnedViewId=p9"),
        )
    }

    @Test
    fun sectionLinkReadsSectionIdAndDefaultsTheTab() {
        val action = parse("dk.tv2.nyhedscenter://section?section_id=42&title=Sport")
        assertEquals(DeepLinkActionType.OPEN_SECTION, action.action)
        assertEquals("42", action.id)
        // The link has no tab parameter, so "0" is the tab the parser fills in for a section.
        assertEquals("0", action.tabIndex)
        assertEquals("Sport", action.title)
    }

    @Test
    fun unknownHostIsNoAction() {
        // An unknown host gives a DeepLinkAction equal to one built from all defaults, which
        // stands for no action.
        assertEquals(DeepLinkAction(), parse("dk.tv2.nyhedscenter://nowhere?id=1"))
    }
}
