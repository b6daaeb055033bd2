/*
 * Root Gson model of the ad definitions reply: an optional list of ad definitions plus one shared
 * context.
 */
package dk.tv2.android.core.ad.domain.data.network.editorial.definition

import com.google.gson.annotations.SerializedName
import kotlinx.collections.immutable.PersistentList

data class AdAppDefinition(
    @SerializedName("ads") val ads: PersistentList<AdDefinition>?,
    @SerializedName("context") val context: AdContext,
)
