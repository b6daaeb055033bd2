/*
 * Exception whose message names the provider and the request it cannot serve.
 */
package dk.tv2.player.core.recommendation

class WrongProviderException(provider: RecommendationsProvider, request: Any) : IllegalStateException(
    "$provider can not be used to fetch recommendations for $request"
)
