/*
 * Platform groups with string ids; isTheSame treats Unknown as matching any group.
 */
package dk.tv2.player.core

enum class PlatformType(val id: String) {
    Play("play"),
    Free("free"),
    Unknown("unknown")
}
