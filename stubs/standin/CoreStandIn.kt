package standin

/**
 * The core service (core.service.example and its dev/stage hosts): app configuration, feature flags, sections and
 * push tags per app, and developer-mode access per user token or signed-in user (data: stubs/standin/data/core).
 */
object CoreStandIn {
    val service = Routes("core")
        .route("GET", "/configurations/", "configurations/{app}.json")
        .route("GET", "/featureflags/", "featureflags/{app}-{platform}.json")
        .route("GET", "/sections/", "sections/{app}.json")
        .route("GET", "/tags/", "tags/{app}.json")
        .answer("/developermode/?") { request, _ ->
            val token = request.query["token"].orEmpty()
            val subject = subjectOf(token)
            val allowed = StandInServers.file("core/developermode/tokens.txt").orEmpty().lines()
                .map { it.trim() }.any { it.isNotEmpty() && (it == token || it == subject) }
            Response(200, allowed.toString(), "text/plain; charset=utf-8")
        }

    /** The user (sub claim) of a JWT access token, as the sign-in stand-ins issue them; null for other tokens. */
    private fun subjectOf(token: String): String? = runCatching {
        val payload = String(java.util.Base64.getUrlDecoder().decode(token.split('.')[1]))
        com.google.gson.JsonParser.parseString(payload).asJsonObject.get("sub")?.asString
    }.getOrNull()
}

/** GrowthBook's features document per client key (cdn.growthbook.io; data: stubs/standin/data/growthbook). */
object GrowthBookStandIn {
    val service = Routes("growthbook").answer("/api/features/([^/]+)") { _, match ->
        val key = java.net.URLDecoder.decode(match.groupValues[1], "UTF-8")
        val documents = com.google.gson.JsonParser.parseString(StandInServers.file("growthbook/features.json") ?: "{}").asJsonObject
        documents.get(key)?.let { Response.json(it.toString()) } ?: Response.notFound(key)
    }
}
