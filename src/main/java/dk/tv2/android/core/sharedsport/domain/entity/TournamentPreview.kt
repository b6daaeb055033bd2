/*
 * Holds a tournament's display data as a SportViewItem; every field has a default, so a bare
 * constructor call yields empty strings, null image URLs and false flags.
 */
package dk.tv2.android.core.sharedsport.domain.entity

import java.util.UUID

/**
 * Each construction draws a new random uuid unless one is passed, and uuid takes part in equals,
 * so otherwise identical previews differ; copy keeps the uuid.
 */
data class TournamentPreview(
    val blurHash: String = "",
    val countryCode: String = "",
    val countryName: String = "",
    val gender: String = "",
    val id: String = "",
    val isDetailed: Boolean = false,
    val name: String = "",
    val season: String = "",
    val logoURL: String? = null,
    val backgroundURL: String? = null,
    val primaryColor: String = "",
    val secondaryColor: String = "",
    val headerName: String? = "",
    val isPushEnabled: Boolean = false,
    val searchTag: String = "",
    val externalId: String = "",
    override val viewType: SportViewItemType = SportViewItemType.TOURNAMENTPREVIEW,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
