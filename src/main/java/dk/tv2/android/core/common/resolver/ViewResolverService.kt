/*
 * Keeps resolvers in registration order and hands each urn to the first one whose canResolve
 * accepts it, so earlier registrations win when resolvers overlap. The service itself keeps no
 * state beyond that list.
 */
package dk.tv2.android.core.common.resolver

import androidx.compose.runtime.Composable

class ViewResolverService {

    private val resolvers = mutableListOf<ViewResolver>()

    fun registerResolver(resolver: ViewResolver) {
        resolvers.add(resolver)
    }

    fun canResolve(viewType: String): Boolean {
        // Every resolver is queried, with no stop at the first match, and the result is false when
        // none are registered.
        return resolvers.map { it.canResolve(viewType) }.contains(true)
    }

    // Returns null when no registered resolver can handle the urn.
    @Composable
    fun Resolve(urn: String, onClick: (ResolverAction) -> Unit, args: Any?): Unit? {
        return resolvers.firstOrNull { it.canResolve(urn) }?.ResolveView(urn, onClick, args)
    }
}
