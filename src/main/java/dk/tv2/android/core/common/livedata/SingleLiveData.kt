package dk.tv2.android.core.common.livedata

/**
 * The core library's one-off event LiveData: each value reaches an observer once.
 */
typealias SingleLiveData<T> = dk.tv2.android.core.domain.utils.livedata.SingleLiveData<T>
