package dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question

import android.content.res.Resources
import dk.tv2.android.core.editorial.R
import javax.inject.Inject

/**
 * The texts the live-blog question form shows from its view model.
 */
class LiveBlogQuestionResources @Inject constructor(private val resources: Resources) {
    val sentMessage: String get() = resources.getString(R.string.live_blog_question_sent)
    val errorMessage: String get() = resources.getString(R.string.live_blog_question_error)
}
