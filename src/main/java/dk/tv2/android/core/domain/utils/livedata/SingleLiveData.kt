/*
 * Delivers each non-null value to an observer once, then writes null back so the value counts as
 * consumed.
 */
package dk.tv2.android.core.domain.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer {
            // This check also drops the null written back below.
            if (it != null) {
                observer.onChanged(it)
                value = null
            }
        })
    }
}
