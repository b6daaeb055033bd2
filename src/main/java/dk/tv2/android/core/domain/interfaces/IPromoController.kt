/*
 * Contract keyed by reference id: record a promo id and ask whether it is closed.
 */
package dk.tv2.android.core.domain.interfaces

interface IPromoController {
    fun isPromoClosed(referenceId: String): Boolean
    fun insert(referenceId: String)
}
