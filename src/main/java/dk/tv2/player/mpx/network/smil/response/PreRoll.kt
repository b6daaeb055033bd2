/*
 * Immutable pre-roll entry read from a ref element, parsed by PreRollConverter instead of by field
 * annotations.
 */
package dk.tv2.player.mpx.network.smil.response

import dk.tv2.player.core.utils.network.Response
import dk.tv2.player.mpx.network.smil.PreRollConverter
import org.simpleframework.xml.Root
import org.simpleframework.xml.convert.Convert

@Root(name = "ref", strict = false)
@Convert(PreRollConverter::class)
data class PreRoll(val src: String = "", val type: String = "", val title: String = "",
    val `abstract`: String = "", val isException: Boolean = false, val exception: String = "") : Response {

    companion object {
        /**
         * Holds empty strings and false, so empty() stands for no pre-roll.
         */
        private val EMPTY = PreRoll()

        fun empty() = EMPTY
    }
}
