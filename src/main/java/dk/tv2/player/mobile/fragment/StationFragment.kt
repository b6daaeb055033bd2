/*
 * Maps a station fragment from an Apollo GraphQL response into data classes and writes it back out
 * in the same field order. The top-level class holds the type name, an optional page of EPG
 * entries (offset 0, limit 10), optional tracking data and a Fragments holder for the entity and
 * display-attribute fragments. Each type's companion `invoke` reads fields by index from its own
 * RESPONSE_FIELDS array, and `Mapper` wraps `invoke`; `marshaller` writes the same indices in the
 * same order. Nested fragment holders read from and write to the same reader or writer as their
 * parent, so their fields sit at the parent's level rather than under a field of their own.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The `__typename` default is only used when the class is built directly; `invoke` always passes
 * the value read from the response.
 */
data class StationFragment(
    val __typename: String = "Station",
    val epgEntries: EpgEntries?,
    val tracking: Tracking?,
    val fragments: Fragments
) : GraphqlFragment {
    /**
     * Writes indices 0 to 2 in the order `invoke` reads them. A null `epgEntries` or `tracking`
     * passes a null marshaller, so that object field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            it.writeString(
                RESPONSE_FIELDS[0],
                __typename
            )
            it.writeObject(
                RESPONSE_FIELDS[1],
                epgEntries?.marshaller()
            )
            it.writeObject(
                RESPONSE_FIELDS[2],
                tracking?.marshaller()
            )
            // The fragment holder writes into the same writer `it`, not under a nested field,
            // mirroring how `invoke` reads Fragments from the same reader.
            fragments.marshaller().marshal(it)
        }
    }

    companion object {
        /**
         * The `offset: 0, limit: 10` arguments here are the same values given as the arguments map
         * of RESPONSE_FIELDS[1]. Changing one without the other makes the text and the field
         * description disagree.
         */
        val FRAGMENT_DEFINITION: String = """
        fragment stationFragment on Station {
          __typename
          ...entityFragment
          epgEntries(offset: 0, limit: 10) {
            __typename
            nodes {
              __typename
              ... epgFragment
            }
          }
          ...displayAttributesFragment
          tracking {
            __typename
            ...stationTrackingFragment
          }
        }"""
        .trimIndent()
        /**
         * RESPONSE_FIELDS[0] is declared non-optional, and `!!` throws if the reader returns null
         * for it. The object lambdas for `epgEntries` and `tracking` only run when those objects
         * are present; otherwise the properties stay null.
         */
        operator fun invoke(reader: ResponseReader): StationFragment {
            return StationFragment(
                reader.readString(RESPONSE_FIELDS[0])!!, 
                reader.readObject<EpgEntries>(RESPONSE_FIELDS[1]) { reader ->
                    EpgEntries.invoke(reader)
                },
                reader.readObject<Tracking>(RESPONSE_FIELDS[2]) { reader ->
                    Tracking.invoke(reader)
                },
                Fragments.invoke(reader)
            )
        }

        fun Mapper(): ResponseFieldMapper<StationFragment> {
            return ResponseFieldMapper { invoke(it) }
        }

        /**
         * The array positions are the indices that `invoke` and `marshaller` use. Reordering
         * entries changes which field each index reads and writes.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("epgEntries", "epgEntries", 
                mapOf(
                    "offset" to "0",
                    "limit" to "10"
                ), 
                true, null),
            ResponseField.forObject("tracking", "tracking", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )
    }

    /**
     * One entry of `EpgEntries.nodes`: its type name, with the EPG data held in an `EpgFragment`.
     */
    data class Node(
        val __typename: String = "Epg",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
                )
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * The EPG fragment is required here. In `invoke`, `!!` turns a null `readFragment` result
         * into an exception rather than a null property.
         */
        data class Fragments(
            val epgFragment: EpgFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    it.writeFragment(epgFragment.marshaller())
                }
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<EpgFragment>(RESPONSE_FIELDS[0]){ reader ->
                            EpgFragment.invoke(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

                /**
                 * This entry has no type condition, unlike the entries in the outer Fragments
                 * holder, which list allowed type names.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(                     ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * Reads the type name, then the fragment from the same reader. This is the per-item
             * function that `EpgEntries` passes to `readObject`.
             */
            operator fun invoke(reader: ResponseReader): Node {
                return Node(
                    reader.readString(RESPONSE_FIELDS[0])!!, 
                    Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper { invoke(it) }
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Both the list and its items are nullable, so a missing `nodes` field and a null element
     * inside it are both kept as null.
     */
    data class EpgEntries(
        val __typename: String = "EpgList",
        val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
                )
                // A null list reaches the lambda as `value == null` and no items are written. A
                // null element is written as a null object through `it?.marshaller()`, which keeps
                // its position in the list.
                it.writeList(
                        RESPONSE_FIELDS[1],
                        nodes
                    ) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
            }
        }

        companion object {
            /**
             * Each list item is read as an object and turned into a Node. For example, a
             * two-element `nodes` array gives a two-element list.
             */
            operator fun invoke(reader: ResponseReader): EpgEntries {
                return EpgEntries(
                    reader.readString(RESPONSE_FIELDS[0])!!, 
                    reader.readList<Node>(RESPONSE_FIELDS[1]) { it.readObject { Node.invoke(it) } })
            }

            fun Mapper(): ResponseFieldMapper<EpgEntries> {
                return ResponseFieldMapper { invoke(it) }
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, true, null)
            )
        }
    }

    /**
     * Both fragments are nullable, because each is read only when the response type satisfies its
     * type condition.
     */
    data class Fragments(
        val entityFragment: EntityFragment?,
        val displayAttributesFragment: DisplayAttributesFragment?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // The entity fragment is written before the display attributes, the same order in
                // which `invoke` reads them.
                it.writeFragment(entityFragment?.marshaller())
                it.writeFragment(displayAttributesFragment?.marshaller())
            }
        }

        companion object {
            /**
             * If `__typename` is one of the five listed types, for example "Station", the lambdas
             * run and build the fragments. For any other type name, Apollo's type-condition check
             * leaves the property null.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                return Fragments(
                    reader.readFragment<EntityFragment>(RESPONSE_FIELDS[0]){ reader ->
                        EntityFragment.invoke(reader)
                    },
                    reader.readFragment<DisplayAttributesFragment>(RESPONSE_FIELDS[1]){ reader
                        ->                         DisplayAttributesFragment.invoke(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Fragments> {
                return ResponseFieldMapper { invoke(it) }
            }

            /**
             * The two entries are identical, and only their index tells `invoke` which fragment
             * each one reads.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(
                        arrayOf("Movie", "Episode", "Series", "SportingEvent", "Station")))
                ),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(
                        arrayOf("Movie", "Episode", "Series", "SportingEvent", "Station")))
                )
            )
        }
    }

    /**
     * Tracking data for the station, kept as a type name plus a required
     * `StationTrackingFragment`.
     */
    data class Tracking(
        val __typename: String = "DetailedTracking",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
                )
                // As in the other holders, the fragment writes at this object's level, after the
                // type name.
                fragments.marshaller().marshal(it)
            }
        }

        data class Fragments(
            val stationTrackingFragment: StationTrackingFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    it.writeFragment(stationTrackingFragment.marshaller())
                }
            }

            companion object {
                /**
                 * A null fragment fails at `!!`, so Tracking is only built when the tracking
                 * fragment can be read.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<StationTrackingFragment>(RESPONSE_FIELDS[0]){ reader ->
                            StationTrackingFragment.invoke(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(                     ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * RESPONSE_FIELDS[0] is non-optional, and `!!` throws when it is absent. The fragment
             * holder then reads from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Tracking {
                return Tracking(
                    reader.readString(RESPONSE_FIELDS[0])!!, 
                    Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Tracking> {
                return ResponseFieldMapper { invoke(it) }
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }
}
