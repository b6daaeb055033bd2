package dk.tv2.android.core.domain.entity.region

/**
 * A device position in degrees, as handed to IRegionsController.onLocationChanged.
 */
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
)
