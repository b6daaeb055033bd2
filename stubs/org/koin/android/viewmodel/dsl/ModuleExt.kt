// Stand-in for Koin's koin-android-viewmodel (org.koin.android.viewmodel.*; the registry serves it only at 2.2.2,
// built on the Android Support Library, not AndroidX): the module DSL's viewModel { }, the same definition as
// koin-androidx-viewmodel 2.2.3's, which is on the class path.
package org.koin.android.viewmodel.dsl

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel as androidxViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

inline fun <reified T : ViewModel> Module.viewModel(
    qualifier: Qualifier? = null,
    override: Boolean = false,
    noinline definition: Definition<T>,
): BeanDefinition<T> = androidxViewModel(qualifier, override, definition)
