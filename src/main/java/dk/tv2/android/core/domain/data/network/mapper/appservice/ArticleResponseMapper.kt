/*
 * Converts nullable network article data into a domain Article in which every field is non-null.
 * Each missing value becomes an empty string, 0, false, an empty list or an empty map. Nested
 * parts such as ads, authors, videos and the chartbeat section go through their own toEntity
 * extensions. Partner data is flattened into three strings on the article. The partner and
 * related-item mappers at the end build the separate Partner entity.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice

import dk.tv2.android.core.domain.data.network.mapper.section.toEntity
import dk.tv2.android.core.domain.data.network.mapper.teaser.toEntity
import dk.tv2.android.core.domain.data.network.response.PartnerResponse
import dk.tv2.android.core.domain.data.network.response.RelatedItemResponse
import dk.tv2.android.core.domain.data.network.response.appservice.AdsResponse
import dk.tv2.android.core.domain.data.network.response.appservice.ArticleResponse
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.article.Partner
import dk.tv2.android.core.domain.entity.article.PartnerRelatedItem
import dk.tv2.android.core.domain.entity.section.ChartbeatSection

internal fun ArticleResponse.toEntity(): Article {
    // A missing ads block is built from an empty AdsResponse, so it passes through the same mapper
    // and yields no children and an empty takeover zone.
    val ads = adsResponse?.toEntity() ?: AdsResponse(emptyList(), "").toEntity()
    // ChartbeatSection.EMPTY is used when the response has no chartbeat data.
    val section = chartbeat?.toEntity() ?: ChartbeatSection.EMPTY

    return Article(
        id = id ?: "",
        adGuid = adGuid ?: "",
        adZoneHeight = adZoneHeight ?: 0,
        ads = ads,
        authors = authorResponses?.map { it.toEntity() } ?: emptyList(),
        created = created ?: 0,
        displayDate = displayDate ?: "",
        hasNativeTop = hasNativeTop ?: false,
        hasNativeBottom = hasNativeBottom ?: false,
        headline = headline ?: "",
        hideTopImage = hideTopImage ?: false,
        label = label ?: "",
        labelColor = labelColor ?: "",
        publicUrl = publicUrl ?: "",
        referenceType = referenceType ?: "",
        url = url ?: "",
        isBreaking = isBreaking ?: false,
        image = image ?: "",
        lowImage = lowImage ?: "",
        highDefinitionImage = highDefinitionImage ?: "",
        imageCredit = imageCredit ?: "",
        imageCaption = imageCaption ?: "",
        videos = videos?.map { it.toEntity() } ?: emptyList(),
        standFirst = standFirst ?: "",
        updated = updated ?: 0,
        adZoneLandscapeHeight = adZoneLandscapeHeight ?: 0,
        vocabulary = vocabulary ?: emptyMap(),
        chartbeat = section,
        partnerLinkTitle = partner?.linkTitle ?: "",
        partnerImageUrl = partner?.imageUrl ?: "",
        partnerLinkUrl = partner?.linkUrl ?: ""
    ).also {
        // related is set after construction through also, not passed to the constructor. Each
        // related response is mapped with toEntity(false), and a missing list becomes empty.
        it.related = relatedResponse?.map { relatedResponse -> relatedResponse.toEntity(false) } ?: emptyList()
    }
}

/**
 * A missing related list becomes empty, and each item is mapped by RelatedItemResponse.toEntity
 * below.
 */
internal fun PartnerResponse.toEntity(): Partner = Partner(
    linkTitle = this.linkTitle ?: "",
    related = this.related?.map { it.toEntity() } ?: emptyList(),
    imageUrl = this.imageUrl ?: "",
    linkUrl = this.linkUrl ?: ""
)

internal fun RelatedItemResponse.toEntity(): PartnerRelatedItem = PartnerRelatedItem(
    title = title ?: "",
    url = url ?: ""
)
