/*
 * Rebuilds each outgoing request with its Accept header set to JSON and proceeds with it; header()
 * replaces any Accept value already set.
 */
package dk.tv2.player.core.utils.network

import okhttp3.Interceptor

/**
 * Asks every service for JSON answers.
 */
internal object AcceptJsonInterceptor : Interceptor {

    private const val ACCEPT = "Accept"
    private const val APPLICATION_JSON = "application/json"

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response =
        chain.proceed(chain.request().newBuilder().header(ACCEPT, APPLICATION_JSON).build())
}
