package dk.tv2.android.core.sharedsport.domain.entity.events.statistics

/**
 * Defines the formatting of a number.
 */
enum class StatisticsNumberType {
    /**
     * Statistic defaults to INTEGER, so PERCENTAGE must be set explicitly.
     */
    PERCENTAGE, INTEGER
}
