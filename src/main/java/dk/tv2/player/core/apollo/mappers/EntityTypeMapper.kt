package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.EntityType

// Matches on the enum name and falls back to EPISODE when no data type has the same name.
fun dk.tv2.player.mobile.type.EntityType.mapToDataEntityType(): EntityType {
    // Matching is by name only, so renaming a constant on either side silently turns it into
    // EPISODE.
    return EntityType.values().firstOrNull { it.name == this.name } ?: EntityType.EPISODE
}
