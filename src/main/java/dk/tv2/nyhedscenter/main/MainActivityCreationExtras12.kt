/*
 * Supplies the creation extras used when a view model is built for the activity.
 */
package dk.tv2.nyhedscenter.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class `MainActivity$special$$inlined$viewModels$default$12`(private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity): Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extras = extrasProducer?.invoke()
    // Activity defaults are used when the producer is null or returns null.
    return extras ?: activity.defaultViewModelCreationExtras
  }
}
