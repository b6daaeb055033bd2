/*
 * Root of a SMIL response; its body element is required, and the sequence inside it carries the
 * pre-roll and videos.
 */
package dk.tv2.player.mpx.network.smil.response

import dk.tv2.player.core.utils.network.Response
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "smil", strict = false)
@Suppress("MemberVisibilityCanPrivate")
class Smil : Response {

    @field:Element
    var body: Body = Body.empty()

}
