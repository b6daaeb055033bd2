/*
 * Keeps the attached view behind a weak reference, so the presenter never keeps it alive, and runs
 * actions on it only while it is still reachable.
 */
package dk.tv2.nyhedscenter.util.presenter

import java.lang.ref.WeakReference

open class BasePresenterImpl<T> : BasePresenter<T> {

    private var viewRef = WeakReference<T?>(null)

    final override fun takeView(view: T) {
        viewRef = WeakReference(view)
    }

    final override fun dropView() {
        viewRef.clear()
    }

    fun onView(action: T.() -> Unit) {
        // Does nothing after dropView or once the view has been garbage collected.
        viewRef.get()?.action()
    }
}
