package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The editorial service (editorial.service.example and its dev/stage hosts). Data: stubs/standin/data/editorial,
 * JSON shaped as the app's response classes read it. Lookups are real: pages, articles, live blogs, podcasts, polls,
 * election widgets and authors by id, section tabs by section, news lists by id, subject and region (a home-screen
 * widget's teasers too; the pictures of the data are plain PNGs); it keeps what
 * the app posts (live-blog questions, poll votes) for as long as it runs.
 */
object EditorialStandIn {
    /** Questions asked per live blog, in the order they came. */
    val questions = mutableMapOf<String, MutableList<JsonObject>>()

    /** Votes per poll and option, on top of the counts in the data. */
    private val votes = mutableMapOf<String, MutableMap<String, Int>>()
    private val chosen = mutableMapOf<String, String>()

    val service: Routes = Routes("editorial")
        .route("GET", "/author/", "author/{id}.json")
        .route("GET", "/liveblog/", "liveblog/{id}.json")
        .route("GET", "/electionWidget/", "election/{id}.json")
        .route("GET", "/sections/", "sections.json")
        .route("GET", "/subjects/", "subjects.json")
        .route("GET", "/addefinitions/", "addefinitions.json")
        .answer("/article/?") { request, _ -> article(request.query["id"].orEmpty()) }
        .answer("/newslist/?") { request, _ -> newsList(request) }
        .answer("/teaserDeck/?") { request, _ -> teaserDeck(request) }
        .answer("/sectionTabs/?") { request, _ -> service.serve("sectiontabs/${Routes.safe(request.query["id"] ?: "forside")}.json") }
        .answer("/liveblog/delta/?") { request, _ -> liveBlogDelta(request) }
        .answer("/liveblog/next/?") { request, _ -> liveBlogNext(request) }
        .answer("/liveblog/question/?") { request, _ -> askQuestion(request) }
        .answer("/podcasts/?") { _, _ -> service.serve("podcasts.json") }
        .answer("/podcast/?") { request, _ -> podcast(request.query["id"].orEmpty()) }
        .answer("/reels/?") { request, _ -> reels(request) }
        .answer("/media/lyd/([^/]+)") { request, _ -> episodeAudio(request.path) }
        .answer("/livepoll/results/?") { request, _ -> pollResults(request.query["id"].orEmpty(), null) }
        .answer("/livepoll/vote/?") { request, _ -> vote(request) }
        .answer("/widget/?") { request, _ -> widget(request.query["subjects"]) }
        .answer("/resolve/?") { request, _ -> resolve(request.query["url"].orEmpty()) }
        .answer("/media/.+") { request, _ -> picture(request.path) }

    private fun json(path: String): JsonElement? = StandInServers.file("editorial/$path")?.let(JsonParser::parseString)

    private fun content(views: JsonArray, from: JsonObject? = null) =
        Response.json(JsonObject().apply {
            add("views", views)
            from?.get("dataContext")?.let { add("dataContext", it) }
        }.toString())

    /** An article by id; a live blog's id gives the live blog, whose context says LIVEBLOG, as the service answers it. */
    private fun article(id: String): Response =
        listOf("article", "liveblog").firstNotNullOfOrNull { StandInServers.file("editorial/$it/${Routes.safe(id)}.json") }
            ?.let { Response.json(it) } ?: Response.notFound("article $id")

    /** A news list by id; without one, the teasers of the given subjects or regions; without those, the front page. */
    private fun newsList(request: Request): Response {
        request.query["id"]?.takeIf { it.isNotEmpty() }?.let { return service.serve("newslist/${Routes.safe(it)}.json") }
        request.query["subjects"]?.takeIf { it.isNotEmpty() }?.let { return bySubjects(it) }
        request.query["regions"]?.takeIf { it.isNotEmpty() }?.let { regions ->
            return content(union(regions.split(',').map { "region/${Routes.safe(it.trim())}.json" }))
        }
        return service.serve("newslist/forside.json")
    }

    /** A home-screen widget's teasers: those of the given subjects; without any, the front page's. */
    private fun widget(subjects: String?): Response =
        if (subjects.isNullOrEmpty()) service.serve("newslist/forside.json") else bySubjects(subjects)

    private fun bySubjects(subjects: String?): Response =
        content(union(subjects.orEmpty().split(',').filter { it.isNotBlank() }.map { "subject/${Routes.safe(it.trim())}.json" }))

    /** The views of several pages, each teaser once (by referenceId). */
    private fun union(paths: List<String>): JsonArray {
        val seen = mutableSetOf<String>()
        return JsonArray().apply {
            paths.mapNotNull { json(it)?.asJsonObject?.getAsJsonArray("views") }.flatten().forEach { view ->
                val id = view.asJsonObject.get("referenceId")?.asString ?: view.toString()
                if (seen.add(id)) add(view)
            }
        }
    }

    private fun teaserDeck(request: Request): Response {
        val deck = json("teaserdeck/${Routes.safe(request.query["id"] ?: "forside")}.json")?.asJsonObject
            ?: return Response.notFound("teaserDeck ${request.query["id"]}")
        val max = request.query["maxCount"]?.toIntOrNull() ?: 5
        return content(JsonArray().apply { deck.getAsJsonArray("views").take(max).forEach(::add) }, deck)
    }

    /**
     * The events of a live blog newer than the sequence id the app has seen, up to the blog's eventsSequenceId. The
     * data's later events are posts still being written: a reader that has all before one gets it at its next refresh,
     * one a refresh, as a live blog goes on while it is read.
     */
    private fun liveBlogDelta(request: Request): Response {
        val id = request.query["id"].orEmpty()
        val revision = json("liveblog/${Routes.safe(id)}-delta.json")?.asJsonObject ?: return Response.notFound("liveblog delta $id")
        val seen = request.query["eventSequenceId"]?.toLongOrNull() ?: -1
        val published = revision.get("eventsSequenceId").asLong
        val events = revision.getAsJsonArray("events")
            .filter { (it.asJsonObject.get("sequenceId")?.asLong ?: 0) in seen + 1..maxOf(published, seen + 1) }
        revision.add("events", JsonArray().apply { events.forEach(::add) })
        val last = events.maxOfOrNull { it.asJsonObject.get("sequenceId").asLong } ?: maxOf(seen, published)
        revision.addProperty("eventsSequenceId", last.toString())
        return Response.json(revision.toString())
    }

    /** Older posts of a live blog, page by page (pages in the data, from 1). */
    private fun liveBlogNext(request: Request): Response {
        val id = request.query["id"].orEmpty()
        val pages = json("liveblog/${Routes.safe(id)}-next.json")?.asJsonArray ?: return Response.notFound("liveblog next $id")
        val page = request.query["page"]?.toIntOrNull() ?: 1
        return pages.toList().getOrNull(page - 1)?.let { Response.json(it.toString()) } ?: Response.json("""{"items":[]}""")
    }

    private fun askQuestion(request: Request): Response {
        val id = request.query["id"].orEmpty()
        if (StandInServers.file("editorial/liveblog/${Routes.safe(id)}.json") == null) return Response.notFound("liveblog $id")
        val question = JsonParser.parseString(request.body.ifBlank { "{}" }).asJsonObject
        if (question.get("question")?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank()) {
            return Response(400, """{"error":"no question"}""")
        }
        synchronized(questions) { questions.getOrPut(id) { mutableListOf() } += question }
        return Response(201, """{"received":true}""")
    }

    private fun podcast(id: String): Response =
        json("podcasts.json")?.asJsonArray?.firstOrNull { it.asJsonObject.get("referenceId")?.asString == id }
            ?.let { Response.json(it.toString()) } ?: Response.notFound("podcast $id")

    /**
     * An episode's audio, by the mediaURL the podcast data gives it: a quiet 440 Hz tone as long as the episode
     * (8 kHz, 8-bit mono WAV), made as it is sent.
     */
    private fun episodeAudio(path: String): Response {
        val episode = json("podcasts.json")?.asJsonArray
            ?.flatMap { it.asJsonObject.getAsJsonArray("episodes") ?: JsonArray() }
            ?.firstOrNull { it.asJsonObject.get("mediaURL")?.asString?.endsWith(path) == true }
            ?: return Response.notFound("audio $path")
        val samples = episode.asJsonObject.get("duration").asInt * AUDIO_RATE
        return Response(200, "", "audio/wav") { out ->
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray())
                .putInt(16).putShort(1).putShort(1).putInt(AUDIO_RATE).putInt(AUDIO_RATE).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(samples)
            out.write(header.array())
            val second = ByteArray(AUDIO_RATE) { (128 + 16 * kotlin.math.sin(2 * Math.PI * 440 * it / AUDIO_RATE)).toInt().toByte() }
            repeat(samples / AUDIO_RATE) { out.write(second) }
        }
    }

    /** Reels page by page (offset = pages fetched so far, 0 for the first); with an id, the feed starts at that reel. */
    private fun reels(request: Request): Response {
        val all = json("reels.json")?.asJsonArray?.toList() ?: return Response.notFound("reels")
        val start = request.query["id"]?.let { id -> all.indexOfFirst { it.asJsonObject.get("videoId")?.asString == id } }
        if (start == -1) return Response.notFound("reel ${request.query["id"]}")
        val feed = all.drop(start ?: 0)
        val offset = (request.query["offset"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
        return Response.json(JsonArray().apply { feed.drop(offset * REELS_PAGE).take(REELS_PAGE).forEach(::add) }.toString())
    }

    private fun vote(request: Request): Response {
        val poll = request.query["id"].orEmpty()
        val option = request.query["optionId"].orEmpty()
        val options = pollOptions(poll) ?: return Response.notFound("poll $poll")
        if (!options.has(option)) return Response(400, """{"error":"no such option","what":${Response.quote(option)}}""")
        synchronized(votes) {
            votes.getOrPut(poll) { mutableMapOf() }.merge(option, 1, Int::plus)
            chosen[poll] = option
        }
        return pollResults(poll, option)
    }

    private fun pollOptions(poll: String) = json("livepoll/${Routes.safe(poll)}.json")?.asJsonObject?.getAsJsonObject("counts")

    /** Counts in the data plus the votes made here, with each option's share in whole percent. */
    private fun pollResults(poll: String, selected: String?): Response {
        val counts = pollOptions(poll) ?: return Response.notFound("poll $poll")
        val added = synchronized(votes) { votes[poll].orEmpty().toMap() }
        val totals = counts.keySet().associateWith { counts.get(it).asInt + (added[it] ?: 0) }
        val total = totals.values.sum()
        val mine = selected ?: synchronized(votes) { chosen[poll] }
        val result = JsonObject()
        totals.forEach { (option, count) ->
            result.add(option, JsonObject().apply {
                addProperty("count", count)
                addProperty("percent", if (total == 0) 0 else Math.round(count * 100.0 / total).toInt())
                addProperty("isSelected", option == mine)
            })
        }
        return Response.json(JsonObject().apply {
            addProperty("total", total)
            add("result", result)
            mine?.let { addProperty("selectedPollOptionId", it) }
        }.toString())
    }

    /**
     * A web link to what the app shows for it: first the table in resolve.json (exact links), then the site's article
     * and live-blog paths (/article/<id>, /liveblog/<id>) when such an id is in the data; other sites are external.
     */
    private fun resolve(url: String): Response {
        json("resolve.json")?.asJsonObject?.get(url)?.let { return Response.json(it.toString()) }
        val uri = runCatching { java.net.URI(url) }.getOrNull() ?: return link("unresolved", url)
        if (uri.host != null && uri.host != SITE) return link("external", url)
        val (kind, id) = uri.path.orEmpty().trim('/').split('/').let { it.getOrNull(0) to it.getOrNull(1).orEmpty() }
        return when {
            kind == "article" && StandInServers.file("editorial/article/${Routes.safe(id)}.json") != null -> link("article", id)
            kind == "liveblog" && StandInServers.file("editorial/liveblog/${Routes.safe(id)}.json") != null -> link("liveblog", id)
            else -> link("unresolved", url)
        }
    }

    /**
     * A picture the data links to (under /media/): the data holds no art, so it is a plain PNG in a colour taken from
     * its path, the same each time.
     */
    private fun picture(path: String): Response {
        val image = java.awt.image.BufferedImage(PICTURE_WIDTH, PICTURE_HEIGHT, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, PICTURE_WIDTH, PICTURE_HEIGHT, IntArray(PICTURE_WIDTH * PICTURE_HEIGHT) { path.hashCode() }, 0, PICTURE_WIDTH)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return Response(200, "", "image/png", stream = { it.write(png) })
    }

    private fun link(type: String, value: String) =
        Response.json("""{"resourceType":${Response.quote(type)},"value":${Response.quote(value)}}""")

    private const val REELS_PAGE = 3
    private const val AUDIO_RATE = 8000
    private const val PICTURE_WIDTH = 160
    private const val PICTURE_HEIGHT = 90

    /** The news site whose links the resolver knows. */
    const val SITE = "nyheder.example"
}
