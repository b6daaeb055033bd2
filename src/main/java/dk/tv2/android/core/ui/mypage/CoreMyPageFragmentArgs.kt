/*
 * The my-page screen's arguments: the app and its version name and build number; Serializable, so
 * a Bundle can hold them.
 */
package dk.tv2.android.core.ui.mypage

import dk.tv2.android.core.common.util.AppIdentifier
import java.io.Serializable

data class CoreMyPageFragmentArgs(
    val appIdentifier: AppIdentifier,
    val versionNameAndBuildNumber: String,
) : Serializable
