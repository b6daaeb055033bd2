package dk.tv2.android.core.ui.login.feature

/**
 * The feature a signed-out user tried to use, which the login-feature sheet asks them to sign in
 * for.
 */
enum class LoginFeatureBottomSheetType {
    BOOKMARK,
    PODCAST,
}
