/*
 * Models one GraphQL fragment over an "Entity" value whose concrete type is Movie, Station,
 * Series, Episode or SportingEvent, in the form used by the Apollo Android runtime. Reading starts
 * in the outer companion's invoke: it reads __typename, then offers the same reader to five
 * type-conditioned fragment fields, and each match builds an As* wrapper. Each wrapper reads the
 * type name again and hands the reader to its Fragments class, which builds the shared named
 * fragment model. Writing goes the other way: the outer marshaller writes __typename and then the
 * marshaller of each wrapper that is present. Each wrapper writes its own type name and the body
 * of its named fragment.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each as* property is filled only when the response's __typename satisfied that branch's type
 * condition, so for a single type name at most the matching one is non-null; __typename defaults
 * to "Entity" only when the constructor is called without it.
 */
data class ShallowEntityReflected(
  val __typename: String = "Entity",
  val asMovie: AsMovie?,
  val asStation: AsStation?,
  val asSeries: AsSeries?,
  val asEpisode: AsEpisode?,
  val asSportingEvent: AsSportingEvent?
) : GraphqlFragment {
  /**
   * Write order follows the outer RESPONSE_FIELDS: index 0 for the type name, then the branches in
   * the same order that invoke reads them.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ShallowEntityReflected.__typename)
    // The safe call passes null when the branch is absent, so only populated branches add anything
    // to the output.
    writer.writeFragment(this@ShallowEntityReflected.asMovie?.marshaller())
    writer.writeFragment(this@ShallowEntityReflected.asStation?.marshaller())
    writer.writeFragment(this@ShallowEntityReflected.asSeries?.marshaller())
    writer.writeFragment(this@ShallowEntityReflected.asEpisode?.marshaller())
    writer.writeFragment(this@ShallowEntityReflected.asSportingEvent?.marshaller())
  }

  /**
   * Common supertype of the five As* wrappers, so each branch can be serialized through the same
   * marshaller() call.
   */
  interface ShallowEntityReflectedEntity {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsMovie(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) : ShallowEntityReflectedEntity {
    /**
     * Inside AsMovie, RESPONSE_FIELDS resolves to AsMovie's own private companion array, not the
     * outer one.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsMovie.__typename)
      // Calls marshal directly on the same writer instead of using writeFragment, so the movie
      // fragment's fields land beside __typename rather than nested under it.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val movieFragment: MovieFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(movieFragment.marshaller())
      }

      companion object {
        /**
         * This field has no conditions, unlike the outer branch fields, so the nested fragment is
         * read whenever this Fragments object is built.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda gets a reader scoped to the same response object that the enclosing AsMovie
          // was read from.
          val movieFragment_ = reader.readFragment(RESPONSE_FIELDS[0]) { reader_ ->
            MovieFragment(reader_)
          }
          return Fragments(
            movieFragment = movieFragment_!!
          )
        }

        /**
         * Adapts invoke to the ResponseFieldMapper interface for callers in the Apollo runtime
         * that need a mapper object rather than a function.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Parsing order matters: the type name is read first, and then the same reader is reused for
       * the fragment fields of that object.
       */
      operator fun invoke(reader: ResponseReader): AsMovie {
        // The __typename field is declared non-optional, and the !! makes a missing value fail
        // with an exception rather than fall back to the "Movie" default.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsMovie(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsMovie> = ResponseFieldMapper { responseReader ->
        AsMovie(responseReader)
      }
    }
  }

  /**
   * Station branch. It follows the same read and write pattern as AsMovie, with StationFragment as
   * the nested named fragment.
   */
  data class AsStation(
    val __typename: String = "Station",
    val fragments: Fragments
  ) : ShallowEntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsStation.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val stationFragment: StationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(stationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the station fragment from the current object. A null result makes the !! below
         * throw.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val stationFragment_ = reader.readFragment(RESPONSE_FIELDS[0]) { reader_ ->
            StationFragment(reader_)
          }
          return Fragments(
            stationFragment = stationFragment_!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The type name is read before Fragments so that both use the same reader over one Station
       * object.
       */
      operator fun invoke(reader: ResponseReader): AsStation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsStation(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsStation> = ResponseFieldMapper { responseReader ->
        AsStation(responseReader)
      }
    }
  }

  /**
   * Series branch, with the same structure as the other wrappers. Its nested fragment is
   * ShallowSeriesFragment rather than a full series fragment.
   */
  data class AsSeries(
    val __typename: String = "Series",
    val fragments: Fragments
  ) : ShallowEntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSeries.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val shallowSeriesFragment: ShallowSeriesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(shallowSeriesFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Same unconditional read as the other Fragments classes. A null shallow series fragment
         * throws at the !! below.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val shallowSeriesFragment_ = reader.readFragment(RESPONSE_FIELDS[0]) { reader_ ->
            ShallowSeriesFragment(reader_)
          }
          return Fragments(
            shallowSeriesFragment = shallowSeriesFragment_!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Builds AsSeries from the current reader. A missing __typename throws through the !!.
       */
      operator fun invoke(reader: ResponseReader): AsSeries {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsSeries(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsSeries> = ResponseFieldMapper { responseReader ->
        AsSeries(responseReader)
      }
    }
  }

  /**
   * Episode branch, following the same pattern with EpisodeFragment as its nested fragment.
   */
  data class AsEpisode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) : ShallowEntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsEpisode.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val episodeFragment: EpisodeFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(episodeFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads EpisodeFragment from the same object. The !! below turns a missing value into an
         * exception.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val episodeFragment_ = reader.readFragment(RESPONSE_FIELDS[0]) { reader_ ->
            EpisodeFragment(reader_)
          }
          return Fragments(
            episodeFragment = episodeFragment_!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * For example, a response whose __typename is "Episode" reaches here, and the type name read
       * again from the same object is "Episode".
       */
      operator fun invoke(reader: ResponseReader): AsEpisode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsEpisode(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsEpisode> = ResponseFieldMapper { responseReader ->
        AsEpisode(responseReader)
      }
    }
  }

  /**
   * SportingEvent branch, following the same pattern with SportingEventFragment as its nested
   * fragment.
   */
  data class AsSportingEvent(
    val __typename: String = "SportingEvent",
    val fragments: Fragments
  ) : ShallowEntityReflectedEntity {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSportingEvent.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val sportingEventFragment: SportingEventFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(sportingEventFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads SportingEventFragment from the current object. The !! below throws if it is
         * absent.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val sportingEventFragment_ = reader.readFragment(RESPONSE_FIELDS[0]) { reader_ ->
            SportingEventFragment(reader_)
          }
          return Fragments(
            sportingEventFragment = sportingEventFragment_!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the type name and then the nested fragment for one sporting event object.
       */
      operator fun invoke(reader: ResponseReader): AsSportingEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsSportingEvent(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsSportingEvent> = ResponseFieldMapper { responseReader ->
        AsSportingEvent(responseReader)
      }
    }
  }

  companion object {
    /**
     * Index layout that invoke and marshaller depend on: 0 is the plain type name, and 1 to 5 are
     * the Movie, Station, Series, Episode and SportingEvent conditions. Reordering entries here
     * without matching changes in invoke would attach the wrong condition to a branch.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Movie"))
      )),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Station"))
      )),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Series"))
      )),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Episode"))
      )),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("SportingEvent"))
      ))
    )

    /**
     * GraphQL text of the fragment this class models. Each "... on" block corresponds to one As*
     * class and one conditioned field above, so a change here needs matching changes in the
     * classes and arrays.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment shallowEntityReflected on Entity {
          __typename
          ... on Movie {
            ...movieFragment
          }
          ... on Station {
            ...stationFragment
          }
          ... on Series {
            ...shallowSeriesFragment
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
     * Worked case: for __typename "Series", only the condition at index 3 matches, so asSeries is
     * built and the other four come back null from readFragment.
     */
    operator fun invoke(reader: ResponseReader): ShallowEntityReflected {
      // Unlike the branch fields, the type name is required, so a response without __typename
      // throws here.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val asMovie = reader.readFragment<AsMovie>(RESPONSE_FIELDS[1]) { reader_ ->
        AsMovie(reader_)
      }
      val asStation = reader.readFragment<AsStation>(RESPONSE_FIELDS[2]) { reader_ ->
        AsStation(reader_)
      }
      val asSeries = reader.readFragment<AsSeries>(RESPONSE_FIELDS[3]) { reader_ ->
        AsSeries(reader_)
      }
      val asEpisode = reader.readFragment<AsEpisode>(RESPONSE_FIELDS[4]) { reader_ ->
        AsEpisode(reader_)
      }
      val asSportingEvent = reader.readFragment<AsSportingEvent>(RESPONSE_FIELDS[5]) { reader_ ->
        AsSportingEvent(reader_)
      }
      // The type name read from the response is passed explicitly, which overrides the "Entity"
      // default.
      return ShallowEntityReflected(
        __typename = __typename,
        asMovie = asMovie,
        asStation = asStation,
        asSeries = asSeries,
        asEpisode = asEpisode,
        asSportingEvent = asSportingEvent
      )
    }

    /**
     * Mapper for the whole fragment. It only forwards the runtime's reader to invoke above.
     */
    fun Mapper(): ResponseFieldMapper<ShallowEntityReflected> = ResponseFieldMapper { responseReader
        ->
      ShallowEntityReflected(responseReader)
    }
  }
}
