/*
 * Holds one article as Gson deserialises it. Every field is nullable and starts as null, so any
 * key absent from the JSON stays null. Snake_case keys are bound through @SerializedName, while
 * unannotated properties match JSON keys by their own names. Nested objects use the sibling
 * response classes for images, statistics, authors, gallery items and vocabulary.
 */
package dk.tv2.android.core.domain.data.network.response

import com.google.gson.annotations.SerializedName

class ArticleResponse {
  var identifier: String? = null
  var url: String? = null
  var title: String? = null
  var teaser: String? = null
  var site: String? = null
  /**
   * The JSON key differs from the property name, so the property can be renamed freely, but
   * editing the annotation string breaks the binding.
   */
  @SerializedName("allow_topless_chromeless") var allowTopless: Boolean? = null
  @SerializedName("is_breaking") var isBreaking: Boolean? = null
  @SerializedName("is_live") var isLive: Boolean? = null
  @SerializedName("is_external") var isExternal: Boolean? = null
  @SerializedName("is_long_read") var isLongRead: Boolean? = null
  @SerializedName("is_feature_article") var isFeaturedArticle: Boolean? = null
  @SerializedName("has_video") var hasVideo: Boolean? = null
  @SerializedName("video_guid") var videoGuid: String? = null
  @SerializedName("hex_color") var hexColor: String? = null
  @SerializedName("public_url") var publicUrl : String? = null
  /**
   * Timestamps are kept as raw numbers, and nothing here sets their unit.
   */
  var modified: Long? = null
  var created: Long? = null
  var image: ArticleImageResponse? = null
  @SerializedName("image_caption") var imageCaption: String? = null
  @SerializedName("image_credit") var imageCredit: String? = null
  @SerializedName("small_teaser_image") var smallTeaserImage: String? = null
  @SerializedName("small_teaser_image_square") var smallTeaserImageSquare: String? = null
  @SerializedName("teaser_image") var teaserImage: String? = null
  var highDefinitionImage: String? = null
  var lowImage: String? = null
  var sections: List<String>? = null
  @SerializedName("vocabulary_sections") var vocabularySections: List<String>? = null
  var label: String? = null
  var statistics: ArticleStatisticsResponse? = null
  var authors: List<AuthorResponse>? = null
  @SerializedName("authors_append") var authorsAppend: String? = null
  var category: String? = null
  var type: String? = null
  var teaserCategory: String? = null
  var hideImage: Boolean? = null
  var gallery: List<GalleryResponse>? = null
  var vocabulary: VocabularyResponse? = null
}
