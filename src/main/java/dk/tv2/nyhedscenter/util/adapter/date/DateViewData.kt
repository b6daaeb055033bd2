/*
 * Holds one calendar day and whether it is the selected one.
 */
package dk.tv2.nyhedscenter.util.adapter.date

import org.threeten.bp.LocalDate

data class DateViewData(val date: LocalDate, val isSelected: Boolean = false)
