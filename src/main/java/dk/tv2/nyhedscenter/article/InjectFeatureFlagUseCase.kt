/*
 * Looks up FeatureFlagUseCase from the component's Koin container on each call, with an optional
 * qualifier and parameters. The result is typed Any?, so callers must cast it.
 */
package dk.tv2.nyhedscenter.article

import android.content.ComponentCallbacks
import dk.tv2.android.core.domain.usecase.featureflag.FeatureFlagUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectFeatureFlagUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : () -> Any? {
    override fun invoke(): Any? {
        return callbacks.getKoin().get(FeatureFlagUseCase::class, qualifier, function)
    }
}
