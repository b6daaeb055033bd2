package dk.tv2.android.login.exception

/**
 * A login that ended without credentials: refused, failed or cancelled by the user.
 */
class NoLoginCredentialsException : RuntimeException("No login credentials")
