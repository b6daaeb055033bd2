package dk.tv2.android.core.sharedsport.domain.entity.events.statistics

/**
 * Defines whether the higher number or the lower number is formatted to look like the best number.
 */
enum class StatisticsBias {
    /**
     * Statistic uses POSITIVE when no bias is given.
     */
    POSITIVE, NEGATIVE
}
