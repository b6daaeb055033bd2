/*
 * Immutable data model for one playback item: the stream URL and identifiers, duration, progress,
 * SMIL metadata, tracking, subtitles and thumbnail, with a blank EMPTY instance for every nested
 * type.
 */
package dk.tv2.player.core.apollo.data.playback

import dk.tv2.player.core.apollo.data.Tracking

data class Playback(
    val url: String,
    val pid: String,
    val format: String,
    val duration: Double,
    val progress: PlaybackProgress,
    val smil: Smil,
    val tracking: Tracking,
    val subtitles: List<Subtitle>,
    val thumbnailUrl: String,
) {

    companion object {
        /**
         * Built from the nested types' EMPTY values, so every field at every depth is an empty
         * string, zero, false or an empty list, never null.
         */
        val EMPTY =
            Playback(
                "", "", "", 0.0, PlaybackProgress.EMPTY, Smil.EMPTY, Tracking.EMPTY, emptyList(), ""
            )
    }

    data class Smil(
        val meta: List<Meta>,
        val video: Video,
        val securityLicense: SecurityLicense,
        val ad: PlaybackAd,
    ) {

        companion object {
            /**
             * Meta has no place here; an empty list stands for it, and Video, SecurityLicense and
             * PlaybackAd use their own blank instances.
             */
            val EMPTY =
                Smil(
                    emptyList(), Video.EMPTY, SecurityLicense.EMPTY, PlaybackAd.EMPTY
                )
        }

        data class Meta(
            val name: String,
            val content: String
        ) {
            companion object {
                val EMPTY =
                    Meta("", "")
            }
        }

        /**
         * All nine fields are Strings, including height and width, so sizes are kept as text.
         */
        data class Video(
            val src: String,
            val title: String,
            val abstractValue: String,
            val guid: String,
            val categories: String,
            val type: String,
            val height: String,
            val width: String,
            val security: String,
        ) {
            companion object {
                val EMPTY =
                    Video("", "", "", "", "", "", "", "", "")
            }
        }

        data class SecurityLicense(
            val url: String,
            val token: String
        ) {
            companion object {
                val EMPTY =
                    SecurityLicense("", "")
            }
        }
    }

    /**
     * EMPTY sets both closedCaptions and useAsDefault to false.
     */
    data class Subtitle(
        val languageCode: String,
        val url: String,
        val closedCaptions: Boolean,
        val useAsDefault: Boolean
    ) {
        companion object {
            val EMPTY = Subtitle("", "", false, false)
        }
    }
}
