package dk.tv2.android.login.consent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One term the user has not yet accepted. conditionSubType "consent" needs acceptance, "info"
 * only an OK.
 */
@Parcelize
data class Term(
    val id: Int?,
    val conditionType: String?,
    val conditionSubType: String?,
    val description: String?,
    val consentText: String?,
    val conditionUrl: String?,
    val validFrom: String?
) : Parcelable
