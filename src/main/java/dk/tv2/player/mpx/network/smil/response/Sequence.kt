/*
 * Maps the seq element to an optional ref pre-roll, an optional switch list of videos and an
 * optional single video. Each falls back to an empty value when absent.
 */
package dk.tv2.player.mpx.network.smil.response

import dk.tv2.player.core.utils.network.Response
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "seq", strict = false)
@Suppress("MemberVisibilityCanPrivate")
class Sequence : Response {

    @field:Element(name = "ref", required = false)
    var prerol: PreRoll = PreRoll.empty()

    @field:ElementList(name = "switch", required = false)
    var videos: List<Video> = mutableListOf()

    @field:Element(name = "video", required = false)
    var video = Video()

    companion object {
        // Single shared instance whose fields stay mutable.
        private val EMPTY = Sequence()

        fun empty() = EMPTY
    }
}
