package standin

import com.google.gson.JsonParser

/**
 * The video playback-info service the app's BrightcovePlaybackApi calls (edge.api.brightcove.com/playback/v1):
 * a video's info by account and video id, given the account's policy key in the BCOV-Policy header.
 * Data: stubs/standin/data/playback/<account>/<video>.json and <account>/policy.txt. Errors come as the
 * service sends them: a list of {error_code, error_subcode, message}.
 */
object PlaybackStandIn {
    val service = Routes("playback").answer("/playback/v1/accounts/([^/]+)/videos/([^/]+)") { request, match ->
        val account = Routes.safe(match.groupValues[1])
        val video = Routes.safe(match.groupValues[2])
        val policy = StandInServers.file("playback/$account/policy.txt")?.trim()
        when {
            policy == null -> error(404, "RESOURCE_NOT_FOUND", "ACCOUNT_NOT_FOUND", "account $account")
            request.headers["bcov-policy"] != policy -> error(401, "INVALID_POLICY_KEY", "INVALID_POLICY_KEY", "policy key")
            else -> StandInServers.file("playback/$account/$video.json")?.let { info ->
                val geo = JsonParser.parseString(info).asJsonObject.get("geo_blocked")?.asBoolean == true
                if (geo) error(403, "ACCESS_DENIED", "CLIENT_GEO", "video $video is not available here") else Response.json(info)
            } ?: error(404, "VIDEO_NOT_FOUND", "VIDEO_NOT_FOUND", "video $video")
        }
    }

    private fun error(status: Int, code: String, subcode: String, message: String) = Response(
        status,
        """[{"error_code":${Response.quote(code)},"error_subcode":${Response.quote(subcode)},"message":${Response.quote(message)}}]""",
    )
}
