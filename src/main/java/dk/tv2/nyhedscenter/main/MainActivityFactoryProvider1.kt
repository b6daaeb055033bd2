/*
 * Supplies the activity's default ViewModel factory when invoked; the property is read at each
 * call, not when the provider is built.
 */
package dk.tv2.nyhedscenter.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
class MainActivityFactoryProvider1(private val thisViewModels: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.thisViewModels.defaultViewModelProviderFactory
    }
}
