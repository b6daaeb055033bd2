/*
 * Draws a commonmark node tree with Compose. Block nodes become text, indented rows or dividers
 * stacked in a column. The inline children of each heading or paragraph are folded into one
 * AnnotatedString with style spans and link annotations. Both walks step from firstChild through
 * next and recurse into node types they do not handle, so unrecognised containers still show their
 * children. Text colours come from the TV2 palette of the surrounding theme.
 */
package dk.tv2.android.core.designsystem.custom.markdown

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.tv2ColorScheme
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as MDText
import org.commonmark.node.ThematicBreak

/** Draws a parsed commonmark document: its blocks one under another, inline styles and links. */
@Composable
fun MDDocument(document: Document, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        MDBlocks(document)
    }
}

@Composable
private fun MDBlocks(parent: Node) {
    // Visits the direct children in document order, and an empty parent draws nothing.
    var node = parent.firstChild
    while (node != null) {
        MDBlock(node)
        node = node.next
    }
}

@Composable
private fun MDBlock(node: Node) {
    // Any node type not listed here is not drawn itself, but its children are drawn as blocks.
    when (node) {
        is Heading -> MDText(
            text = inlineText(node),
            fontSize = when (node.level) {
                // Level 1 headings get 24 sp, level 2 gets 20 sp, and levels 3 to 6 get 18 sp.
                1 -> FontSizes.XxLarge
                2 -> FontSizes.XLarge
                else -> FontSizes.large
            },
            fontFamily = tv2Bold,
        )
        is Paragraph -> MDText(inlineText(node))
        is BulletList, is OrderedList -> {
            var item = node.firstChild
            // Ordered lists count from their own start number, so a list written as 3., 4. shows 3
            // and 4. Bullet lists never read the counter.
            var number = (node as? OrderedList)?.markerStartNumber ?: 1
            while (item != null) {
                // Only ListItem children are drawn and numbered. Any other child is skipped
                // without advancing the counter.
                if (item is ListItem) {
                    val marker = if (node is OrderedList) "${number++}." else "•"
                    Row(modifier = Modifier.padding(start = 8.dp)) {
                        Text(marker, modifier = Modifier.padding(end = 8.dp), fontFamily = tv2Regular, color = MaterialTheme.tv2ColorScheme.baseTextPrimary)
                        // The item's content is drawn as blocks again, so a nested list is
                        // indented by a further 8 dp plus its marker.
                        Column { MDBlocks(item) }
                    }
                }
                item = item.next
            }
        }
        is BlockQuote -> Column(modifier = Modifier.padding(start = 16.dp)) { MDBlocks(node) }
        is FencedCodeBlock -> MDText(AnnotatedString(node.literal.trimEnd()), fontFamily = FontFamily.Monospace)
        is IndentedCodeBlock -> MDText(AnnotatedString(node.literal.trimEnd()), fontFamily = FontFamily.Monospace)
        is ThematicBreak -> HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        else -> MDBlocks(node)
    }
}

/**
 * Each block's text gets 8 dp of bottom padding, which is the only gap between blocks.
 */
@Composable
private fun MDText(
    text: AnnotatedString,
    fontSize: TextUnit = FontSizes.medium,
    fontFamily: FontFamily = tv2Regular,
) {
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.tv2ColorScheme.baseTextPrimary,
        fontSize = fontSize,
        fontFamily = fontFamily,
    )
}

@Composable
private fun inlineText(parent: Node): AnnotatedString {
    // The link colour is read here because the builder below is not composable and cannot read the
    // theme.
    val linkColor = MaterialTheme.tv2ColorScheme.baseTextLink
    return buildAnnotatedString { appendInlines(parent, linkColor) }
}

/**
 * Text and inline code append their literal. Italic, bold and link nodes wrap their children in a
 * span, so bold inside italic gets both. Soft breaks become a space and hard breaks a newline. Any
 * other node adds only its children's text.
 */
private fun AnnotatedString.Builder.appendInlines(parent: Node, linkColor: androidx.compose.ui.graphics.Color) {
    var node = parent.firstChild
    while (node != null) {
        when (node) {
            is MDText -> append(node.literal)
            is Code -> withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(node.literal) }
            is Emphasis -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendInlines(node, linkColor) }
            is StrongEmphasis -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInlines(node, linkColor) }
            is SoftLineBreak -> append(' ')
            is HardLineBreak -> append('\n')
            is Link -> withLink(
                LinkAnnotation.Url(
                    node.destination,
                    TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
                ),
            ) { appendInlines(node, linkColor) }
            else -> appendInlines(node, linkColor)
        }
        // Moving on to the sibling keeps inline order. A node with no children adds nothing.
        node = node.next
    }
}
