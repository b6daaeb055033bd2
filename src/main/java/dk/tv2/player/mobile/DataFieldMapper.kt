package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements ResponseFieldMapper for the query's Data type: map passes the reader to Data.invoke
 * and returns the result as Any?.
 */
class DataFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return Play_android_detailedAdobeTrackingQuery.Data.invoke(responseReader)
    }
}
