package standin

/**
 * The audience supplier (audience-supplier.service.example): the ad segments of a user, by the user's trace id
 * (ppid). Data: stubs/standin/data/audience/segments.json, {ppid: [segment, ...]}; an unknown ppid has no segments.
 */
object AudienceSupplierStandIn {
    val service = Routes("audience").answer("/segments/([^/]+)") { _, match ->
        val ppid = java.net.URLDecoder.decode(match.groupValues[1], "UTF-8")
        val all = com.google.gson.JsonParser.parseString(StandInServers.file("audience/segments.json") ?: "{}").asJsonObject
        val segments = all.get(ppid) ?: com.google.gson.JsonArray()
        Response.json("""{"ppid":${Response.quote(ppid)},"segments":$segments}""")
    }
}
