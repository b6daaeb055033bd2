/*
 * Types match when they are equal or either one is Unknown: Free against Unknown is true, Free
 * against Play is false.
 */
@file:JvmName("PlatformTypeKt")

package dk.tv2.player.core

fun PlatformType.isTheSame(platformType: PlatformType) =
    when (this) {
        PlatformType.Unknown, platformType -> true
        else -> platformType == PlatformType.Unknown
    }
