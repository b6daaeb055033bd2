/*
 * Maps exactly like DataFieldMapper: map passes the reader to Data.invoke and returns the query's
 * Data object as Any?.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class QueryResponseFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return Play_android_detailedAdobeTrackingQuery.Data.invoke(responseReader)
    }
}
