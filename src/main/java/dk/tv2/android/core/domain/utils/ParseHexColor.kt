package dk.tv2.android.core.domain.utils

/**
 * A hex colour as the server sends it ("d21e1e" or "#d21e1e") in the "#RRGGBB" form
 * Color.parseColor reads.
 */
fun parseHexColor(hexColor: String): String =
    if (hexColor.startsWith("#")) hexColor else "#$hexColor"

@JvmName("parseHexColorOf")
fun String.parseHexColor(): String = parseHexColor(this)
