/*
 * Consent-check error that makes WebLoginProvider log the user out.
 */
package dk.tv2.android.login.consent

internal class LogoutError : RuntimeException()
