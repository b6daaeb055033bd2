package dk.tv2.android.core.ad.domain.usecase

/**
 * Inverted mapping: true gives "0", false gives "1".
 */
internal fun Boolean.parseAsConsent() = if (!this) "1" else "0"
