package dk.tv2.player.mobile.type

import com.apollographql.apollo.api.ScalarType

/**
 * An enumeration of Apollo's custom scalar types
 */
enum class CustomType : ScalarType {
    /**
     * ID type
     */
    ID {
        // Maps the GraphQL ID scalar to a Kotlin String.
        override fun className() = "kotlin.String"
        override fun typeName() = "ID"
    }
}
