/*
 * Supplies the activity's default view model provider factory, read from the activity each time
 * the function is invoked.
 */
package dk.tv2.nyhedscenter.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class `MainActivity$special$$inlined$viewModels$default$4`(private val activity: ComponentActivity):
    Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
