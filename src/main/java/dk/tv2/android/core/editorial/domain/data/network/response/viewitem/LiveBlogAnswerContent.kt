/*
 * Holds one liveblog answer entry with an optional question, name and background color, typed
 * LiveblogAnswer by default.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID

/**
 * Each instance built without a uuid gets a new random one, so otherwise identical answers are
 * unequal.
 */
data class LiveBlogAnswerContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.LiveblogAnswer,
    val question: String?,
    val name: String?,
    val backgroundColor: DynamicColor?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
