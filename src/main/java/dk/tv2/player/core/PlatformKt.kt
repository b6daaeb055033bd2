/*
 * Play and PlayTV map to PlatformType.Play; every other platform maps to Free.
 */
@file:JvmName("PlatformKt")

package dk.tv2.player.core

fun Platform.getPlatformType(): PlatformType {
    return when (this) {
        Platform.Play, Platform.PlayTV -> PlatformType.Play
        else -> PlatformType.Free
    }
}
