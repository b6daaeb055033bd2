/*
 * Provides string helpers that turn HTML into Spanned text with link spans replaced by custom
 * click or no-underline spans. The others capitalize with the device or root locale, indent a
 * toString dump by bracket depth, and split a string at a clamped index.
 */
package dk.tv2.android.core.common.string

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.core.text.HtmlCompat
import java.util.Locale

fun String?.toHtmlSpanned(onUrlClick: (url: String) -> Unit): Spanned {
    // Null or blank input returns an empty Spanned, and the click handler is never attached.
    if (this.isNullOrBlank()) return SpannableString("")
    // Windows line breaks become <br> and doubled breaks collapse in a single pass, so three
    // breaks become two. One trailing <br> is then removed.
    val html = this
        .replace("\r\n", "<br>")
        .replace("<br><br>", "<br>")
        .removeSuffix("<br>")
    // Each URLSpan becomes a ClickableSpan over the same range, so a tap calls onUrlClick with the
    // link instead of opening it.
    return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null) { _, _, output, _ ->
        for (span in output.getSpans(0, output.length, URLSpan::class.java)) {
            val start = output.getSpanStart(span)
            val end = output.getSpanEnd(span)
            output.removeSpan(span)
            val newSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onUrlClick(span.url)
                }
            }
            output.setSpan(newSpan, start, end, 0)
        }
    }
}

fun String.fromHtmlWithoutUnderline(textColor: Color? = null): Spanned {
    val flags = HtmlCompat.FROM_HTML_MODE_COMPACT
    return HtmlCompat.fromHtml(this, flags, null) { _, tag, output, _ ->
        if (tag == "body") {
            for (span in output.getSpans(0, output.length, URLSpan::class.java)) {
                val start = output.getSpanStart(span)
                val end = output.getSpanEnd(span)
                output.removeSpan(span)
                output.setSpan(URLSpanNoUnderline(span.url, textColor), start, end, 0)
            }
        }
    }
}

fun String.capitalize() =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

fun String.titlecase(): String = lowercase(Locale.ROOT).capitalize()

fun Any.prettyPrint(): String {
    var indent = 0

    // Padding reads the current indent and clamps it at zero, so unbalanced closing brackets never
    // give negative width; each level adds four spaces.
    fun padding(size: Int): String = "".padStart(indent.coerceAtLeast(0) * size)

    val str = toString()
    val sb = StringBuilder(str.length)
    var index = 0
    var ch: Char
    while (index < str.length) {
        ch = str[index]
        when (ch) {
            '(', '[', '{' -> {
                indent++
                sb.append(ch)
                sb.append('\n')
                sb.append(padding(4))
            }
            ',' -> {
                sb.append(ch)
                sb.append('\n')
                sb.append(padding(4))
                // The space after a comma is skipped, so "A(x=1, y=2)" becomes "A(", then "
                // x=1,", then "    y=2", then ")" on separate lines.
                if (index + 1 < str.length && str[index + 1] == ' ') index++
            }
            ')', ']', '}' -> {
                indent--
                sb.append('\n')
                sb.append(padding(4))
                sb.append(ch)
            }
            else -> {
                sb.append(ch)
            }
        }
        index++
    }
    return sb.toString()
}

/**
 * The index is clamped to 0..length, so "abc" split at 5 gives ("abc", "") and split at -1 gives
 * ("", "abc").
 */
fun String.splitAtIndex(index: Int): Pair<String, String> =
    Pair(take(index.coerceIn(0, length)), substring(index.coerceIn(0, length)))
