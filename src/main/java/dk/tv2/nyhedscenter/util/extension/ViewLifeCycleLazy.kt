/*
 * Gives a fragment a lazily built value that lasts only as long as its current view. The delegate
 * watches the fragment's view lifecycle owner, moves itself as an observer onto each new view
 * lifecycle, and clears the cached value when that lifecycle is destroyed, so the next read
 * rebuilds it with initialise.
 */
package dk.tv2.nyhedscenter.util.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T> Fragment.viewLifecycleLazy(initialise: () -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

        private var binding: T? = null
        private var viewLifecycleOwner: LifecycleOwner? = null

        init {
            // Follow the current view lifecycle so the value is dropped when the view is destroyed
            this@viewLifecycleLazy.viewLifecycleOwnerLiveData.observe(this@viewLifecycleLazy, Observer {
                // Detaching from the previous view lifecycle stops destroy events from old views
                // reaching this delegate.
                viewLifecycleOwner?.lifecycle?.removeObserver(this)
                it.lifecycle.addObserver(this)
                viewLifecycleOwner = it
            })
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            var v = binding
            // A null result from initialise counts as unset, so it is called again on every read.
            if (v == null) {
                v = initialise()
                binding = v
            }
            @Suppress("UNCHECKED_CAST")
            return v as T
        }
    }
