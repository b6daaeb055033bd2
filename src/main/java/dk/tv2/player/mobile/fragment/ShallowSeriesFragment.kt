/*
 * Turns the response data for a Series selection into a tree of immutable data classes and writes
 * that tree back out. Each class's companion `invoke` reads its fields from a `ResponseReader`
 * through the `RESPONSE_FIELDS` array and hands each nested object to the child type's own
 * `invoke`. Each `marshaller` writes those same fields back through the same array. `Channel` and
 * `ParentalGuidance` each wrap one required named fragment, `Categories` and `Genres` hold
 * nullable string lists, and the top-level `Fragments` holds two type-conditioned fragments that
 * may be absent. The reads and writes refer to array entries by index, so an entry, its index and
 * the matching `FRAGMENT_DEFINITION` line must change together.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A null response value makes `channel`, `parentalGuidance`, `categories` or `genres` null,
 * because their fields are declared optional. `fragments` is always built, even when both of its
 * members are null.
 */
data class ShallowSeriesFragment(
  val __typename: String = "Series",
  val channel: Channel?,
  val parentalGuidance: ParentalGuidance?,
  val categories: Categories?,
  val genres: Genres?,
  val fragments: Fragments
) : GraphqlFragment {

  /**
   * The write order mirrors the read order in `invoke`. A null child passes a null marshaller to
   * `writeObject` rather than being skipped.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], channel?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], parentalGuidance?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], categories?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], genres?.marshaller())
    // The fragment fields go into the same writer, not into a nested object, because fragment
    // spreads share the parent's selection set.
    fragments.marshaller().marshal(writer)
  }

  /**
   * The `__typename` default is only used by direct construction, since `invoke` always passes the
   * value read from the response.
   */
  data class Channel(
    val __typename: String = "channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(channelFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment field has no type condition. The `!!` throws a `NullPointerException` if
         * the reader yields null, which makes `channelFragment` mandatory.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val channelFragment = reader.readFragment<ChannelFragment>(RESPONSE_FIELDS[0]) { reader ->
            ChannelFragment.invoke(reader)
          }!!
          return Fragments(
            channelFragment = channelFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { Fragments.invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Channel {
        // The `!!` fails fast when `__typename` is missing, matching the non-optional flag in the
        // field declaration.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `Fragments.invoke` reads from this same reader, so the fragment's fields come from the
        // channel object's own level rather than from a child object.
        val fragments = reader.run {
          val fragments = Fragments.invoke(reader)
          fragments
        }
        return Channel(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Channel> =
          ResponseFieldMapper { Channel.invoke(it) }
    }
  }

  /**
   * Same shape as `Channel`: a read `__typename` plus one required fragment that sits at the same
   * object level.
   */
  data class ParentalGuidance(
    val __typename: String = "ParentalGuidance",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val parentalGuidanceFragment: ParentalGuidanceFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(parentalGuidanceFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As in `Channel.Fragments`, the `!!` makes a missing `parentalGuidanceFragment` fail
          // instead of producing a partial object.
          val parentalGuidanceFragment = reader.readFragment<ParentalGuidanceFragment>(RESPONSE_FIELDS[0]) { reader ->
            ParentalGuidanceFragment.invoke(reader)
          }!!
          return Fragments(
            parentalGuidanceFragment = parentalGuidanceFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { Fragments.invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ParentalGuidance {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = reader.run {
          val fragments = Fragments.invoke(reader)
          fragments
        }
        return ParentalGuidance(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<ParentalGuidance> =
          ResponseFieldMapper { ParentalGuidance.invoke(it) }
    }
  }

  /**
   * Both `nodes` and each of its elements may be null: an absent list gives `nodes == null`, while
   * a list containing nulls keeps them in place.
   */
  data class Categories(
    val __typename: String = "StringList",
    val nodes: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The item callback gets the list back. A null list writes no items, and each element, null
      // included, goes to `writeString` in order. For example, `["Drama", null]` writes two items.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter ->
        if (list != null)
        for (s in list) {
          listItemWriter.writeString(s)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Categories {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Every list element is read with `readString()`, so the result keeps the response's order
        // and length.
        val nodes = reader.readList<String>(RESPONSE_FIELDS[1]) { reader ->
          reader.readString()
        }
        return Categories(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Categories> =
          ResponseFieldMapper { Categories.invoke(it) }
    }
  }

  /**
   * Same structure and rules as `Categories`, read from and written to the `genres` field.
   */
  data class Genres(
    val __typename: String = "StringList",
    val nodes: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter ->
        if (list != null)
        for (s in list) {
          listItemWriter.writeString(s)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Genres {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // As with categories, a null `nodes` field gives a null list rather than an empty one.
        val nodes = reader.readList<String>(RESPONSE_FIELDS[1]) { reader ->
          reader.readString()
        }
        return Genres(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Genres> =
          ResponseFieldMapper { Genres.invoke(it) }
    }
  }

  /**
   * Both members are nullable because their fields carry type conditions. Either one is null when
   * the reader skips that fragment for the object's type.
   */
  data class Fragments(
    val entityFragment: EntityFragment?,
    val displayAttributesFragment: DisplayAttributesFragment?
  ) {
    /**
     * The writes merge into the parent's writer in the same order as the reads; a null fragment
     * passes a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(entityFragment?.marshaller())
      writer.writeFragment(displayAttributesFragment?.marshaller())
    }

    companion object {
      /**
       * Both entries use the same five-type condition. Apollo's reader checks `__typename` against
       * this list, so a type outside it leaves the fragment null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Movie", "Episode", "Series", "SportingEvent", "Station")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Movie", "Episode", "Series", "SportingEvent", "Station"))))
      )

      operator fun invoke(reader: ResponseReader): Fragments {
        // No `!!` here, unlike the nested `Fragments` classes, so a skipped fragment is kept as
        // null.
        val entityFragment = reader.readFragment<EntityFragment>(RESPONSE_FIELDS[0]) { reader ->
          EntityFragment.invoke(reader)
        }
        val displayAttributesFragment = reader.readFragment<DisplayAttributesFragment>(RESPONSE_FIELDS[1]) { reader ->
          DisplayAttributesFragment.invoke(reader)
        }
        return Fragments(
          entityFragment = entityFragment,
          displayAttributesFragment = displayAttributesFragment
        )
      }

      fun Mapper(): ResponseFieldMapper<Fragments> =
          ResponseFieldMapper { Fragments.invoke(it) }
    }
  }

  companion object {
    /**
     * Indices 0 to 4 line up with the constructor order: `__typename`, then `channel`,
     * `parentalGuidance`, `categories` and `genres`. Each object field is flagged optional, which
     * is why the matching properties are nullable.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("channel", "channel", null, true, null),
      ResponseField.forObject("parentalGuidance", "parentalGuidance", null, true, null),
      ResponseField.forObject("categories", "categories", null, true, null),
      ResponseField.forObject("genres", "genres", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Holds the selection text that this class's fields mirror. `trimMargin` strips each line's
     * indentation up to and including the `|`.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment shallowSeriesFragment on Series {
        |  __typename
        |  ...entityFragment
        |  ...displayAttributesFragment
        |  channel {
        |    __typename
        |    ...channelFragment
        |  }
        |  parentalGuidance {
        |    __typename
        |    ...parentalGuidanceFragment
        |  }
        |  categories {
        |    __typename
        |    nodes
        |  }
        |  genres {
        |    __typename
        |    nodes
        |  }
        |}
        """.trimMargin()

    /**
     * The scalar and object fields are read first, in array order, and then the fragment fields
     * from the same reader. A missing `__typename` throws through the `!!`.
     */
    operator fun invoke(reader: ResponseReader): ShallowSeriesFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val channel = reader.readObject<Channel>(RESPONSE_FIELDS[1]) { reader ->
        Channel.invoke(reader)
      }
      val parentalGuidance = reader.readObject<ParentalGuidance>(RESPONSE_FIELDS[2]) { reader ->
        ParentalGuidance.invoke(reader)
      }
      val categories = reader.readObject<Categories>(RESPONSE_FIELDS[3]) { reader ->
        Categories.invoke(reader)
      }
      val genres = reader.readObject<Genres>(RESPONSE_FIELDS[4]) { reader ->
        Genres.invoke(reader)
      }
      // `run` only scopes the call. `Fragments.invoke` reads from this same top-level reader.
      val fragments = reader.run {
        val fragments = Fragments.invoke(reader)
        fragments
      }
      return ShallowSeriesFragment(
        __typename = __typename,
        channel = channel,
        parentalGuidance = parentalGuidance,
        categories = categories,
        genres = genres,
        fragments = fragments
      )
    }

    /**
     * Wraps `invoke` as a `ResponseFieldMapper` for callers that expect that interface; each call
     * creates a new mapper.
     */
    fun Mapper(): ResponseFieldMapper<ShallowSeriesFragment> =
        ResponseFieldMapper { ShallowSeriesFragment.invoke(it) }
  }
}
