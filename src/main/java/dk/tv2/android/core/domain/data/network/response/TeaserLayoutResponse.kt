/*
 * Per-teaser layout strings for cell type, heading size and text colour.
 */
package dk.tv2.android.core.domain.data.network.response

class TeaserLayoutResponse {
  var cellType: String? = null
  var headingSize: String? = null
  var textColor: String? = null
}
