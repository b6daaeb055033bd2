package standin

/**
 * The core service (core.service.example and its dev/stage hosts): app configuration, feature flags, sections and
 * push tags per app, and developer-mode access per user token (data: stubs/standin/data/core).
 */
object CoreStandIn {
    val service = Routes("core")
        .route("GET", "/configurations/", "configurations/{app}.json")
        .route("GET", "/featureflags/", "featureflags/{app}-{platform}.json")
        .route("GET", "/sections/", "sections/{app}.json")
        .route("GET", "/tags/", "tags/{app}.json")
        .answer("/developermode/?") { request, _ ->
            val token = request.query["token"].orEmpty()
            val allowed = StandInServers.file("core/developermode/tokens.txt").orEmpty().lines().any { it.isNotBlank() && it.trim() == token }
            Response(200, allowed.toString(), "text/plain; charset=utf-8")
        }
}

/** GrowthBook's features document per client key (cdn.growthbook.io; data: stubs/standin/data/growthbook). */
object GrowthBookStandIn {
    val service = Routes("growthbook").answer("/api/features/([^/]+)") { _, match ->
        val key = java.net.URLDecoder.decode(match.groupValues[1], "UTF-8")
        val documents = com.google.gson.JsonParser.parseString(StandInServers.file("growthbook/features.json") ?: "{}").asJsonObject
        documents.get(key)?.let { Response.json(it.toString()) } ?: Response.notFound(key)
    }
}
