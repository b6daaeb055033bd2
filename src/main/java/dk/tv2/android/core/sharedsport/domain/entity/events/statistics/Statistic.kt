/*
 * Holds one statistic's home and away values with a label, bias and number type; every field has a
 * default.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.statistics

data class Statistic(
    val awayValue: Int = 0,
    val bias: StatisticsBias = StatisticsBias.POSITIVE,
    val homeValue: Int = 0,
    val label: String = "",
    val numberType: StatisticsNumberType = StatisticsNumberType.INTEGER
)
