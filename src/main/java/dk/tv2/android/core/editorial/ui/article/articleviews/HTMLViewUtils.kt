/*
 * Builds a full HTML page for an HTML block. It fills in the dark-mode placeholder, cuts the body
 * and head fragments out of the source and appends external script tags to the body. Both
 * fragments are then put into a fixed skeleton.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialHTMLContent

internal object HTMLViewUtils {

    const val BASE_URL = "https://news-site.example"

    /**
     * The lookarounds keep the tags themselves out of the match. They only match bare body and
     * head tags with no attributes, and the lazy group stops at the first closing tag.
     */
    private const val BODY_PATTERN = "(?<=<body>)(.*?)(?=</body>)"
    private const val HEAD_PATTERN = "(?<=<head>)(.*?)(?=</head>)"

    fun getHtml(content: EditorialHTMLContent, isDarkMode: Int): String? {
        // The dark-mode number is written as text, so 1 becomes "1". A null html gives a null
        // result.
        val html = content.html?.replace("{TV2_DARKMODE}", isDarkMode.toString())?.let { htmlWithoutDarkMode ->
            val bodyContentRegex = BODY_PATTERN.toRegex(RegexOption.DOT_MATCHES_ALL)
            val headRegex = HEAD_PATTERN.toRegex(RegexOption.DOT_MATCHES_ALL)

            // With no body match, the whole source is used as the body. A missing head gives an
            // empty string.
            val body = bodyContentRegex.find(htmlWithoutDarkMode)?.value ?: htmlWithoutDarkMode
            val head: String = headRegex.find(htmlWithoutDarkMode)?.value.orEmpty()
            val htmlBodyBuilder = StringBuilder(body)

            // The first external script also carries the content's script attribute
            content.externalScripts?.forEachIndexed { index, src ->
                htmlBodyBuilder.append("<script ")
                // With sources a and b, only the tag for a gets the script attribute in front of
                // its src.
                if (index == 0) htmlBodyBuilder.append(content.scriptAttribute)
                htmlBodyBuilder.append(" src=\"").append(src).append("\" ></script>")
            }

            HTML_SKELETON
                .replace("%html", htmlBodyBuilder.toString())
                .replace("%head", head)
        }

        return html
    }

    private const val HTML_SKELETON = """<html lang="da-DK"><head><meta name="viewport" content="width=device-width, shrink-to-fit=YES" initial-scale="1.0" maximum-scale="1.0" minimum-scale="1.0" user-scalable="no"><meta http-equiv="Content-Type" content="text/html; charset=utf-8"/>%head<style>%css</style></head><body><div id="embeddedHtml">%html</div></body></html>"""

}
