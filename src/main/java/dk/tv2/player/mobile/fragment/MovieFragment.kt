/*
 * Converts a GraphQL Movie object between Apollo's response form and typed Kotlin data classes, in
 * both directions. Each class pairs a companion `invoke(reader)`, which pulls values out of a
 * ResponseReader, with a `marshaller()`, which pushes the same values into a ResponseWriter. Both
 * sides walk one private RESPONSE_FIELDS array by index, so the array order is the contract
 * between reading and writing. Nested objects (genres, channel, parental guidance, progress)
 * recurse through their own classes. Spread fragments are gathered into separate Fragments holders
 * that read from the same reader as their parent.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Immutable value for one movie. Every field except `__typename` and `fragments` is nullable,
 * matching the optional flag (true) given to those entries in RESPONSE_FIELDS, so a null nested
 * object means the response held null there.
 */
data class MovieFragment(
  val __typename: String = "Movie",
  val synopsis: String?,
  val genres: Genres?,
  val channel: Channel?,
  val parentalGuidance: ParentalGuidance?,
  val firstPublicationDate: Double?,
  val progress: Progress?,
  val fragments: Fragments
) : GraphqlFragment {
  /**
   * Writes fields in the same index order that invoke reads them. A null nested object passes a
   * null marshaller to writeObject. The fragment data goes last, straight into the same writer
   * rather than under a key of its own.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this.synopsis)
    writer.writeObject(RESPONSE_FIELDS[2], this.genres?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], this.channel?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this.parentalGuidance?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[5], this.firstPublicationDate)
    writer.writeObject(RESPONSE_FIELDS[6], this.progress?.marshaller())
    fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * GraphQL text for this fragment, to be combined into a query together with the definitions of
     * the fragments it spreads: entityFragment, displayAttributesFragment, channelFragment and
     * parentalGuidanceFragment. The __typename requested at each level is the value the readers
     * below require as non-null.
     */
    val FRAGMENT_DEFINITION: String = """
	fragment movieFragment on Movie {
	  __typename
	  ...entityFragment
	  synopsis
	  genres {
	    __typename
	    nodes
	  }
	  ...displayAttributesFragment
	  channel {
	    __typename
	    ...channelFragment
	  }
	  parentalGuidance {
	    __typename
	    ...parentalGuidanceFragment
	  }
	  firstPublicationDate
	  progress {
	    __typename
	    position
	    duration
	  }
	}
    """.trimIndent()

    /**
     * Indexes 0 to 6 are used by both marshaller and invoke. Changing an entry or its position
     * changes which response key both sides touch, so the two must be edited together. The boolean
     * marks whether null is allowed: false for __typename, true for the other fields.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("synopsis", "synopsis", null, true, null), ResponseField.Companion.forObject("genres", "genres", null, true, null), ResponseField.Companion.forObject("channel", "channel", null, true, null), ResponseField.Companion.forObject("parentalGuidance", "parentalGuidance", null, true, null), ResponseField.Companion.forDouble("firstPublicationDate", "firstPublicationDate", null, true, null), ResponseField.Companion.forObject("progress", "progress", null, true, null), ResponseField.Companion.forString("__typename", "__typename", null, false, null))

    operator fun invoke(reader: ResponseReader): MovieFragment {
      // The `!!` turns a missing __typename into a NullPointerException, since the field is
      // declared non-nullable.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val synopsis = reader.readString(RESPONSE_FIELDS[1])
      val genres = reader.readObject<Genres>(RESPONSE_FIELDS[2]) { reader -> Genres(reader) }
      val channel = reader.readObject<Channel>(RESPONSE_FIELDS[3]) { reader -> Channel(reader) }
      val parentalGuidance = reader.readObject<ParentalGuidance>(RESPONSE_FIELDS[4]) { reader -> ParentalGuidance(reader) }
      val firstPublicationDate = reader.readDouble(RESPONSE_FIELDS[5])
      val progress = reader.readObject<Progress>(RESPONSE_FIELDS[6]) { reader -> Progress(reader) }
      // Fragment data is read from the same reader as the movie's own fields, so entityFragment
      // and displayAttributesFragment see the whole Movie object rather than a nested one.
      val fragments = Fragments(reader)
      return MovieFragment(
          __typename = __typename,
          synopsis = synopsis,
          genres = genres,
          channel = channel,
          parentalGuidance = parentalGuidance,
          firstPublicationDate = firstPublicationDate,
          progress = progress,
          fragments = fragments
      )
    }

    /**
     * Adapter that lets Apollo call invoke through its ResponseFieldMapper interface; the nested
     * classes repeat this pattern.
     */
    fun Mapper(): ResponseFieldMapper<MovieFragment> = ResponseFieldMapper {
        invoke(it)
    }
  }
  /**
   * Holds the two fragments spread directly into movieFragment. Each is nullable, so a fragment
   * the reader does not produce stays null instead of failing the whole parse.
   */
  data class Fragments(
    val entityFragment: EntityFragment?,
    val displayAttributesFragment: DisplayAttributesFragment?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(entityFragment?.marshaller())
      writer.writeFragment(displayAttributesFragment?.marshaller())
    }

    companion object {
      /**
       * Both entries carry a type condition listing Movie, Episode, Series, SportingEvent and
       * Station, so these spreads apply when the object's __typename is one of those five.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.Companion.typeCondition(arrayOf("Movie", "Episode", "Series", "SportingEvent", "Station"))
          )
        ), ResponseField.Companion.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.Companion.typeCondition(arrayOf("Movie", "Episode", "Series", "SportingEvent", "Station"))
          )
        ))

      operator fun invoke(reader: ResponseReader): Fragments {
        val entityFragment = reader.readFragment<EntityFragment>(RESPONSE_FIELDS[0]) { reader -> EntityFragment(reader) }
        val displayAttributesFragment =
            reader.readFragment<DisplayAttributesFragment>(RESPONSE_FIELDS[1]) { reader -> DisplayAttributesFragment(reader) }
        return Fragments(
            entityFragment = entityFragment,
            displayAttributesFragment = displayAttributesFragment
        )
      }

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }
  data class Genres(
    val __typename: String = "StringList",
    val nodes: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // A null list writes null for the key. Otherwise each genre string, null entries included,
      // is written as one list item in order.
      writer.writeList(RESPONSE_FIELDS[1], this.nodes) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forList("nodes", "nodes", null, true, null))

      operator fun invoke(reader: ResponseReader): Genres {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each element is read as a string, so a list such as ["Drama", null] yields a two-item
        // list whose second entry is null.
        val nodes = reader.readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() }
        return Genres(
            __typename = __typename,
            nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Genres> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }
  /**
   * Wraps a channel object whose content comes entirely from channelFragment, plus its own
   * __typename.
   */
  data class Channel(
    val __typename: String = "channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(channelFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // Unlike the movie-level fragments, this one has no type condition and is required, so
          // `!!` throws if the reader returns null for it.
          val channelFragment =
              reader.readFragment<ChannelFragment>(RESPONSE_FIELDS[0]) { reader -> ChannelFragment(reader) }!!
          return Fragments(
              channelFragment = channelFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Channel {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment from the channel's own reader, so channelFragment sees the nested
        // channel object, not the movie.
        val fragments = Fragments(reader)
        return Channel(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }
  /**
   * Same shape as Channel: the guidance object's content comes only from parentalGuidanceFragment.
   */
  data class ParentalGuidance(
    val __typename: String = "ParentalGuidance",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val parentalGuidanceFragment: ParentalGuidanceFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(parentalGuidanceFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result throws via `!!`, so a guidance object that cannot be read as that
          // fragment fails the parse.
          val parentalGuidanceFragment =
              reader.readFragment<ParentalGuidanceFragment>(RESPONSE_FIELDS[0]) { reader -> ParentalGuidanceFragment(reader) }!!
          return Fragments(
              parentalGuidanceFragment = parentalGuidanceFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): ParentalGuidance {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return ParentalGuidance(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<ParentalGuidance> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }
  /**
   * Viewing progress held as two optional integers; this code does not fix their units.
   */
  data class Progress(
    val __typename: String = "Progress",
    val position: Int?,
    val duration: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Written in the same order as the RESPONSE_FIELDS entries at indexes 1 and 2, which invoke
      // reads back in that order.
      writer.writeInt(RESPONSE_FIELDS[1], this.position)
      writer.writeInt(RESPONSE_FIELDS[2], this.duration)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forInt("position", "position", null, true, null), ResponseField.Companion.forInt("duration", "duration", null, true, null))

      /**
       * Position and duration may each be null on their own. For example, a response with position
       * 120 and duration null gives Progress(position = 120, duration = null).
       */
      operator fun invoke(reader: ResponseReader): Progress {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val position = reader.readInt(RESPONSE_FIELDS[1])
        val duration = reader.readInt(RESPONSE_FIELDS[2])
        return Progress(
            __typename = __typename,
            position = position,
            duration = duration
        )
      }

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }
}
