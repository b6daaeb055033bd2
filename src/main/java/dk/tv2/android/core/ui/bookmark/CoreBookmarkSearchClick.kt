/*
 * Wraps the view model's onSearchClick as a no-argument Unit function; invoking it casts the held
 * receiver and calls that method.
 */
package dk.tv2.android.core.ui.bookmark

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CoreBookmarkSearchClick(receiver: Any) : FunctionReferenceImpl(0, receiver, CoreBookmarkViewModel::class.java, "onSearchClick", "onSearchClick()V", 0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as CoreBookmarkViewModel).onSearchClick()
    }
}
