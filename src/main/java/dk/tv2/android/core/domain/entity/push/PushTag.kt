package dk.tv2.android.core.domain.entity.push

import java.io.Serializable

/**
 * Every field is var and defaults to empty or false. Equality is by identity.
 */
class PushTag(
    var tag: String = "",
    var description: String = "",
    var name: String = "",
    var sectionId: String = "",
    var isPrimary: Boolean = false,
    var isSelected: Boolean = false
) : Serializable
