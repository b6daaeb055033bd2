/*
 * Builds a placeholder UserData with blank fields, and treats any blank access token as empty.
 */
@file:JvmName("UserDataKt")

package dk.tv2.player.core.token

import java.util.Date

fun emptyUserData(): UserData {
    return UserData("", "", "", "", "", Date(), UserProfile("", "", "", "", "", "", "", "", "", "", "", false, "", "", "", 0L, 0L))
}

fun UserData.isEmpty() = this.accessToken.isEmpty()
