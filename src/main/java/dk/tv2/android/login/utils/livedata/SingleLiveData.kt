package dk.tv2.android.login.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Live data whose values reach an observer once: each delivered value is cleared.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer {
            if (it != null) {
                observer.onChanged(it)
                value = null
            }
        })
    }
}
