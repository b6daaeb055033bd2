package dk.tv2.android.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One app's Auth0 settings. Parcelable, because the login and consent activities receive it as an
 * intent extra.
 */
@Parcelize
data class Auth0Config(
    val platform: Platform,
    val audience: String,
    val scheme: String,
    val clientId: String,
    val domain: String,
    val enableSso: Boolean = true
) : Parcelable
