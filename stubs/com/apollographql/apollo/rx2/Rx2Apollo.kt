// Stand-in for Apollo Android 2.5.14's RxJava 2 support (com.apollographql.apollo:apollo-rx2-support), not served by
// the registry: Rx2Apollo.from(ApolloCall), the call as an Observable. Each subscription enqueues a clone of the call;
// responses are emitted, the call's COMPLETED status completes the stream, failures end it with the ApolloException,
// and disposing cancels the call.
package com.apollographql.apollo.rx2

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import io.reactivex.Observable
import io.reactivex.exceptions.Exceptions

object Rx2Apollo {
    @JvmStatic
    fun <T> from(call: ApolloCall<T>): Observable<Response<T>> = Observable.create { emitter ->
        val clone = call.clone()
        emitter.setCancellable { clone.cancel() }
        clone.enqueue(object : ApolloCall.Callback<T>() {
            override fun onResponse(response: Response<T>) {
                if (!emitter.isDisposed) emitter.onNext(response)
            }

            override fun onFailure(e: ApolloException) {
                Exceptions.throwIfFatal(e)
                if (!emitter.isDisposed) emitter.onError(e)
            }

            override fun onStatusEvent(event: ApolloCall.StatusEvent) {
                if (event == ApolloCall.StatusEvent.COMPLETED && !emitter.isDisposed) emitter.onComplete()
            }
        })
    }
}
