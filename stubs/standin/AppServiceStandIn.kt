package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * The older app service (appservice.tv2api.dk and its dev/stage hosts), called by the Koin-era screens through the
 * core library's RetrofitFactory: sections, push tags and feature flags per app, teaser flows by type, section and
 * region, articles by id (and their web body), link resolving, developer-mode access and the TV guide of a channel on a
 * day (data: stubs/standin/data/appservice).
 */
object AppServiceStandIn {
    private val zone = ZoneId.of("Europe/Copenhagen")

    val service: Routes = Routes("appservice")
        .route("GET", "/sections/", "sections/{app}.json")
        .route("GET", "/tags/", "tags/{app}.json")
        .route("GET", "/featureflags/", "featureflags/{app}-{platform}.json")
        .route("GET", "/article/", "article/{article_id}.json")
        .answer("/teasers/?") { request, _ -> teasers(request) }
        .answer("/articlebody/([^/]+)") { _, match -> articleBody(match.groupValues[1]) }
        .answer("/resolveUrl/?") { request, _ -> resolve(request.query["org_link"].orEmpty()) }
        .answer("/developermode/?") { request, _ -> CoreStandIn.service.handle(request) }
        .answer("/epg/?") { request, _ -> epg(request.query["channel_id"].orEmpty(), request.query["date"].orEmpty()) }

    private fun json(path: String) = StandInServers.file("appservice/$path")?.let(JsonParser::parseString)

    /**
     * The flow of a type: top stories and most read as they are; the latest news, a section or a widget as the decks
     * of the asked sections, then of the asked regions (a widget's teaser times in seconds).
     */
    private fun teasers(request: Request): Response {
        val type = request.query["type"].orEmpty()
        if (type == "topstory" || type == "mostread") return service.serve("teasers/$type.json")
        val decks = JsonArray()
        fun add(name: String) = (json("teasers/$name.json") as? JsonArray)?.let(decks::addAll)
        request.query["section_ids"].orEmpty().split(',').filter { it.isNotBlank() }.forEach { add("section-${Routes.safe(it.trim())}") }
        request.query["region_ids"].orEmpty().split(',').filter { it.isNotBlank() }.forEach { add("region-${Routes.safe(it.trim())}") }
        // the data's times are epoch milliseconds, as the flows read them; the section widget's rows read seconds
        if (type == "widget") decks.flatMap { it.asJsonObject["items"].asJsonArray }.flatMap { it.asJsonArray }.map { it.asJsonObject }
            .filter { it.has("time") }.forEach { it.addProperty("time", it["time"].asLong / 1000) }
        return Response.json(decks.toString())
    }

    private fun articleBody(id: String): Response {
        val article = json("article/${Routes.safe(id)}.json")?.asJsonObject ?: return Response.notFound(id)
        val text = listOf("headline" to "h1", "standFirst" to "p").joinToString("") { (field, tag) ->
            "<$tag>${article.get(field)?.asString.orEmpty()}</$tag>"
        }
        return Response(200, "<html><body>$text</body></html>", "text/html; charset=utf-8")
    }

    /** The link the app service knows the web address as; an unknown address stays an external link. */
    private fun resolve(link: String): Response {
        val known = json("resolve.json")?.asJsonObject?.get(link)
        return Response.json(known?.toString() ?: JsonObject().apply {
            addProperty("linkType", "external")
            addProperty("value", link)
        }.toString())
    }

    /** A channel's programmes on a day: the channel's daily schedule (local times) placed on that date. */
    private fun epg(channel: String, date: String): Response {
        val schedule = json("epg/${Routes.safe(channel)}.json") as? JsonArray ?: return Response.notFound(channel)
        val day = runCatching { LocalDate.parse(date) }.getOrNull() ?: return Response(400, """{"error":"bad date"}""")
        val now = System.currentTimeMillis()
        val programmes = JsonArray()
        schedule.map { it.asJsonObject }.forEach { programme ->
            val start = day.atTime(LocalTime.parse(programme.get("start").asString)).atZone(zone).toInstant().toEpochMilli()
            val stop = day.atTime(LocalTime.parse(programme.get("stop").asString)).atZone(zone).toInstant().toEpochMilli()
            programmes.add(JsonObject().apply {
                addProperty("id", "$channel-$date-${programme.get("start").asString}")
                addProperty("channel", channel)
                addProperty("title", programme.get("title").asString)
                addProperty("start", start)
                addProperty("stop", stop)
                addProperty("isLive", now in start until stop)
            })
        }
        return Response.json(programmes.toString())
    }
}
