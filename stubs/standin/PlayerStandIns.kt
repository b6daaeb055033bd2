package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

/**
 * The video player library's media service (mpx.services.broadcaster.example/api): a video's metadata by guid
 * (`/get?guid=`) and its SMIL playlist (`/smil/<guid>`, XML), and the related-videos service
 * (appbackend.api.broadcaster.example) by article. Data: stubs/standin/data/mpx/{video,smil,related}.
 */
object MpxStandIn {
    val service = Routes("mpx")
        .route("GET", "/api/get", "video/{guid}.json")
        .answer("/api/smil/([^/]+)") { _, match ->
            StandInServers.file("mpx/smil/${Routes.safe(match.groupValues[1])}.smil")
                ?.let { Response(200, it, "application/smil+xml; charset=utf-8") } ?: Response.notFound(match.value)
        }

    val related = Routes("mpx").route("GET", "/video/related/v2/", "related/{article_identifier}.json")
}

/**
 * The video platform's GraphQL playback API (api.ovp.example, api.videoplatform.example): each operation answers
 * from stubs/standin/data/graphql/<operationName>/<guid>.json (the `guid` variable, or the first of `guids`);
 * an unknown guid gets the service's null entity. The user-devices service (userdevices.videoplatform.example)
 * keeps the devices registered with it while it runs: a device is found by its uid, registered, activated, listed
 * and removed.
 */
object VideoPlatformStandIn {
    val graphQl = Service { request ->
        if (request.method != "POST") return@Service null
        val body = JsonParser.parseString(request.body).asJsonObject
        val operation = Routes.safe(body.get("operationName")?.asString.orEmpty())
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        val guid = variables.get("guid")?.asString ?: variables.getAsJsonArray("guids")?.firstOrNull()?.asString.orEmpty()
        Response.json(StandInServers.file("graphql/$operation/${Routes.safe(guid)}.json") ?: """{"data":{"entity":null}}""")
    }

    private val devices = ConcurrentHashMap<String, JsonObject>()

    val userDevices = Routes("devices").answer("/userdevices/?([^/]*)") { request, match ->
        val uid = match.groupValues[1]
        when {
            uid.isEmpty() && request.method == "GET" -> Response.json(devices.values.toString())
            uid.isEmpty() && request.method == "POST" -> {
                val body = JsonParser.parseString(request.body).asJsonObject
                val device = JsonObject().apply {
                    listOf("deviceUid", "deviceType", "deviceName", "registeredFrom").forEach { add(it, body.get(it)) }
                    addProperty("id", "device-" + (devices.size + 1))
                    addProperty("userId", "")
                    addProperty("isActive", false)
                    listOf("activated", "created", "updated").forEach { addProperty(it, "") }
                }
                devices[device.get("deviceUid").asString] = device
                Response.json(device.toString())
            }
            request.method == "DELETE" -> devices.remove(uid)?.let { Response(204, "") } ?: Response.notFound(uid)
            request.method == "PUT" -> devices[uid]?.let { it.addProperty("isActive", true); Response.json(it.toString()) }
                ?: Response.notFound(uid)
            else -> devices[uid]?.let { Response.json(it.toString()) } ?: Response.notFound(uid)
        }
    }
}

/** The DRM licence server (lic.drmtoday.com): it grants no licence; every request is refused as unauthorised. */
object DrmLicenceStandIn {
    val service = Service { Response(403, """{"error":"licence refused"}""") }
}
