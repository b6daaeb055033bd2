/*
 * Builds a Widevine license configuration from a video stream's DRM token, returning null when
 * none can be built. The token's second dot-separated part is decoded as JSON. User, session and
 * merchant come from its optData object, and the asset id comes from the first crt entry.
 * DrmAssetIdOverrider may swap that asset id.
 */
package dk.tv2.player.core.player.presto

import android.os.Build
import com.branovex.android.drm.Drm
import com.branovex.android.drm.DrmTodayConfiguration
import dk.tv2.player.core.stream.video.VideoStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DrmConfigurationFactory {

    fun create(videoStream: VideoStream): DrmTodayConfiguration? {

        if (videoStream.drmToken.isBlank()) {
            return null
        }
        try {
            val decodedJwt = getDecodedJwt(videoStream.drmToken)
            // Fewer than two token parts makes the decode return null, so !! throws
            // NullPointerException. A missing key or an empty crt array throws JSONException. Both
            // are caught below and yield null.
            val jwtObject = decodedJwt?.let { JSONObject(it) }!!
            val optData = JSONObject(jwtObject.getString("optData"))
            val crtArray = JSONArray(jwtObject.getString("crt"))
            val crt = JSONObject(crtArray[0].toString())
            val userId = optData.getString("userId")
            val sessionId = optData.getString("sessionId")
            val merchant = optData.getString("merchant")
            val assetId = crt.getString("assetId")

            val overridenAssetId = DrmAssetIdOverrider.getOverridenAssetId(assetId)

            val builder =
                DrmTodayConfiguration.Builder(
                    "https://lic.drmtoday.com",
                    userId,
                    sessionId,
                    merchant,
                    overridenAssetId,
                    Drm.Widevine,
                )
                    .authToken(videoStream.drmToken)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.forceWidevineL3(true)
            }
            if (videoStream.licenseUrl.isNotBlank()) {
                // This writes into a map shared on DrmTodayConfiguration, so the changed Widevine
                // path also applies to every configuration built afterwards.
                DrmTodayConfiguration.DRMTODAY_ONBOARD_PATHS[Drm.Widevine] = ""
                builder.drmTodayMobile(true)
                builder.drmTodayMobileUrl(videoStream.licenseUrl)
            }
            return builder.get()
        } catch (e: NullPointerException) {
            return null
        } catch (e: JSONException) {
            return null
        }
    }

    private fun getDecodedJwt(jwt: String?): String? {
        val jwtParts = jwt?.split("\\.".toRegex())?.dropLastWhile { it.isEmpty() }
        // Trailing empty parts are dropped, so "h.p.s" and "h.p." both yield the payload "p".
        return if (jwtParts?.size!! >= 2) {
            val jwtPayload = jwtParts[1]
            // The URL-safe characters are mapped back to the standard base64 alphabet before
            // decoding.
            var decodedJwt = String(android.util.Base64.decode(jwtPayload.replace('-', '+').replace('_', '/').toByteArray(), android.util.Base64.DEFAULT))
            decodedJwt
        } else {
            null
        }
    }
}
