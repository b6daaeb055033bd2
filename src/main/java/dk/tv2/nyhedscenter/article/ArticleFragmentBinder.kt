/*
 * Turns an already inflated view into its generated article fragment binding, for use wherever a
 * view-to-binding function is expected.
 */
package dk.tv2.nyhedscenter.article

import android.view.View
import dk.tv2.nyhedscenter.databinding.ArticleFragmentBinding

internal object ArticleFragmentBinder : (View) -> ArticleFragmentBinding {
    override fun invoke(view: View): ArticleFragmentBinding = ArticleFragmentBinding.bind(view)
}
