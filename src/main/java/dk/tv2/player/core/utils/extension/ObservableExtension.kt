/*
 * Each extension lifts the source Observable through an operator built from the given action and
 * returns an Observable of the same type. doOnFirst uses OnFirstOperator and doAfterFirst uses
 * AfterFirstOperator.
 */
package dk.tv2.player.core.utils.extension

import dk.tv2.player.core.utils.rx.AfterFirstOperator
import dk.tv2.player.core.utils.rx.OnFirstOperator

import io.reactivex.Observable

fun <T : Any> Observable<T>.doOnFirst(action: (T) -> Unit): Observable<T> {
    return lift(OnFirstOperator(action)).doOnNext {  }
}

fun <T : Any> Observable<T>.doAfterFirst(action: (T) -> Unit): Observable<T> {
    return lift(AfterFirstOperator(action)).doOnNext {  }
}
