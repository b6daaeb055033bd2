package dk.tv2.android.core.domain.entity.article

/**
 * One related item listed with an article, as the app service sends it.
 */
data class RelatedItem(
    val cellType: String,
    val height: Int,
    val image: String,
    val breaking: Boolean,
    val large: Boolean,
    val live: Boolean,
    val label: String,
    val labelColor: String,
    val provider: String,
    val referenceId: String,
    val referenceType: String,
    val showsTimeAsTagLine: Boolean,
    val textColor: String,
    val textSize: String,
    val time: Long,
    val title: String
)
