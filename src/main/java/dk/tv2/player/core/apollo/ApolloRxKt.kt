/*
 * Wraps Apollo GraphQL calls as RxJava Observable and Single streams. The client extensions build
 * a query call, pass it through the optional configure lambda, then hand it to rx or rxSingle,
 * which delegate to from and fromSingle. Those clone the call on each subscription, enqueue it,
 * and map its callbacks onto the emitter. A response carrying GraphQL errors becomes a stream
 * error built from its first error; otherwise the response itself is emitted. Disposing the
 * subscription cancels the cloned call.
 */
package dk.tv2.player.core.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloQueryCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.exceptions.Exceptions

@CheckReturnValue
fun <D : Operation.Data, T, V : Operation.Variables> ApolloClient.rxQuerySingle(
    query: Query<D, T, V>,
    configure: (ApolloQueryCall<T>) -> ApolloQueryCall<T> = { it }
): Single<com.apollographql.apollo.api.Response<T>> {
    // The configure lambda can replace or adjust the call before it is wrapped, and it defaults to
    // returning the call unchanged.
    return configure(query(query)).rxSingle()
}

@CheckReturnValue
fun <D : Operation.Data, T, V : Operation.Variables> ApolloClient.rxMutation(
    query: Query<D, T, V>,
    configure: (ApolloQueryCall<T>) -> ApolloQueryCall<T> = { it }
): Observable<com.apollographql.apollo.api.Response<T>> {
    return configure(query(query)).rx()
}

@CheckReturnValue
fun <D : Operation.Data, T, V : Operation.Variables> ApolloClient.rxQueryObservable(
    query: Query<D, T, V>,
    configure: (ApolloQueryCall<T>) -> ApolloQueryCall<T> = { it }
): Observable<com.apollographql.apollo.api.Response<T>> {
    return configure(query(query)).rx()
}

@CheckReturnValue
fun <T> ApolloCall<T>.rx(): Observable<Response<T>> = from(this)

@CheckReturnValue
fun <T> ApolloCall<T>.rxSingle(): Single<Response<T>> = fromSingle(this)

@CheckReturnValue
fun <T> from(call: ApolloCall<T>): Observable<Response<T>> {
    checkNotNull(call) { "call == null" }
    // Cloning inside create gives each subscriber its own call, so the passed call is never
    // enqueued itself and the Observable can be subscribed more than once.
    return Observable.create { emitter: ObservableEmitter<Response<T>> ->
        val clonedCall = call.clone()
        // Disposing the stream cancels the in-flight clone.
        emitter.setCancellable { clonedCall.cancel() }
        clonedCall.enqueue(object : ApolloCall.Callback<T>() {
            override fun onResponse(response: Response<T>) {
                // Callbacks may still arrive after disposal, so every emission is guarded to avoid
                // delivering to a disposed subscriber.
                if (!emitter.isDisposed) {
                    if (response.hasErrors()) {
                        // Only the first GraphQL error is reported
                        response.errors?.also {
                            emitter.onError(ApolloExceptionProvider.provide(it.first()))
                        }
                    } else {
                        emitter.onNext(response)
                    }
                }
            }

            override fun onFailure(exception: ApolloException) {
                // Fatal throwables are rethrown here instead of being routed into the stream as
                // ordinary errors.
                Exceptions.throwIfFatal(exception)
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }

            override fun onStatusEvent(event: ApolloCall.StatusEvent) {
                // onResponse never completes the stream, so completion waits for the COMPLETED
                // status event and several responses can be emitted before it.
                if (event == ApolloCall.StatusEvent.COMPLETED && !emitter.isDisposed) {
                    emitter.onComplete()
                }
            }
        })
    }
}

@CheckReturnValue
fun <T> fromSingle(call: ApolloCall<T>): Single<Response<T>> {
    checkNotNull(call) { "call == null" }
    return Single.create { emitter: SingleEmitter<Response<T>> ->
        val clonedCall = call.clone()
        emitter.setCancellable { clonedCall.cancel() }
        clonedCall.enqueue(object : ApolloCall.Callback<T>() {
            // There is no status handler here, because onSuccess or onError already ends the
            // Single and the emitter ignores any later calls.
            override fun onResponse(response: Response<T>) {
                if (!emitter.isDisposed) {
                    if (response.hasErrors()) {
                        // Only the first GraphQL error is reported
                        response.errors?.also {
                            emitter.onError(ApolloExceptionProvider.provide(it.first()))
                        }
                    } else {
                        emitter.onSuccess(response)
                    }
                }
            }

            override fun onFailure(exception: ApolloException) {
                Exceptions.throwIfFatal(exception)
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
        })
    }
}
