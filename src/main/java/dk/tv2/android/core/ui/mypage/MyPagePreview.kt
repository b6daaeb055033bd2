package dk.tv2.android.core.ui.mypage

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import dk.tv2.android.core.common.util.AppIdentifier

/**
 * The cases My Page's preview is drawn for.
 */
internal data class MyPagePreviewState(
    val appIdentifier: AppIdentifier,
    val isLoggedIn: Boolean,
)

/**
 * The news app signed in and signed out.
 */
internal class MyPagePreview : PreviewParameterProvider<MyPagePreviewState> {
    override val values = sequenceOf(
        MyPagePreviewState(appIdentifier = AppIdentifier.NEWS, isLoggedIn = true),
        MyPagePreviewState(appIdentifier = AppIdentifier.NEWS, isLoggedIn = false),
    )
}
