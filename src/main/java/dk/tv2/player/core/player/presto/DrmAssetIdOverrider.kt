/*
 * Keeps one shared asset id that, while non-null, replaces the asset id read from each DRM token.
 */
package dk.tv2.player.core.player.presto

object DrmAssetIdOverrider {

    private var overriddenAssetId: String? = null

    fun overrideAssetId(assetId: String?) {
        overriddenAssetId = assetId
    }

    fun getOverridenAssetId(correctId: String) = overriddenAssetId ?: correctId
}
