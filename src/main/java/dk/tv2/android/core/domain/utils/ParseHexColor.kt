package dk.tv2.android.core.domain.utils

import android.graphics.Color

/**
 * A hex colour as the server sends it ("d21e1e" or "#d21e1e") in the "#RRGGBB" form
 * Color.parseColor reads.
 */
fun parseHexColor(hexColor: String): String =
    if (hexColor.startsWith("#")) hexColor else "#$hexColor"

@JvmName("parseHexColorOf")
fun String.parseHexColor(): String = parseHexColor(this)

/**
 * The colour of a server's hex colour string, or transparent when it is none (empty or malformed), since
 * Color.parseColor throws on those.
 */
fun parseHexColorOrTransparent(hexColor: String): Int =
    runCatching { Color.parseColor(parseHexColor(hexColor)) }.getOrDefault(Color.TRANSPARENT)
