/*
 * Maps a video element's attributes to strings. Only src is required, so a video without src fails
 * to parse, while every other attribute defaults to an empty string.
 */
package dk.tv2.player.mpx.network.smil.response

import dk.tv2.player.core.utils.network.Response
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "video", strict = false)
@Suppress("MemberVisibilityCanPrivate")
class Video : Response {

    @field:Attribute
    var src: String = ""

    @field:Attribute(required = false)
    var title: String = ""

    /**
     * Duration, height and width stay raw strings and are not parsed to numbers.
     */
    @field:Attribute(required = false)
    var dur: String = ""

    @field:Attribute(required = false)
    var guid: String = ""

    @field:Attribute(required = false)
    var categories: String = ""

    @field:Attribute(required = false)
    var type: String = ""

    @field:Attribute(required = false)
    var height: String = ""

    @field:Attribute(required = false)
    var width: String = ""

}
