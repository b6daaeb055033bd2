/*
 * Returns the activity's ViewModelStore when invoked, read at call time, so ViewModels are held in
 * that activity's store.
 */
package dk.tv2.nyhedscenter.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
class MainActivityStoreProvider11(private val thisViewModels: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.thisViewModels.viewModelStore
    }
}
