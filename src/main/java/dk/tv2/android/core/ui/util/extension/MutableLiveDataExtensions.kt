/*
 * Reports true when the held list is null or has no elements.
 */
package dk.tv2.android.core.ui.util.extension

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<List<T>?>.isListEmpty(): Boolean {
    return this.value == null || this.value?.isEmpty() == true
}
