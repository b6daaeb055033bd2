/*
 * Builds an Apollo GraphQL client that sends to the given server URL through the supplied OkHttp
 * client, so that client's interceptors apply to every query.
 */
package dk.tv2.player.core.utils.network

import com.apollographql.apollo.ApolloClient

import okhttp3.OkHttpClient

class ApolloClientBuilder {

    fun initApolloClient(baseUrl: String, httpClient: OkHttpClient): ApolloClient =
        ApolloClient.builder()
            .serverUrl(baseUrl)
            .okHttpClient(httpClient)
            .build()
}
