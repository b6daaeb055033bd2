package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The sign-in service (the configured sign-in domain, login.example.com): Auth0's device authorization, as the sign-in
 * library's device-code login calls it (a device code, then token polls answered "authorization_pending" until the user
 * has confirmed the code, which here happens after a few polls), token renewal with a refresh token, and the consent
 * service under /consents/: the terms of a platform (data: stubs/standin/data/signin/terms) less those the signed-in user
 * (the access token's subject) has accepted, by term id, or postponed, by condition type. What users accept and postpone
 * is kept until the stand-ins are next started (StandInServers.run: each test starts them as it begins).
 * Tokens are for the test user of data/signin/user.json: unsigned JWTs (header, claims, empty signature) from this domain.
 */
object SignInStandIn {
    /** Token polls answered "authorization_pending" before the device code counts as confirmed. */
    private const val PENDING_POLLS = 2
    private const val INTERVAL_SECONDS = 1
    private const val EXPIRES_IN_SECONDS = 86_400L
    private const val DEVICE_CODE_GRANT = "urn:ietf:params:oauth:grant-type:device_code"

    private class Grant(val clientId: String, val audience: String, val scope: String) {
        var polls = 0
    }

    /** Device codes handed out and not yet exchanged, and refresh tokens issued, with what they were asked for. */
    private val deviceCodes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()

    /** Per run, user and platform: the ids of the terms accepted and the condition types postponed. */
    private val accepted = ConcurrentHashMap<String, MutableSet<Int>>()
    private val postponed = ConcurrentHashMap<String, MutableSet<String>>()

    val service: Routes = Routes("signin")
        .answer("/oauth/device/code") { request, _ -> deviceCode(request) }
        .answer("/oauth/token") { request, _ -> token(request) }
        .answer("/consents/(terms|accept|postpone)") { request, match ->
            val user = user(request) ?: return@answer error(401, "unauthorized")
            val form = if (request.method == "POST") form(request) else request.query
            val platform = form["platform"].orEmpty()
            val key = "${StandInServers.run} $user $platform"
            val terms = StandInServers.file("signin/terms/${Routes.safe(platform)}.json")
                ?.let { json -> JsonParser.parseString(json).asJsonObject.getAsJsonArray("newTermInfos").map { it.asJsonObject } }
                ?: return@answer Response.notFound("terms of $platform")
            when (match.groupValues[1]) {
                "terms" -> Response.json(JsonObject().apply {
                    add("newTermInfos", JsonArray().apply {
                        terms.filter { it.get("id").asInt !in accepted[key].orEmpty() }
                            .filter { it.get("conditionType").asString !in postponed[key].orEmpty() }
                            .forEach(::add)
                    })
                }.toString())
                "accept" -> {
                    val id = form["termId"]?.toIntOrNull()
                    if (terms.none { it.get("id").asInt == id }) return@answer error(400, "unknown_term")
                    accepted.getOrPut(key) { ConcurrentHashMap.newKeySet() } += id!!
                    Response(204, "")
                }
                else -> {
                    val type = form["conditionType"].orEmpty()
                    if (terms.none { it.get("conditionType").asString == type }) return@answer error(400, "unknown_condition_type")
                    postponed.getOrPut(key) { ConcurrentHashMap.newKeySet() } += type
                    Response(204, "")
                }
            }
        }

    private fun deviceCode(request: Request): Response {
        val form = form(request)
        val clientId = form["client_id"] ?: return error(400, "invalid_request")
        val code = UUID.randomUUID().toString()
        deviceCodes[code] = Grant(clientId, form["audience"].orEmpty(), form["scope"] ?: "openid")
        val userCode = (1..8).map { "BCDFGHJKLMNPQRSTVWXZ".random() }.joinToString("")
        val verification = "https://${host(request)}/activate"
        return Response.json(JsonObject().apply {
            addProperty("device_code", code)
            addProperty("user_code", userCode)
            addProperty("verification_uri", verification)
            addProperty("verification_uri_complete", "$verification?user_code=$userCode")
            addProperty("expires_in", 900)
            addProperty("interval", INTERVAL_SECONDS)
        }.toString())
    }

    private fun token(request: Request): Response {
        val form = form(request)
        return when (form["grant_type"]) {
            DEVICE_CODE_GRANT -> {
                val code = form["device_code"].orEmpty()
                val grant = deviceCodes[code] ?: return error(403, "expired_token")
                if (grant.clientId != form["client_id"]) return error(403, "invalid_grant")
                if (grant.polls++ < PENDING_POLLS) return error(403, "authorization_pending")
                deviceCodes.remove(code)
                tokens(request, grant, withRefreshToken = true)
            }
            "refresh_token" -> {
                val grant = refreshTokens[form["refresh_token"].orEmpty()] ?: return error(403, "invalid_grant")
                tokens(request, Grant(grant.clientId, grant.audience, form["scope"] ?: grant.scope), withRefreshToken = false)
            }
            else -> error(400, "unsupported_grant_type")
        }
    }

    private fun tokens(request: Request, grant: Grant, withRefreshToken: Boolean): Response {
        val now = System.currentTimeMillis() / 1000
        val issuer = "https://${host(request)}/"
        val user = JsonParser.parseString(StandInServers.file("signin/user.json") ?: "{}").asJsonObject
        val idClaims = user.deepCopy().apply {
            addProperty("iss", issuer); addProperty("aud", grant.clientId)
            addProperty("iat", now); addProperty("exp", now + EXPIRES_IN_SECONDS)
        }
        val accessClaims = JsonObject().apply {
            addProperty("iss", issuer); add("sub", user.get("sub")); addProperty("aud", grant.audience)
            addProperty("iat", now); addProperty("exp", now + EXPIRES_IN_SECONDS); addProperty("scope", grant.scope)
        }
        return Response.json(JsonObject().apply {
            addProperty("access_token", jwt(accessClaims))
            addProperty("id_token", jwt(idClaims))
            if (withRefreshToken) addProperty("refresh_token", UUID.randomUUID().toString().also { refreshTokens[it] = grant })
            addProperty("expires_in", EXPIRES_IN_SECONDS)
            addProperty("scope", grant.scope)
            addProperty("token_type", "Bearer")
        }.toString())
    }

    private fun jwt(claims: JsonObject): String {
        fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return part("""{"alg":"none","typ":"JWT"}""") + "." + part(claims.toString()) + "."
    }

    /** The request's parameters: a form (the device-code calls) or a JSON object (the Auth0 client's renewal). */
    private fun form(request: Request): Map<String, String> =
        if (request.body.trimStart().startsWith("{")) {
            JsonParser.parseString(request.body).asJsonObject.entrySet().associate { (key, value) -> key to value.asString }
        } else {
            request.body.split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        }

    /** The user an access token ("Bearer <JWT>") is for: its subject, or null when it is no such token. */
    private fun user(request: Request): String? = runCatching {
        val token = request.headers["authorization"].orEmpty().takeIf { it.startsWith("Bearer ") }!!.removePrefix("Bearer ")
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
        claims.get("sub").asString
    }.getOrNull()

    private fun host(request: Request) = request.headers["host"].orEmpty().substringBefore(':')

    private fun error(status: Int, code: String) = Response(status, """{"error":"$code"}""")
}
