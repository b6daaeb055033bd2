/*
 * Rx operator passing each event through unchanged while running action once, on the first item,
 * before forwarding it. Each subscription gets its own counter, reset in onSubscribe.
 */
package dk.tv2.player.core.utils.rx

import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OnFirstOperator<T : Any>(private val action: (T) -> Unit) : ObservableOperator<T, T> {

    override fun apply(observer: Observer<in T>): Observer<in T> {
        return object : Observer<T> {
            private var count: Int = 0

            override fun onComplete() {
                observer.onComplete()
            }

            override fun onSubscribe(d: Disposable) {
                count = 0
                observer.onSubscribe(d)
            }

            override fun onNext(t: T) {
                // For items a, b, c the action runs only for a; later items only raise the count.
                count++
                if (count == 1) {
                    action(t)
                }
                observer.onNext(t)
            }

            override fun onError(e: Throwable) {
                observer.onError(e)
            }
        }
    }
}
