/*
 * On an error, runs the refresh Completable and then resubscribes to the source once; a second
 * error passes through.
 */
package dk.tv2.player.ovp.extension

import io.reactivex.Completable
import io.reactivex.Observable

fun <T> Observable<T>.retryWith(refreshAction: () -> Completable) =
    onErrorResumeNext { throwable: Throwable -> refreshAction().andThen(this) }


fun Completable.retryWith(refreshAction: () -> Completable) =
    onErrorResumeNext { throwable: Throwable -> refreshAction().andThen(this) }
