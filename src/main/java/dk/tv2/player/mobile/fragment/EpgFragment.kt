/*
 * Converts an "Epg" GraphQL fragment between Apollo response readers or writers and an immutable
 * Kotlin value. Reading starts at the outer companion's invoke, which reads the top-level fields
 * and hands the entity and tracking objects to their own companions. Each of those reads its
 * __typename and then a nested Fragments holder that parses a named fragment from the same reader.
 * Writing mirrors this path through the marshaller functions. Each class indexes its own private
 * RESPONSE_FIELDS array, so the read and write code depends on that array's order.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Only __typename is non-nullable, which matches RESPONSE_FIELDS, where it is the sole field
 * declared non-optional.
 */
data class EpgFragment(
	val __typename: String = "Epg",
	val entity: Entity?,
	val title: String?,
	val start: Int?,
	val stop: Int?,
	val tracking: Tracking?
) : GraphqlFragment {
	/**
	 * Fields are written in RESPONSE_FIELDS order. A null entity or tracking passes a null
	 * marshaller, so writeObject gets null for that field.
	 */
	override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		writer.writeObject(RESPONSE_FIELDS[1], entity?.marshaller())
		writer.writeString(RESPONSE_FIELDS[2], title)
		writer.writeInt(RESPONSE_FIELDS[3], start)
		writer.writeInt(RESPONSE_FIELDS[4], stop)
		writer.writeObject(RESPONSE_FIELDS[5], tracking?.marshaller())
	}

	data class Entity(
		val __typename: String = "Entity",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The fragment marshaller writes into this same writer, not into a child object, so
			// the fragment's fields sit beside __typename.
			val fragments = fragments.marshaller()
			fragments.marshal(writer)
		}

		data class Fragments(
			val entityFragment: EntityFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(entityFragment.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments {
					// The !! turns a null fragment result into a NullPointerException, so an
					// Entity can never hold a missing EntityFragment.
					val entityFragment = reader.readFragment<EntityFragment>(RESPONSE_FIELDS[0]) { reader ->
							EntityFragment.invoke(reader)
					}!!
					return Fragments(
						entityFragment = entityFragment
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
						Fragments.invoke(responseReader)
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Entity {
				// The !! makes a missing __typename fail with a NullPointerException.
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				// The fragment is read from the same reader as __typename, so its fields are
				// expected at the entity's own level.
				val fragments = Fragments.invoke(reader)
				return Entity(
					__typename = __typename,
					fragments = fragments
				)
			}

			fun Mapper(): ResponseFieldMapper<Entity> = ResponseFieldMapper { responseReader ->
					Entity.invoke(responseReader)
			}
		}
	}

	data class Tracking(
		val __typename: String = "Tracking",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			val fragments = fragments.marshaller()
			fragments.marshal(writer)
		}

		data class Fragments(
			val trackingFragment: TrackingFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(trackingFragment.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments {
					// This works the same way as the Entity path: a null TrackingFragment result
					// fails with a NullPointerException.
					val trackingFragment = reader.readFragment<TrackingFragment>(RESPONSE_FIELDS[0]) { reader ->
							TrackingFragment.invoke(reader)
					}!!
					return Fragments(
						trackingFragment = trackingFragment
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
						Fragments.invoke(responseReader)
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Tracking {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				// The fragment is read from this same reader, as in Entity, rather than from a
				// nested object.
				val fragments = Fragments.invoke(reader)
				return Tracking(
					__typename = __typename,
					fragments = fragments
				)
			}

			fun Mapper(): ResponseFieldMapper<Tracking> = ResponseFieldMapper { responseReader ->
					Tracking.invoke(responseReader)
			}
		}
	}

	companion object {
		/**
		 * Indices 0 to 5 are used by both invoke and marshaller. Reordering this array without
		 * changing both would pair values with the wrong fields.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forObject("entity", "entity", null, true, null),
			ResponseField.forString("title", "title", null, true, null),
			ResponseField.forInt("start", "start", null, true, null),
			ResponseField.forInt("stop", "stop", null, true, null),
			ResponseField.forObject("tracking", "tracking", null, true, null)
		)

		/**
		 * The text spreads entityFragment and trackingFragment, so any query document that
		 * includes it must also include those two fragment definitions.
		 */
		val FRAGMENT_DEFINITION: String = "fragment epgFragment on Epg {\n" +
				"  __typename\n" +
				"  entity {\n" +
				"    __typename\n" +
				"    ...entityFragment\n" +
				"  }\n" +
				"  title\n" +
				"  start\n" +
				"  stop\n" +
				"  tracking {\n" +
				"    __typename\n" +
				"    ...trackingFragment\n" +
				"  }\n" +
				"}"

		/**
		 * Only __typename is forced non-null. entity and tracking become null when the response
		 * holds null for them, and their nested invoke then does not run.
		 */
		operator fun invoke(reader: ResponseReader): EpgFragment {
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			return EpgFragment(
				__typename = __typename,
				entity = reader.readObject<Entity>(RESPONSE_FIELDS[1]) { reader ->
					Entity.invoke(reader)
				},
				title = reader.readString(RESPONSE_FIELDS[2]),
				start = reader.readInt(RESPONSE_FIELDS[3]),
				stop = reader.readInt(RESPONSE_FIELDS[4]),
				tracking = reader.readObject<Tracking>(RESPONSE_FIELDS[5]) { reader ->
					Tracking.invoke(reader)
				}
			)
		}

		/**
		 * Wraps invoke so Apollo APIs that take a ResponseFieldMapper can build an EpgFragment.
		 */
		fun Mapper(): ResponseFieldMapper<EpgFragment> = ResponseFieldMapper { responseReader ->
				EpgFragment.invoke(responseReader)
		}
	}
}
