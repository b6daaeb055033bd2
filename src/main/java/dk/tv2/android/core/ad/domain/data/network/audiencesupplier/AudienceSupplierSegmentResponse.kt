/*
 * Gson model of the segments reply. Both fields are nullable, so callers must handle a missing ID
 * or segment list.
 */
package dk.tv2.android.core.ad.domain.data.network.audiencesupplier

import com.google.gson.annotations.SerializedName
import kotlinx.collections.immutable.PersistentList

data class AudienceSupplierSegmentResponse(
    @SerializedName("ppid")
    val traceId: String?,
    @SerializedName("segments")
    val segments: PersistentList<String>?,
)
