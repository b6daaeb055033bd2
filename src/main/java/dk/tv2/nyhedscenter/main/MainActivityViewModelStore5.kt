/*
 * Supplies the activity's view model store, read from the activity each time the function is
 * invoked.
 */
package dk.tv2.nyhedscenter.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class `MainActivity$special$$inlined$viewModels$default$5`(private val activity: ComponentActivity): Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
