/*
 * Maps a push tag response to a PushTag entity and replaces each null text field with an empty
 * string.
 */
package dk.tv2.android.core.domain.data.network.mapper.push

import dk.tv2.android.core.domain.data.network.response.push.PushTagResponse
import dk.tv2.android.core.domain.entity.push.PushTag

/**
 * isPrimary is copied unchanged, and hasBeenEdited is false for every mapped tag.
 */
fun PushTagResponse.toEntity(): PushTag {
    return PushTag(
            tag = this.tag ?: "",
            description = this.description ?: "",
            name = this.name ?: "",
            sectionId = this.sectionId ?: "",
            isPrimary = this.isPrimary,
            hasBeenEdited = false
    )
}
