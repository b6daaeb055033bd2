package standin

/**
 * A service whose answers are data files: each route names a method, a path and the query parameters that pick the
 * file, e.g. route("GET", "/sections/", "sections/{app}.json"). A missing parameter is a 400, a missing file a 404.
 */
class Routes(private val folder: String) : Service {
    private class Route(val method: String, val path: String, val file: String)

    private val routes = mutableListOf<Route>()
    private val handlers = mutableListOf<Pair<Regex, (Request, MatchResult) -> Response?>>()

    fun route(method: String, path: String, file: String) = apply { routes += Route(method, path, file) }

    /** A route answered by code: [pattern] is matched against the whole path. */
    fun answer(pattern: String, handler: (Request, MatchResult) -> Response?) = apply {
        handlers += Regex(pattern) to handler
    }

    override fun handle(request: Request): Response? {
        for ((pattern, handler) in handlers) {
            pattern.matchEntire(request.path)?.let { match -> return handler(request, match) }
        }
        val route = routes.firstOrNull { it.method == request.method && samePath(it.path, request.path) } ?: return null
        val missing = PARAMETER.findAll(route.file).map { it.groupValues[1] }.filter { request.query[it].isNullOrEmpty() }
        if (missing.any()) return Response(400, """{"error":"missing parameter","what":${Response.quote(missing.first())}}""")
        val name = PARAMETER.replace(route.file) { safe(request.query.getValue(it.groupValues[1])) }
        return serve(name)
    }

    /** The data file [name] of this service's folder as the answer, or a 404. */
    fun serve(name: String): Response = StandInServers.file("$folder/$name")?.let { Response.json(it) } ?: Response.notFound(name)

    companion object {
        private val PARAMETER = Regex("\\{(\\w+)}")

        /** Paths match with or without their trailing slash. */
        fun samePath(a: String, b: String) = a.trimEnd('/') == b.trimEnd('/')

        /** A parameter value as a file name: no folder steps out of the data folder. */
        fun safe(value: String) = value.replace(Regex("[^A-Za-z0-9._-]"), "_")
    }
}
