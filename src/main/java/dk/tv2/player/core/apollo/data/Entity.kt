/*
 * Models the entities returned by Apollo as a sealed hierarchy: Station, SportingEvent and the
 * nested sealed Vod family of Series, Movie and Episode. Every subtype carries an EntityCommon
 * plus its own data-class fields. Each concrete type has a companion EMPTY value built from the
 * EMPTY values of its field types, empty lists, empty strings and zeros. Because both levels are
 * sealed, a when over Entity can be exhaustive without an else branch.
 */
package dk.tv2.player.core.apollo.data

/**
 * Entity object, returned by Apollo.
 */
sealed class Entity {

    /**
     * Common values, shared among entities
     */
    abstract val common: EntityCommon

    /**
     * A station carries an EPG list and gallup entries next to its common values, and none of the
     * Vod properties.
     */
    data class Station(
            override val common: EntityCommon,
            val epgList: List<Epg>,
            val gallup: List<StationGallup>
    ) : Entity() {
        companion object {
            /**
             * Data-class equality compares every field, so a station equals EMPTY only when its
             * common value is EntityCommon.EMPTY and both lists are empty.
             */
            val EMPTY: Station = Station(
                    common = EntityCommon.EMPTY,
                    epgList = emptyList(),
                    gallup = emptyList()
            )
        }
    }

    /**
     * A sporting event holds nothing beyond the shared common values.
     */
    data class SportingEvent(
            override val common: EntityCommon
    ) : Entity() {
        companion object {
            val EMPTY: SportingEvent = SportingEvent(
                    common = EntityCommon.EMPTY
            )
        }
    }

    /**
     * Vod is sealed too, so callers can match Vod first and then narrow to Series, Movie or
     * Episode. The four abstract properties below are exactly what those three share.
     */
    sealed class Vod : Entity() {
        abstract val synopsis: String
        abstract val genres: List<Genre>
        /**
         * This is a plain Long with no unit enforced here, and every EMPTY value in this hierarchy
         * sets it to 0L.
         */
        abstract val firstPublicationDate: Long
        abstract val channel: Channel

        /**
         * Series object of VOD type.
         */
        data class Series(
                override val common: EntityCommon,
                override val synopsis: String,
                override val genres: List<Genre>,
                override val firstPublicationDate: Long,
                override val channel: Channel,
                val parentalGuidance: ParentalGuidance,
                val categories: List<Category>,
                val seasons: List<Season>,
                val episodes: List<Episode>
        ) : Vod() {
            companion object {
                /**
                 * Unlike Movie and Episode, a series has no progress field, and its seasons,
                 * episodes and categories start as empty lists.
                 */
                val EMPTY: Series = Series(
                        common = EntityCommon.EMPTY,
                        synopsis = "",
                        genres = emptyList(),
                        firstPublicationDate = 0L,
                        channel = Channel.EMPTY,
                        parentalGuidance = ParentalGuidance.EMPTY,
                        categories = emptyList(),
                        seasons = emptyList(),
                        episodes = emptyList()
                )
            }
        }

        /**
         * Movie object of VOD type.
         */
        data class Movie(
                override val common: EntityCommon,
                override val synopsis: String,
                override val genres: List<Genre>,
                override val firstPublicationDate: Long,
                override val channel: Channel,
                val parentalGuidance: ParentalGuidance,
                val progress: Progress
        ) : Vod() {
            companion object {
                /**
                 * This empty movie reuses Progress.EMPTY and ParentalGuidance.EMPTY rather than
                 * building new defaults.
                 */
                val EMPTY: Movie = Movie(
                        common = EntityCommon.EMPTY,
                        synopsis = "",
                        genres = emptyList(),
                        firstPublicationDate = 0L,
                        channel = Channel.EMPTY,
                        parentalGuidance = ParentalGuidance.EMPTY,
                        progress = Progress.EMPTY
                )
            }
        }

        /**
         * Episode object of VOD type.
         *
         * @property series Series the episode is part of
         */
        data class Episode(
                override val common: EntityCommon,
                override val synopsis: String,
                override val genres: List<Genre>,
                override val firstPublicationDate: Long,
                override val channel: Channel,
                val parentalGuidance: ParentalGuidance,
                val progress: Progress,
                val seriesGuid: String,
                val seriesTitle: String,
                val seasonNumber: Int,
                val episodeNumber: Int,
                val series: Series
        ) : Vod() {
            companion object {
                /**
                 * This value nests Series.EMPTY, so reading it first initialises the Series
                 * companion. seriesGuid and seriesTitle are separate constructor values and are
                 * not read from the nested series.
                 */
                val EMPTY: Episode = Episode(
                        common = EntityCommon.EMPTY,
                        synopsis = "",
                        genres = emptyList(),
                        firstPublicationDate = 0L,
                        channel = Channel.EMPTY,
                        parentalGuidance = ParentalGuidance.EMPTY,
                        progress = Progress.EMPTY,
                        seriesGuid = "",
                        seriesTitle = "",
                        seasonNumber = 0,
                        episodeNumber = 0,
                        series = Series.EMPTY
                )
            }
        }
    }
}
