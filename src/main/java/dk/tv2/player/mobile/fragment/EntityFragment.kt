/*
 * Maps the entityFragment selection between Apollo response readers and writers and typed Kotlin
 * data classes. The outer class and each nested class keep a private RESPONSE_FIELDS array in
 * their companion. Each companion invoke reads those fields in index order into a new instance,
 * and each marshaller writes them back at the same indices. The outer invoke hands nested objects
 * to the nested invoke functions, and the outer marshaller calls the nested marshallers, so a
 * whole entity tree is read or written in one pass. FRAGMENT_DEFINITION holds the query text whose
 * shape the arrays mirror, so changing a field means editing the text, the array, invoke and
 * marshaller together.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import dk.tv2.player.mobile.type.CustomType
import dk.tv2.player.mobile.type.EntityType

/**
 * An entity fragment
 */
data class EntityFragment(
  val __typename: String = "Entity",
  val id: String,
  val description: String?,
  val type: EntityType?,
  val guid: String,
  val title: String?,
  val art: Art?,
  val presentationArt: PresentationArt?,
  val presentationTitle: String?,
  val presentationSubtitle: String?,
  val presentationDescription: String?,
  val references: References,
  val referred: Referred?
) : GraphqlFragment {
  /**
   * Writes each property at the same RESPONSE_FIELDS index that invoke reads it from. For example,
   * index 11 is references, which is non-null here and so is always marshalled, while nullable
   * objects such as art pass a null marshaller when absent. The enum type is written as its
   * rawValue string, or null when type is null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField; entry 1 is built with
    // forCustomType, so the cast matches the array.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], description)
    writer.writeString(RESPONSE_FIELDS[3], type?.rawValue)
    writer.writeString(RESPONSE_FIELDS[4], guid)
    writer.writeString(RESPONSE_FIELDS[5], title)
    writer.writeObject(RESPONSE_FIELDS[6], art?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], presentationArt?.marshaller())
    writer.writeString(RESPONSE_FIELDS[8], presentationTitle)
    writer.writeString(RESPONSE_FIELDS[9], presentationSubtitle)
    writer.writeString(RESPONSE_FIELDS[10], presentationDescription)
    writer.writeObject(RESPONSE_FIELDS[11], references.marshaller())
    writer.writeObject(RESPONSE_FIELDS[12], referred?.marshaller())
  }

  /**
   * One image entry inside Art.nodes. Inside this class and the other nested classes,
   * RESPONSE_FIELDS resolves to the class's own private companion array, not the outer one, so
   * index 1 here means url rather than id.
   */
  data class Node(
    val __typename: String = "Art",
    val url: String?,
    val type: String?,
    val watermarkParam: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
      writer.writeString(RESPONSE_FIELDS[2], type)
      writer.writeString(RESPONSE_FIELDS[3], watermarkParam)
    }

    companion object {
      /**
       * Only __typename is declared non-nullable here, which matches the !! used on the typename
       * read alone.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forString("watermarkParam", "watermarkParam", null, true, null)
      )

      /**
       * Builds a Node from the reader; a missing __typename throws NullPointerException through
       * !!, while absent url, type or watermarkParam simply become null.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val type = reader.readString(RESPONSE_FIELDS[2])
        val watermarkParam = reader.readString(RESPONSE_FIELDS[3])
        return Node(
          __typename = __typename,
          url = url,
          type = type,
          watermarkParam = watermarkParam
        )
      }

      /**
       * Wraps invoke so that callers expecting a ResponseFieldMapper can parse this object.
       */
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Holds the list of art nodes; both the list and any of its items may be null.
   */
  data class Art(
    val __typename: String = "ArtList",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each item is written with its own marshaller, and a null item writes a null object. A list
      // of [node, null] therefore yields two entries with the second empty, and a null list is
      // passed to writeList as null.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Art {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object through Node.invoke; the result keeps the response's
        // order and may contain null items or itself be null.
        val nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> { reader ->
            Node.invoke(reader)
          }
        }
        return Art(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Art> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Same shape as Node without watermarkParam, used for the entity's single presentation image.
   */
  data class PresentationArt(
    val __typename: String = "Art",
    val url: String?,
    val type: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
      writer.writeString(RESPONSE_FIELDS[2], type)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("type", "type", null, true, null)
      )

      /**
       * Only __typename is required; url and type stay null when the response leaves them out.
       */
      operator fun invoke(reader: ResponseReader): PresentationArt {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val type = reader.readString(RESPONSE_FIELDS[2])
        return PresentationArt(
          __typename = __typename,
          url = url,
          type = type
        )
      }

      fun Mapper(): ResponseFieldMapper<PresentationArt> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * References is the only nested object the outer fragment requires, and web is required too, so
   * both reads in invoke use !!.
   */
  data class References(
    val __typename: String = "References",
    val web: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], web)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("web", "web", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): References {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val web = reader.readString(RESPONSE_FIELDS[1])!!
        return References(
          __typename = __typename,
          web = web
        )
      }

      fun Mapper(): ResponseFieldMapper<References> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Minimal entity referenced from Referred, carrying only guid and type.
   */
  data class Entity(
    val __typename: String = "Entity",
    val guid: String,
    val type: EntityType?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], guid)
      // Although the field is declared with forEnum, the value is written as the enum's raw
      // string, mirroring how invoke reads it as a string.
      writer.writeString(RESPONSE_FIELDS[2], type?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("guid", "guid", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Entity {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val guid = reader.readString(RESPONSE_FIELDS[1])!!
        // Reads type as a raw string and calls EntityType.safeValueOf only when it is present; a
        // null response value stays null without that call.
        val type = reader.readString(RESPONSE_FIELDS[2])?.let { EntityType.safeValueOf(it) }
        return Entity(
          __typename = __typename,
          guid = guid,
          type = type
        )
      }

      fun Mapper(): ResponseFieldMapper<Entity> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Describes a referred entity together with optional start and stop numbers; any of the three
   * may be null.
   */
  data class Referred(
    val __typename: String = "ReferredType",
    val entity: Entity?,
    val start: Double?,
    val stop: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], entity?.marshaller())
      writer.writeDouble(RESPONSE_FIELDS[2], start)
      writer.writeDouble(RESPONSE_FIELDS[3], stop)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("entity", "entity", null, true, null),
        ResponseField.forDouble("start", "start", null, true, null),
        ResponseField.forDouble("stop", "stop", null, true, null)
      )

      /**
       * Reads the nested entity through Entity.invoke, then start and stop as nullable doubles, in
       * the same index order as the array above.
       */
      operator fun invoke(reader: ResponseReader): Referred {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Entity is nullable here, so no !! follows readObject.
        val entity = reader.readObject<Entity>(RESPONSE_FIELDS[1]) { reader ->
          Entity.invoke(reader)
        }
        val start = reader.readDouble(RESPONSE_FIELDS[2])
        val stop = reader.readDouble(RESPONSE_FIELDS[3])
        return Referred(
          __typename = __typename,
          entity = entity,
          start = start,
          stop = stop
        )
      }

      fun Mapper(): ResponseFieldMapper<Referred> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * trimMargin removes leading whitespace up to and including each '|', so "      |  __typename"
     * becomes "  __typename" and the nesting indentation is kept.
     */
    val FRAGMENT_DEFINITION: String = """fragment entityFragment on Entity {
      |  __typename
      |  id
      |  description
      |  type
      |  guid
      |  title
      |  art {
      |    __typename
      |    nodes {
      |      __typename
      |      url
      |      type
      |      watermarkParam
      |    }
      |  }
      |  presentationArt {
      |    __typename
      |    url
      |    type
      |  }
      |  presentationTitle
      |  presentationSubtitle
      |  presentationDescription
      |  references {
      |    __typename
      |    web
      |  }
      |  referred {
      |    __typename
      |    entity {
      |      __typename
      |      guid
      |      type
      |    }
      |    start
      |    stop
      |  }
      |}""".trimMargin()

    /**
     * Index order here is the contract shared by marshaller and invoke: 0 __typename, 1 id, 2
     * description, 3 type, 4 guid, 5 title, 6 art, 7 presentationArt, 8 to 10 the presentation
     * strings, 11 references, 12 referred. Inserting an entry shifts every later index in both
     * methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forEnum("type", "type", null, true, null),
      ResponseField.forString("guid", "guid", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("art", "art", null, true, null),
      ResponseField.forObject("presentationArt", "presentationArt", null, true, null),
      ResponseField.forString("presentationTitle", "presentationTitle", null, true, null),
      ResponseField.forString("presentationSubtitle", "presentationSubtitle", null, true, null),
      ResponseField.forString("presentationDescription", "presentationDescription", null, true, null),
      ResponseField.forObject("references", "references", null, false, null),
      ResponseField.forObject("referred", "referred", null, true, null)
    )

    /**
     * Reads every top-level field. __typename, id, guid and references are required and throw
     * NullPointerException via !! when the reader returns null; the rest may be null.
     */
    operator fun invoke(reader: ResponseReader): EntityFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // readCustomType needs the CustomTypeField cast, and the value is taken as a String.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val description = reader.readString(RESPONSE_FIELDS[2])
      // Same conversion as in Entity: the raw string is mapped only when non-null.
      val type = reader.readString(RESPONSE_FIELDS[3])?.let { EntityType.safeValueOf(it) }
      val guid = reader.readString(RESPONSE_FIELDS[4])!!
      val title = reader.readString(RESPONSE_FIELDS[5])
      val art = reader.readObject<Art>(RESPONSE_FIELDS[6]) { reader ->
        Art.invoke(reader)
      }
      val presentationArt = reader.readObject<PresentationArt>(RESPONSE_FIELDS[7]) { reader ->
        PresentationArt.invoke(reader)
      }
      val presentationTitle = reader.readString(RESPONSE_FIELDS[8])
      val presentationSubtitle = reader.readString(RESPONSE_FIELDS[9])
      val presentationDescription = reader.readString(RESPONSE_FIELDS[10])
      // The !! is applied after readObject returns, so a missing references object fails only once
      // the reader has yielded null.
      val references = reader.readObject<References>(RESPONSE_FIELDS[11]) { reader ->
        References.invoke(reader)
      }!!
      val referred = reader.readObject<Referred>(RESPONSE_FIELDS[12]) { reader ->
        Referred.invoke(reader)
      }
      return EntityFragment(
        __typename = __typename,
        id = id,
        description = description,
        type = type,
        guid = guid,
        title = title,
        art = art,
        presentationArt = presentationArt,
        presentationTitle = presentationTitle,
        presentationSubtitle = presentationSubtitle,
        presentationDescription = presentationDescription,
        references = references,
        referred = referred
      )
    }

    /**
     * Returns a mapper that delegates to invoke; this is the entry point when the fragment is
     * parsed from a response.
     */
    fun Mapper(): ResponseFieldMapper<EntityFragment> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
  }
}
