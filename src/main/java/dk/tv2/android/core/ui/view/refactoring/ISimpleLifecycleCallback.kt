/*
 * Pause and resume hooks that a view holder forwards from the adapter.
 */
package dk.tv2.android.core.ui.view.refactoring

interface ISimpleLifecycleCallback {
    fun onPause()

    fun onResume()
}
