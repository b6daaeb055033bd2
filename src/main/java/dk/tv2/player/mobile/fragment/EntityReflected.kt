/*
 * Maps the entityReflected GraphQL fragment between Apollo response readers and writers. The outer
 * class holds the entity's __typename plus one nullable wrapper for each concrete type: Movie,
 * Station, Series, Episode and SportingEvent. Reading starts at the companion invoke, which reads
 * __typename and then asks the reader for each type-conditioned branch. Each branch wrapper reads
 * its own __typename and delegates to a nested Fragments holder that builds the matching named
 * fragment. Writing runs the same path in reverse through the marshallers, and every step
 * addresses a private RESPONSE_FIELDS array by index, so array order and index use must stay in
 * step.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A non-null wrapper holds the data for its concrete type, and a null one means the reader
 * produced nothing for that branch. The __typename default applies only when a caller builds the
 * object by hand, because the companion invoke always passes the value it read.
 */
data class EntityReflected(
  val __typename: String = "Entity",
  val asMovie: AsMovie?,
  val asStation: AsStation?,
  val asSeries: AsSeries?,
  val asEpisode: AsEpisode?,
  val asSportingEvent: AsSportingEvent?
) : GraphqlFragment {
  /**
   * Writes __typename under the first outer descriptor, then the five branches in the same order
   * the companion invoke reads them.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // An absent branch is not skipped: the safe call hands writeFragment a null marshaller, so
      // the sequence of writer calls is the same whichever branch is present.
      writer.writeFragment(asMovie?.marshaller())
      writer.writeFragment(asStation?.marshaller())
      writer.writeFragment(asSeries?.marshaller())
      writer.writeFragment(asEpisode?.marshaller())
      writer.writeFragment(asSportingEvent?.marshaller())
    }
  }

  /**
   * This is the Movie branch. The wrapper owns its own __typename and a Fragments holder carrying
   * the movieFragment data. The Station, Series, Episode and SportingEvent wrappers below follow
   * the same shape, each with its own fragment type.
   */
  data class AsMovie(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) : EntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Runs the holder's marshaller directly on this writer, after __typename, mirroring the
        // read order in invoke.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the named fragment spread inside the Movie branch. Its descriptor below carries no
     * condition, unlike the type-conditioned outer descriptors.
     */
    data class Fragments(
      val movieFragment: MovieFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(movieFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads from the reader it is given, which is the branch's own reader, so it sees the same
         * object as the wrapper's __typename read.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null read into a NullPointerException, so a missing movie fragment
          // fails the whole parse rather than yielding a half-built holder.
          val movieFragment = reader.readFragment<MovieFragment>(RESPONSE_FIELDS[0]) {
          MovieFragment(it)
          }!!
          return Fragments(movieFragment)
        }

        /**
         * Wraps invoke as a ResponseFieldMapper for code that expects Apollo's mapper interface.
         * Each call returns a new mapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then the fragment holder from the same reader. A null
       * __typename throws through !!.
       */
      operator fun invoke(reader: ResponseReader): AsMovie {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This call resolves to Fragments.invoke(reader), not to the constructor, because the
        // constructor takes a MovieFragment rather than a reader.
        val fragments = Fragments(reader)
        return AsMovie(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AsMovie> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  /**
   * This is the Station branch. It follows the AsMovie pattern and holds a StationFragment.
   */
  data class AsStation(
    val __typename: String = "Station",
    val fragments: Fragments
  ) : EntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val stationFragment: StationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(stationFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The same non-null rule applies here: a null StationFragment read throws instead of
          // returning.
          val stationFragment =
              reader.readFragment<StationFragment>(RESPONSE_FIELDS[0]) {
            StationFragment(it)
          }!!
          return Fragments(stationFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Uses the same read order as AsMovie: __typename first, then the Fragments holder through
       * its invoke operator.
       */
      operator fun invoke(reader: ResponseReader): AsStation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsStation(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AsStation> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  /**
   * This is the Series branch. Its read and write paths match AsMovie, and it holds a
   * SeriesFragment.
   */
  data class AsSeries(
    val __typename: String = "Series",
    val fragments: Fragments
  ) : EntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val seriesFragment: SeriesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(seriesFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null SeriesFragment read throws through !!, exactly as in the other branches.
          val seriesFragment = reader.readFragment<SeriesFragment>(RESPONSE_FIELDS[0]) {
          SeriesFragment(it)
          }!!
          return Fragments(seriesFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSeries {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsSeries(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AsSeries> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  /**
   * This is the Episode branch. It has the same structure as AsMovie and holds an EpisodeFragment.
   */
  data class AsEpisode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) : EntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val episodeFragment: EpisodeFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(episodeFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val episodeFragment =
              reader.readFragment<EpisodeFragment>(RESPONSE_FIELDS[0]) {
            // The lambda builds the EpisodeFragment from the reader it receives. The surrounding
            // !! rejects a null result.
            EpisodeFragment(it)
          }!!
          return Fragments(episodeFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsEpisode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsEpisode(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AsEpisode> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  /**
   * This is the SportingEvent branch, the last of the five. It has the same structure and holds a
   * SportingEventFragment.
   */
  data class AsSportingEvent(
    val __typename: String = "SportingEvent",
    val fragments: Fragments
  ) : EntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val sportingEventFragment: SportingEventFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(sportingEventFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val sportingEventFragment =
              reader.readFragment<SportingEventFragment>(RESPONSE_FIELDS[0]) {
            SportingEventFragment(it)
          }!!
          return Fragments(sportingEventFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Called from the outer invoke with the reader for the SportingEvent branch. It repeats the
       * __typename read, so the wrapper's value comes from that branch reader.
       */
      operator fun invoke(reader: ResponseReader): AsSportingEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsSportingEvent(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AsSportingEvent> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  /**
   * Common type of the five branch wrappers. It requires only a marshaller, so code holding any
   * branch can write it back without knowing the concrete type.
   */
  interface EntityReflectedEntity {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * GraphQL text of the fragment, with indentation removed by trimIndent. Its branch order
     * matches RESPONSE_FIELDS indices 1 to 5 and the reads in invoke. The spreads name other
     * fragments, and GraphQL requires their definitions to be sent alongside this one.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment entityReflected on Entity {
          __typename
          ... on Movie {
            ...movieFragment
          }
          ... on Station {
            ...stationFragment
          }
          ... on Series {
            ...seriesFragment
          }
          ... on Episode {
            ...episodeFragment
          }
          ... on SportingEvent {
            ...sportingEventFragment
          }
        }
        """.trimIndent()

    /**
     * Index 0 is the required __typename string. Indices 1 to 5 are fragment fields, each with a
     * type condition naming one concrete type. For example, index 3 carries the Series condition
     * and is the descriptor read into asSeries.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Movie")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Station")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Series")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Episode")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SportingEvent"))))
    )

    /**
     * Builds EntityReflected from a response object. __typename is mandatory, so a null throws
     * through !!. Each of the five branch reads may return null, and that null is stored as it is.
     */
    operator fun invoke(reader: ResponseReader): EntityReflected {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The lambda calls AsMovie.invoke with the reader it receives, so the wrapper reads its
      // __typename and its fragment from that branch reader.
      val asMovie = reader.readFragment<AsMovie>(RESPONSE_FIELDS[1]) {
      AsMovie(it)
      }
      val asStation = reader.readFragment<AsStation>(RESPONSE_FIELDS[2]) {
      AsStation(it)
      }
      val asSeries = reader.readFragment<AsSeries>(RESPONSE_FIELDS[3]) {
      AsSeries(it)
      }
      val asEpisode = reader.readFragment<AsEpisode>(RESPONSE_FIELDS[4]) {
      AsEpisode(it)
      }
      val asSportingEvent = reader.readFragment<AsSportingEvent>(RESPONSE_FIELDS[5]) {
      AsSportingEvent(it)
      }
      // Argument order must match the constructor: typename first, then movie, station, series,
      // episode and sporting event.
      return EntityReflected(__typename, asMovie, asStation, asSeries, asEpisode,
          asSportingEvent)
    }

    /**
     * Entry point for Apollo code that takes a ResponseFieldMapper. It forwards each reader it
     * receives to invoke.
     */
    fun Mapper(): ResponseFieldMapper<EntityReflected> {
      return ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }
}
