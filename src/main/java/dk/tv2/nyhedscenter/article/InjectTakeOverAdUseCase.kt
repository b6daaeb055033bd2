/*
 * Looks up TakeOverAdUseCase through Koin for the given component on every call, forwarding an
 * optional qualifier and parameter supplier. The Any? result needs a cast before use.
 */
package dk.tv2.nyhedscenter.article

import android.content.ComponentCallbacks
import dk.tv2.android.core.domain.usecase.ad.TakeOverAdUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectTakeOverAdUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : () -> Any? {
    override fun invoke(): Any? {
        return callbacks.getKoin().get(TakeOverAdUseCase::class, qualifier, function)
    }
}
