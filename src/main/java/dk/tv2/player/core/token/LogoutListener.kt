package dk.tv2.player.core.token

/**
 * A interface for listening and responding to a token logout event.
 */
interface LogoutListener {

    fun onLogout()
}
