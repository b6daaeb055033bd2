/*
 * Maps the seriesFragment selection on a Series object to Kotlin values, and writes those values
 * back out. The companion invoke reads each scalar and nested object from a ResponseReader through
 * the RESPONSE_FIELDS descriptors. It hands each nested object to that class's own invoke, then
 * builds Fragments from the same reader for the fragments spread directly on the Series.
 * marshaller walks the same descriptors in the same order to write the object into a
 * ResponseWriter. Every nested class repeats this shape, so each RESPONSE_FIELDS index must stay
 * aligned with both the reading and the writing code.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one Series read through seriesFragment. __typename defaults to "Series" and is the only
 * field that invoke requires; every other scalar or object may be null. fragments is itself never
 * null, but it carries the spread fragments that are read from this same object rather than from a
 * child field.
 */
data class SeriesFragment(
  val __typename: String = "Series",
  val synopsis: String?,
  val firstPublicationDate: Double?,
  val seasons: Seasons?,
  val episodes: Episodes?,
  val categories: Categories?,
  val genres: Genres?,
  val channel: Channel?,
  val parentalGuidance: ParentalGuidance?,
  val fragments: Fragments
) : GraphqlFragment {
  /**
   * Writes descriptors 0 to 8 in index order, then lets Fragments write the spread fragments into
   * the same writer, so their fields sit on this object and not under a child key. A null nested
   * object reaches writeObject as a null marshaller because of the safe calls.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@SeriesFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@SeriesFragment.synopsis)
    writer.writeDouble(RESPONSE_FIELDS[2], this@SeriesFragment.firstPublicationDate)
    writer.writeObject(RESPONSE_FIELDS[3], this@SeriesFragment.seasons?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@SeriesFragment.episodes?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this@SeriesFragment.categories?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], this@SeriesFragment.genres?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], this@SeriesFragment.channel?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], this@SeriesFragment.parentalGuidance?.marshaller())
    this@SeriesFragment.fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * Positional descriptors: 0 is __typename, 1 synopsis, 2 firstPublicationDate, and 3 to 8 are
     * the nested objects in constructor order. Only index 0 passes false as its optional flag,
     * which matches the !! in invoke. seasons carries fixed arguments, offset 0 and limit 100, so
     * at most the first 100 seasons are requested. episodes carries variable references that
     * Apollo resolves from the operation's seasonEpisodeOffset and seasonEpisodeLimit variables,
     * so any operation that uses this fragment has to declare both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("synopsis", "synopsis", null, true, null),
      ResponseField.forDouble("firstPublicationDate", "firstPublicationDate", null, true, null),
      ResponseField.forObject("seasons", "seasons", mapOf<String, Any>("offset" to "0",
          "limit" to "100"), true, null),
      ResponseField.forObject("episodes", "episodes", mapOf<String, Any>("offset" to mapOf<String, Any>("kind"
          to "Variable", "variableName" to "seasonEpisodeOffset"), "limit" to mapOf<String, Any>("kind"
          to "Variable", "variableName" to "seasonEpisodeLimit")), true, null),
      ResponseField.forObject("categories", "categories", null, true, null),
      ResponseField.forObject("genres", "genres", null, true, null),
      ResponseField.forObject("channel", "channel", null, true, null),
      ResponseField.forObject("parentalGuidance", "parentalGuidance", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * GraphQL text that the descriptors mirror. It spreads entityFragment,
     * seasonWithoutEpisodesFragment, episodeFragment, displayAttributesFragment, channelFragment
     * and parentalGuidanceFragment, and GraphQL requires each of them to be defined in the same
     * document that is sent. The seasons and episodes arguments here have to match those in
     * RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = "fragment seriesFragment on Series {\n" +
        "  __typename\n" +
        "  ...entityFragment\n" +
        "  synopsis\n" +
        "  firstPublicationDate\n" +
        "  seasons(offset: 0, limit: 100) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...seasonWithoutEpisodesFragment\n" +
        "    }\n" +
        "  }\n" +
        "  episodes(offset: \$seasonEpisodeOffset, limit: \$seasonEpisodeLimit) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...episodeFragment\n" +
        "    }\n" +
        "  }\n" +
        "  categories {\n" +
        "    __typename\n" +
        "    nodes\n" +
        "  }\n" +
        "  genres {\n" +
        "    __typename\n" +
        "    nodes\n" +
        "  }\n" +
        "  ...displayAttributesFragment\n" +
        "  channel {\n" +
        "    __typename\n" +
        "    ...channelFragment\n" +
        "  }\n" +
        "  parentalGuidance {\n" +
        "    __typename\n" +
        "    ...parentalGuidanceFragment\n" +
        "  }\n" +
        "}"

    /**
     * Builds a SeriesFragment from a reader positioned on a Series object. A response without
     * __typename makes the !! throw a NullPointerException instead of producing a partial object.
     * Each nested object goes through readObject, which yields null when the field is null and
     * otherwise calls the nested class's invoke with a reader for that child object.
     */
    operator fun invoke(reader: ResponseReader): SeriesFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val synopsis = readString(RESPONSE_FIELDS[1])
      val firstPublicationDate = readDouble(RESPONSE_FIELDS[2])
      val seasons = readObject<Seasons> (RESPONSE_FIELDS[3]) { reader ->
        Seasons(reader)
      }
      val episodes = readObject<Episodes> (RESPONSE_FIELDS[4]) { reader ->
        Episodes(reader)
      }
      val categories = readObject<Categories> (RESPONSE_FIELDS[5]) { reader ->
        Categories(reader)
      }
      val genres = readObject<Genres> (RESPONSE_FIELDS[6]) { reader ->
        Genres(reader)
      }
      val channel = readObject<Channel> (RESPONSE_FIELDS[7]) { reader ->
        Channel(reader)
      }
      val parentalGuidance = readObject<ParentalGuidance> (RESPONSE_FIELDS[8]) { reader ->
        ParentalGuidance(reader)
      }
      // Fragments reads from this same reader, not from a child reader, because the spread
      // fragments share the Series object's own fields.
      val fragments = Fragments(reader)
      SeriesFragment(
        __typename = __typename,
        synopsis = synopsis,
        firstPublicationDate = firstPublicationDate,
        seasons = seasons,
        episodes = episodes,
        categories = categories,
        genres = genres,
        channel = channel,
        parentalGuidance = parentalGuidance,
        fragments = fragments
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper so that the parser can call it. It adds no logic of
     * its own.
     */
    fun Mapper(): ResponseFieldMapper<SeriesFragment> = ResponseFieldMapper.invoke { reader:
        ResponseReader ->
      SeriesFragment.invoke(reader)
    }
  }

  /**
   * One entry of Seasons.nodes. Its data comes only from the seasonWithoutEpisodesFragment spread,
   * so it holds just the type name and that fragment.
   */
  data class Node(
    val __typename: String = "Season",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then delegates to Fragments, which writes the season fragment's fields
     * onto this same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Follows the same pattern as the outer invoke: a missing __typename throws, then Fragments
       * reads the spread from this reader.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { reader:
          ResponseReader ->
        Node.invoke(reader)
      }
    }

    data class Fragments(
      val seasonWithoutEpisodesFragment: SeasonWithoutEpisodesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.seasonWithoutEpisodesFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The descriptor has no type condition, so the fragment is read whatever the __typename
         * is. If the reader still returns null, the !! throws instead of building a Node without
         * its season data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val seasonWithoutEpisodesFragment = readFragment<SeasonWithoutEpisodesFragment> (RESPONSE_FIELDS[0]) { reader ->
            SeasonWithoutEpisodesFragment(reader)
          }!!
          Fragments(
            seasonWithoutEpisodesFragment = seasonWithoutEpisodesFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * The seasons list object. nodes is null when the list field is null, and any single entry may
   * also be null.
   */
  data class Seasons(
    val __typename: String = "SeasonList",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Seasons.__typename)
      // Each entry is written through its own marshaller. A null entry is passed on as a null
      // object rather than dropped, so entries keep their positions from nodes.
      writer.writeList(RESPONSE_FIELDS[1], this@Seasons.nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Reads each list item as an object through Node's invoke. For example, a response with
       * three seasons where the second is null yields a list of three with null in the middle.
       */
      operator fun invoke(reader: ResponseReader): Seasons = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val nodes = readList<Node> (RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        Seasons(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Seasons> = ResponseFieldMapper.invoke { reader:
          ResponseReader ->
        Seasons.invoke(reader)
      }
    }
  }

  /**
   * One entry of Episodes.nodes. It has the same shape as Node but carries episodeFragment, and
   * its type name defaults to "Episode".
   */
  data class Node1(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets Fragments write the episode fragment's fields onto this same
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      this@Node1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing __typename throws here before Fragments reads the episode spread from this
       * reader.
       */
      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Node1(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper.invoke { reader ->
        Node1.invoke(reader)
      }
    }

    data class Fragments(
      val episodeFragment: EpisodeFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.episodeFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As with the season spread, there is no type condition, and the !! makes a missing
         * episode fragment fail the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val episodeFragment = readFragment<EpisodeFragment> (RESPONSE_FIELDS[0]) { reader ->
            EpisodeFragment(reader)
          }!!
          Fragments(
            episodeFragment = episodeFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * The episodes list object. Which page it holds depends on the seasonEpisodeOffset and
   * seasonEpisodeLimit variables supplied by the calling operation, so its size is not fixed by
   * this file.
   */
  data class Episodes(
    val __typename: String = "EpisodeList",
    val nodes: List<Node1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Episodes.__typename)
      // Null entries are written as null objects, and the safe call on value skips the loop when
      // nodes is null.
      writer.writeList(RESPONSE_FIELDS[1], this@Episodes.nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Each item is read through Node1's invoke, so every non-null entry must carry __typename
       * and its episode fragment or the parse throws.
       */
      operator fun invoke(reader: ResponseReader): Episodes = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val nodes = readList<Node1> (RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }
        Episodes(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Episodes> = ResponseFieldMapper.invoke { reader ->
        Episodes.invoke(reader)
      }
    }
  }

  /**
   * A list of plain strings. Unlike the season and episode lists, its items are scalars and need
   * no nested reader or marshaller.
   */
  data class Categories(
    val __typename: String = "StringList",
    val nodes: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Categories.__typename)
      // Each string is written as one list item, null ones included. The safe call on value skips
      // the loop when nodes is null.
      writer.writeList(RESPONSE_FIELDS[1], this@Categories.nodes) {
          value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } 
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Categories = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null entry inside nodes stays null in the resulting list, as the property type allows
        // null items.
        val nodes = readList<String> (RESPONSE_FIELDS[1]) { reader ->
          reader.readString()
        }
        Categories(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Categories> = ResponseFieldMapper.invoke { reader ->
        Categories.invoke(reader)
      }
    }
  }

  /**
   * Same shape and handling as Categories, read from the genres field instead.
   */
  data class Genres(
    val __typename: String = "StringList",
    val nodes: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Genres.__typename)
      // Strings are written one per item, in list order.
      writer.writeList(RESPONSE_FIELDS[1], this@Genres.nodes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeString(it) } 
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Genres = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null entry inside nodes stays null in the resulting list, as the property type allows
        // null items.
        val nodes = readList<String> (RESPONSE_FIELDS[1]) { reader ->
          reader.readString()
        }
        Genres(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Genres> = ResponseFieldMapper.invoke { reader ->
        Genres.invoke(reader)
      }
    }
  }

  /**
   * Wrapper around the channel object. Its data comes only from the required channelFragment
   * spread, and its __typename default differs in case from the other type names, so compare it as
   * it stands.
   */
  data class Channel(
    val __typename: String = "channel",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the channel fragment's fields onto the same object through
     * Fragments.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
      this@Channel.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Channel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Channel(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper.invoke { reader ->
        Channel.invoke(reader)
      }
    }

    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.channelFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means a channel object whose fragment cannot be read stops the parse, rather than
         * leaving channelFragment null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val channelFragment = readFragment<ChannelFragment> (RESPONSE_FIELDS[0]) { reader ->
            ChannelFragment(reader)
          }!!
          Fragments(
            channelFragment = channelFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * Wrapper around the parentalGuidance object. Its data comes from the required
   * parentalGuidanceFragment spread.
   */
  data class ParentalGuidance(
    val __typename: String = "ParentalGuidance",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the parental guidance fragment's fields onto the same object through
     * Fragments.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ParentalGuidance.__typename)
      this@ParentalGuidance.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ParentalGuidance = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        ParentalGuidance(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<ParentalGuidance> = ResponseFieldMapper.invoke { reader ->
        ParentalGuidance.invoke(reader)
      }
    }

    data class Fragments(
      val parentalGuidanceFragment: ParentalGuidanceFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.parentalGuidanceFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * No type condition applies here, and the !! turns a null result into an exception.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val parentalGuidanceFragment = readFragment<ParentalGuidanceFragment> (RESPONSE_FIELDS[0]) { reader ->
            ParentalGuidanceFragment(reader)
          }!!
          Fragments(
            parentalGuidanceFragment = parentalGuidanceFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * Holds the two fragments spread directly on Series. Both are nullable because their descriptors
   * carry a type condition, and readFragment returns null when the object's __typename is not
   * Movie, Episode, Series, SportingEvent or Station.
   */
  data class Fragments(
    val entityFragment: EntityFragment?,
    val displayAttributesFragment: DisplayAttributesFragment?
  ) {
    /**
     * Writes entityFragment before displayAttributesFragment. writeFragment runs each fragment's
     * marshaller against this same writer, so their fields land on the Series object; a null
     * fragment is handed over as a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@Fragments.entityFragment?.marshaller())
      writer.writeFragment(this@Fragments.displayAttributesFragment?.marshaller())
    }

    companion object {
      /**
       * The two descriptors are identical; each is consumed by one readFragment call in invoke, by
       * index.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Movie",
            "Episode", "Series", "SportingEvent", "Station")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Movie",
            "Episode", "Series", "SportingEvent", "Station"))))
      )

      /**
       * For a Series object the type condition matches, because Series is in the list, so both
       * fragments are read. Handed an object whose __typename is outside the list, the same code
       * yields two nulls without throwing.
       */
      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val entityFragment = readFragment<EntityFragment> (RESPONSE_FIELDS[0]) { reader ->
          EntityFragment(reader)
        }
        val displayAttributesFragment =
            readFragment<DisplayAttributesFragment> (RESPONSE_FIELDS[1]) { reader ->
          DisplayAttributesFragment(reader)
        }
        Fragments(
          entityFragment = entityFragment,
          displayAttributesFragment = displayAttributesFragment
        )
      }

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
        Fragments.invoke(reader)
      }
    }
  }
}
