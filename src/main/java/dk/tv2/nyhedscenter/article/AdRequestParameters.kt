/*
 * Wraps one article as a Koin parameter supplier, so a dependency definition receives that article
 * when it is resolved.
 */
package dk.tv2.nyhedscenter.article

import dk.tv2.android.core.domain.entity.article.Article
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class AdRequestParameters(private val article: Article) : () -> DefinitionParameters  {
    override fun invoke(): DefinitionParameters = parametersOf(article)
}
