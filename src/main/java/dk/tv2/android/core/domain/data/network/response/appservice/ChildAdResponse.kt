/*
 * Carries ad zone, fluid flag, guid and integer sizes, all nullable.
 */
package dk.tv2.android.core.domain.data.network.response.appservice

data class ChildAdResponse(
    val adZone: String?,
    val canBeFluid: Boolean?,
    val guid: String?,
    val sizes: List<Int>?
)
