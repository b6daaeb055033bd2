/*
 * Maps the GraphQL "Episode" fragment between Apollo response readers and immutable Kotlin data
 * classes, in both directions. Each class has a companion `invoke` that reads fields by position
 * from its private RESPONSE_FIELDS array. Each class also has a `marshaller` that writes the same
 * fields back against the same array entries, so the array order ties reading and writing
 * together. Nested objects (Channel, ParentalGuidance, Progress) hand a child reader or writer to
 * their own companions. Spread fragments are collected by a `Fragments` class, which reads from
 * the same reader as its parent.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Holds one episode's scalar fields, three optional nested objects and the spread fragments. Every
 * field except `__typename` and `fragments` may be null.
 */
data class EpisodeFragment(
  val `__typename`: String = "Episode",
  val synopsis: String?,
  val seriesGuid: String?,
  val seriesTitle: String?,
  val seasonNumber: Int?,
  val episodeNumber: Int?,
  val channel: Channel?,
  val parentalGuidance: ParentalGuidance?,
  val firstPublicationDate: Double?,
  val progress: Progress?,
  val fragments: Fragments
) : GraphqlFragment {
  /**
   * Writes each value against the RESPONSE_FIELDS entry with the same index that `invoke` reads it
   * from. Reordering the array without updating both sides would pair values with the wrong keys.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@EpisodeFragment.`__typename`)
    writer.writeString(RESPONSE_FIELDS[1], synopsis)
    writer.writeString(RESPONSE_FIELDS[2], seriesGuid)
    writer.writeString(RESPONSE_FIELDS[3], seriesTitle)
    writer.writeInt(RESPONSE_FIELDS[4], seasonNumber)
    writer.writeInt(RESPONSE_FIELDS[5], episodeNumber)
    // When `channel` is null, the safe call passes a null marshaller rather than building one.
    writer.writeObject(RESPONSE_FIELDS[6], channel?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], parentalGuidance?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[8], firstPublicationDate)
    writer.writeObject(RESPONSE_FIELDS[9], progress?.marshaller())
    // Spread fragment fields are written straight into this writer, alongside the episode fields,
    // not under a key of their own.
    fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * The query text for this fragment. It spreads entityFragment and displayAttributesFragment,
     * which are read through `Fragments` rather than through RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment episodeFragment on Episode {\n  __typename\n  ...entityFragment\n  synopsis\n  seriesGuid\n  seriesTitle\n  seasonNumber\n  episodeNumber\n  ...displayAttributesFragment\n  channel {\n    __typename\n    ...channelFragment\n  }\n  parentalGuidance {\n    __typename\n    ...parentalGuidanceFragment\n  }\n  firstPublicationDate\n  progress {\n    __typename\n    position\n    duration\n  }\n}"

    /**
     * Position in this array is the contract with `invoke` and `marshaller`. Only `__typename` is
     * declared non-nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("synopsis", "synopsis", null, true, null),
        ResponseField.forString("seriesGuid", "seriesGuid", null, true, null),
        ResponseField.forString("seriesTitle", "seriesTitle", null, true, null),
        ResponseField.forInt("seasonNumber", "seasonNumber", null, true, null),
        ResponseField.forInt("episodeNumber", "episodeNumber", null, true, null),
        ResponseField.forObject("channel", "channel", null, true, null),
        ResponseField.forObject("parentalGuidance", "parentalGuidance", null, true, null),
        ResponseField.forDouble("firstPublicationDate", "firstPublicationDate", null, true, null),
        ResponseField.forObject("progress", "progress", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Reads the fields in array order. `!!` throws a NullPointerException when `__typename` is
     * missing; every other field is simply left null.
     */
    operator fun invoke(reader: ResponseReader): EpisodeFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val synopsis = readString(RESPONSE_FIELDS[1])
      val seriesGuid = readString(RESPONSE_FIELDS[2])
      val seriesTitle = readString(RESPONSE_FIELDS[3])
      val seasonNumber = readInt(RESPONSE_FIELDS[4])
      val episodeNumber = readInt(RESPONSE_FIELDS[5])
      // Builds a Channel from the child reader for the nested `channel` object.
      val channel = readObject<Channel>(RESPONSE_FIELDS[6]) { reader ->
        Channel(reader)
      }
      val parentalGuidance = readObject<ParentalGuidance>(RESPONSE_FIELDS[7]) { reader ->
        ParentalGuidance(reader)
      }
      val firstPublicationDate = readDouble(RESPONSE_FIELDS[8])
      val progress = readObject<Progress>(RESPONSE_FIELDS[9]) { reader ->
        Progress(reader)
      }
      // `Fragments(reader)` reuses the episode's own reader, because spread fragment fields sit at
      // the same level as the episode fields.
      EpisodeFragment(
        __typename = __typename,
        synopsis = synopsis,
        seriesGuid = seriesGuid,
        seriesTitle = seriesTitle,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        channel = channel,
        parentalGuidance = parentalGuidance,
        firstPublicationDate = firstPublicationDate,
        progress = progress,
        fragments = Fragments(reader)
      )
    }

    /**
     * Wraps `invoke` as a ResponseFieldMapper so callers that expect a mapper can parse an
     * EpisodeFragment.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<EpisodeFragment> = ResponseFieldMapper { reader ->
      EpisodeFragment(reader)
    }
  }

  /**
   * Both spreads are nullable because each is read only when the type condition below matches.
   */
  data class Fragments(
    val entityFragment: EntityFragment?,
    val displayAttributesFragment: DisplayAttributesFragment?
  ) {
    /**
     * A null fragment passes a null marshaller to `writeFragment`.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(entityFragment?.marshaller())
      writer.writeFragment(displayAttributesFragment?.marshaller())
    }

    companion object {
      /**
       * Each entry carries a type condition listing five typenames. For example, a response with
       * `__typename` "Episode" matches, while a typename outside the list does not.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Movie", "Episode", "Series", "SportingEvent",
          "Station")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Movie", "Episode", "Series", "SportingEvent",
          "Station"))))
      )

      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        // Index 0 feeds entityFragment and index 1 feeds displayAttributesFragment, matching the
        // order in which `marshaller` writes them.
        val entityFragment = readFragment<EntityFragment>(RESPONSE_FIELDS[0]) { reader ->
          EntityFragment(reader)
        }
        val displayAttributesFragment = readFragment<DisplayAttributesFragment>(RESPONSE_FIELDS[1])
            { reader ->
          DisplayAttributesFragment(reader)
        }
        Fragments(
          entityFragment = entityFragment,
          displayAttributesFragment = displayAttributesFragment
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
        Fragments(reader)
      }
    }
  }

  /**
   * Wraps the nested `channel` object, whose content comes only from the spread channelFragment.
   */
  data class Channel(
    val `__typename`: String = "channel",
    val fragments: Fragments
  ) {
    /**
     * Writes `__typename` first, then merges the fragment's fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Channel.`__typename`)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Unlike the episode-level `Fragments`, the single spread here is non-nullable.
     */
    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(channelFragment.marshaller())
      }

      companion object {
        /**
         * The null condition list puts no type restriction on reading the fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * `!!` turns a null result from `readFragment` into a NullPointerException, so a Channel
         * always carries a ChannelFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val channelFragment = readFragment<ChannelFragment>(RESPONSE_FIELDS[0]) { reader ->
            ChannelFragment(reader)
          }
          Fragments(
            channelFragment = channelFragment!!
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the required `__typename`, then builds the fragments from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Channel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        Channel(
          __typename = __typename,
          fragments = Fragments(reader)
        )
      }

      /**
       * Exposes `invoke` as a mapper, as the other nested classes do.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper { reader ->
        Channel(reader)
      }
    }
  }

  /**
   * Wraps the nested `parentalGuidance` object. Like Channel, it has no fields of its own beyond
   * `__typename`.
   */
  data class ParentalGuidance(
    val `__typename`: String = "ParentalGuidance",
    val fragments: Fragments
  ) {
    /**
     * Writes `__typename`, then the fragment's fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ParentalGuidance.`__typename`)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds exactly one required spread, parentalGuidanceFragment.
     */
    data class Fragments(
      val parentalGuidanceFragment: ParentalGuidanceFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(parentalGuidanceFragment.marshaller())
      }

      companion object {
        /**
         * No type condition is given, so the fragment read is not filtered by typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A missing fragment makes `!!` throw instead of producing a ParentalGuidance without
         * data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val parentalGuidanceFragment =
              readFragment<ParentalGuidanceFragment>(RESPONSE_FIELDS[0]) { reader ->
            ParentalGuidanceFragment(reader)
          }
          Fragments(
            parentalGuidanceFragment = parentalGuidanceFragment!!
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * `!!` on `__typename` throws when the response omits it.
       */
      operator fun invoke(reader: ResponseReader): ParentalGuidance = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        ParentalGuidance(
          __typename = __typename,
          fragments = Fragments(reader)
        )
      }

      /**
       * Lets callers obtain a ParentalGuidance parser as a ResponseFieldMapper.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ParentalGuidance> = ResponseFieldMapper { reader ->
        ParentalGuidance(reader)
      }
    }
  }

  /**
   * Carries the `progress` object's `position` and `duration` as nullable integers, read directly
   * rather than through a spread fragment.
   */
  data class Progress(
    val `__typename`: String = "Progress",
    val position: Int?,
    val duration: Int?
  ) {
    /**
     * Writes the three fields in the same index order that `invoke` reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Progress.`__typename`)
      writer.writeInt(RESPONSE_FIELDS[1], this@Progress.position)
      writer.writeInt(RESPONSE_FIELDS[2], this@Progress.duration)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("position", "position", null, true, null),
          ResponseField.forInt("duration", "duration", null, true, null)
      )

      /**
       * Missing `position` or `duration` values stay null, but a missing `__typename` throws.
       */
      operator fun invoke(reader: ResponseReader): Progress = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val position = readInt(RESPONSE_FIELDS[1])
        val duration = readInt(RESPONSE_FIELDS[2])
        Progress(
          __typename = __typename,
          position = position,
          duration = duration
        )
      }

      /**
       * Wraps `invoke` as a ResponseFieldMapper for Progress.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { reader ->
        Progress(reader)
      }
    }
  }
}
