/*
 * Maps the SMIL body element to its required seq child, which is read into Sequence.
 */
package dk.tv2.player.mpx.network.smil.response

import dk.tv2.player.core.utils.network.Response
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "body", strict = false)
@Suppress("MemberVisibilityCanPrivate")
class Body : Response {

    @field:Element(name = "seq")
    var sequence: Sequence = Sequence.empty()

    companion object {
        // Shared default, and sequence is a var, so changing it alters every result of empty().
        private val EMPTY = Body()

        fun empty() = EMPTY
    }
}
