package dk.tv2.android.login.consent

/**
 * The consent service's answer: the terms the signed-in user still has to see.
 */
data class Consents(val newTermInfos: List<Term> = emptyList())
