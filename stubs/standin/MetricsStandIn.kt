package standin

/**
 * The sport metrics service ("ullr", metrics.service.example and its dev/stage hosts): section pages by URN, the
 * sections list, banner groups by view id, upcoming matches by range and the radio. Data: stubs/standin/data/metrics.
 */
object MetricsStandIn {
    val service: Routes = Routes("metrics")
        .route("GET", "/sectionslist/", "sectionslist.json")
        .route("GET", "/resolve/", "bannergroup/{viewid}.json")
        .route("GET", "/radio/", "radio.json")
        .answer("/sections/([^/]+)") { _, match -> service.serve("sections/${Routes.safe(java.net.URLDecoder.decode(match.groupValues[1], "UTF-8"))}.json") }
        .answer("/upcomingmatches/?") { request, _ -> service.serve("upcomingmatches/${Routes.safe(request.query["range"] ?: "all")}.json") }
}
