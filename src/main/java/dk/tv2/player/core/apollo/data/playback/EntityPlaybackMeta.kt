/*
 * Pairs one Entity with its Playback so both travel as a single value.
 */
package dk.tv2.player.core.apollo.data.playback

import dk.tv2.player.core.apollo.data.Entity

data class EntityPlaybackMeta(val entity: Entity, val playback: Playback)
