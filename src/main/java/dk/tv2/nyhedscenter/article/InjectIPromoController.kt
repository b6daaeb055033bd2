/*
 * Fetches IPromoController from Koin via the given component callbacks when invoked, forwarding an
 * optional qualifier and parameter supplier. It returns Any?, so callers cast the result.
 */
package dk.tv2.nyhedscenter.article

import android.content.ComponentCallbacks
import dk.tv2.android.core.domain.interfaces.IPromoController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectIPromoController(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : () -> Any? {
    override fun invoke(): Any? {
        return callbacks.getKoin().get(IPromoController::class, qualifier, function)
    }
}
