/*
 * Returns the same constant integer on every call, with no input.
 */
package dk.tv2.player.mobile.utils

object ChannelColorMapper {

    fun getColor() : Int{
        return 0xFFFFFFFF.toInt()
    }
}
