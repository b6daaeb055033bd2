package dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question

/**
 * The question form of a live blog: what the reader has typed, whether it is being sent, and the
 * message after sending (null before).
 */
data class LiveBlogQuestionState(
    val title: String,
    val text: String?,
    val name: String = "",
    val question: String = "",
    val isExpanded: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isSending: Boolean = false,
    val message: String? = null,
) {
    val canSend: Boolean get() = isLoggedIn && !isSending && question.isNotBlank()
}
