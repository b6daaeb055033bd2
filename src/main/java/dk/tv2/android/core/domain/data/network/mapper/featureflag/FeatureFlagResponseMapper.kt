/*
 * Builds a default FeatureFlag from a response and sets only its name, which becomes an empty
 * string when null.
 */
package dk.tv2.android.core.domain.data.network.mapper.featureflag

import dk.tv2.android.core.domain.data.network.response.featureflag.FeatureFlagResponse
import dk.tv2.android.core.domain.entity.featureflag.FeatureFlag

fun FeatureFlagResponse.toFeatureFlag(): FeatureFlag {
    val featureFlag = FeatureFlag()
    featureFlag.name = this.name ?: ""
    return featureFlag
}
