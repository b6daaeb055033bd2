package dk.tv2.android.login

/**
 * The app the sign-in library runs in. It picks the login flow (PlayTV signs in with a device
 * code) and is sent with consent requests.
 */
enum class Platform {
    Play,
    PlayTV,
    News,
    Sport,
    Weather
}
