/*
 * Builds a PreRoll from a SMIL element by hand, for Simple XML to call through the @Convert
 * annotation on PreRoll. read walks the nodes and copies attributes of a "ref" node into the
 * immutable PreRoll one field at a time. From "param" nodes it takes only values whose name
 * attribute matches a key. An absent attribute leaves that field at its empty default.
 */
package dk.tv2.player.mpx.network.smil

import dk.tv2.player.mpx.network.smil.response.PreRoll
import org.simpleframework.xml.convert.Converter
import org.simpleframework.xml.stream.InputNode
import org.simpleframework.xml.stream.OutputNode

class PreRollConverter : Converter<PreRoll> {

    companion object {
        private const val WEB_AD_UNIT = "tv2dk-web"
        private const val APP_AD_UNIT = "tv2dk-app"
    }

    override fun write(node: OutputNode?, value: PreRoll) { }

    @Throws(Exception::class)
    override fun read(node: InputNode?): PreRoll {
        var preRoll = PreRoll()
        var next = node

        while (next != null) {

            if (next.name == "ref") {
                // Before it is stored, src has the web ad unit swapped for the app one, so
                // "x/tv2dk-web/y" becomes "x/tv2dk-app/y".
                getAttribute(next, "src")?.let { preRoll = preRoll.copy(src = replaceWebPreRolAdUnit(it)) }
                getAttribute(next, "type")?.let { preRoll = preRoll.copy(type = it) }
                getAttribute(next, "title")?.let { preRoll = preRoll.copy(title = it) }
                getAttribute(next, "abstract")?.let { preRoll = preRoll.copy(`abstract` = it) }
                getAttribute(next, "abstract")?.let { preRoll = preRoll.copy(`abstract` = it) }
            } else if (next.name == "param") {
                // A param counts only when its name attribute equals the key: name="isException"
                // value="TRUE" sets true, while any value other than "true" (ignoring case) gives
                // false.
                getInlineAttribute(next, "name", "isException", "value")?.let { preRoll = preRoll.copy(isException = it.toBoolean()) }
                getInlineAttribute(next, "name", "exception", "value")?.let { preRoll = preRoll.copy(exception = it) }
            }
            // Child elements are read through the parent node
            next = node?.next
        }

        return preRoll
    }

    /**
     * Every occurrence of the web unit is replaced, not just the first, and a src without it is
     * returned unchanged.
     */
    private fun replaceWebPreRolAdUnit(src: String): String {
        return if (src.contains(WEB_AD_UNIT)) src.replace(WEB_AD_UNIT, APP_AD_UNIT) else src
    }

    private fun getAttribute(node: InputNode, name: String): String? = node.getAttribute(name)?.value

    /**
     * Returns the attributeKey value only when the inlineName attribute equals inlineValue;
     * otherwise it returns null, so the caller keeps the field as it was.
     */
    private fun getInlineAttribute(node: InputNode, inlineName: String, inlineValue: String, attributeKey: String): String? {
        val attribute = getAttribute(node, inlineName)
        if (attribute == null || attribute != inlineValue) {
            return null
        }
        return node.getAttribute(attributeKey).value
    }
}
