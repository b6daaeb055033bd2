/*
 * Layout colours plus a two-level array of teaser layouts, all of them nullable.
 */
package dk.tv2.android.core.domain.data.network.response

class LayoutResponse {
  var textColor: String? = null
  var background: String? = null
  var narrow: Array<Array<TeaserLayoutResponse>>? = null
}
