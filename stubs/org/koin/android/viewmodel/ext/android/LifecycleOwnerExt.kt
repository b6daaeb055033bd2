// Stand-in for Koin's koin-android-viewmodel (org.koin.android.viewmodel.ext.android; the registry serves it only at
// 2.2.2, built on the Android Support Library, not AndroidX): viewModel / getViewModel / sharedViewModel in the forms
// the app calls (Koin 2.0/2.1: the owner is the LifecycleOwner itself, sharedViewModel takes the owner to share with).
// They resolve through koin-androidx-viewmodel 2.2.3, which is on the class path.
package org.koin.android.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel as androidxGetViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): T = (this as ViewModelStoreOwner).androidxGetViewModel(qualifier, null, clazz, parameters)

inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T = getViewModel(T::class, qualifier, parameters)

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel(T::class, qualifier, parameters) }

inline fun <reified T : ViewModel> Fragment.sharedViewModel(
    qualifier: Qualifier? = null,
    noinline from: () -> ViewModelStoreOwner = { requireActivity() },
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    from().androidxGetViewModel(qualifier, null, T::class, parameters)
}
