/*
 * When invoked, resolves the ArticleViewModel for the given lifecycle owner through Koin, passing
 * on the optional qualifier and parameter supplier.
 */
package dk.tv2.nyhedscenter.article

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ArticleViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : () -> ViewModel {
    /**
     * The declared return type is the plain ViewModel, so callers need to cast to
     * ArticleViewModel.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(ArticleViewModel::class, qualifier, function)
    }
}
