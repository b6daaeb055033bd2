/*
 * Pulls the asset id and API key out of a DAI url using regex lookarounds, returning an empty
 * string when nothing matches.
 */
package dk.tv2.player.core.contentloader.dai

object DaiUrlParser {

    private val assetIdRegex = "(?<=event/)(.*)(?=/)".toRegex()
    private val apiKeyRegex = "(?<=api-key=)(.*)".toRegex()

    fun parseAssetId(url: String): String {
        return assetIdRegex.find(url)?.value.orEmpty()
    }

    fun parseApiKey(url: String): String {
        return apiKeyRegex.find(url)?.value.orEmpty()
    }
}
