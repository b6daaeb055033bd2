package dk.tv2.android.core.common.network.serverendpoint

/**
 * The server set the app talks to; ServiceUrlMapper gives each service's base URL per endpoint.
 * The name is what is stored, so renaming an entry loses the stored choice.
 */
enum class ServerEndpoint {
    Production,
    Develop,
    Stage;

    companion object {
        /**
         * Production for a missing or unknown name.
         */
        fun fromName(name: String?): ServerEndpoint = entries.firstOrNull { it.name == name } ?: Production
    }
}
