/*
 * Maps each login-feature sheet type to its title or description through the injected Resources.
 * Each when covers every enum value, so a new type cannot be added without giving it both texts.
 */
package dk.tv2.android.core.ui.login.feature

import android.content.res.Resources
import dk.tv2.android.core.ui.R
import javax.inject.Inject

/**
 * The texts of the login-feature sheet per feature.
 */
class LoginFeatureResources @Inject constructor(private val resources: Resources) {

    /**
     * Strings are resolved in the configuration of the injected Resources at call time.
     */
    fun getLoginFeatureTitleString(type: LoginFeatureBottomSheetType): String = resources.getString(
        when (type) {
            LoginFeatureBottomSheetType.BOOKMARK -> R.string.login_feature_bookmark_title
            LoginFeatureBottomSheetType.PODCAST -> R.string.login_feature_podcast_title
        }
    )

    /**
     * LoginFeatureViewModel calls this on every bridge state change to build the sheet's
     * description.
     */
    fun getLoginFeatureDescriptionString(type: LoginFeatureBottomSheetType): String = resources.getString(
        when (type) {
            LoginFeatureBottomSheetType.BOOKMARK -> R.string.login_feature_bookmark_description
            LoginFeatureBottomSheetType.PODCAST -> R.string.login_feature_podcast_description
        }
    )
}
