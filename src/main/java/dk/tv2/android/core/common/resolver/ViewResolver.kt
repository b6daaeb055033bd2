/*
 * Sets the contract for view sources: canResolve decides whether a urn is handled, and ResolveView
 * composes it.
 */
package dk.tv2.android.core.common.resolver

import androidx.compose.runtime.Composable

interface ViewResolver {
    fun canResolve(urn: String): Boolean

    @Composable
    fun ResolveView(
        urn: String,
        onClick: (ResolverAction) -> Unit,
        args: Any?
    )
}
