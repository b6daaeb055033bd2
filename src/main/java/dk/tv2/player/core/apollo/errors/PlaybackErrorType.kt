/*
 * Maps raw error strings to named error types, each holding its string in value. from compares the
 * input with every constant in declaration order and falls back to UNKNOWN_ERROR when nothing
 * matches.
 */
package dk.tv2.player.core.apollo.errors

/**
 * value is mutable; unknown() rewrites it on UNKNOWN_ERROR.
 */
enum class PlaybackErrorType(var value: String) {
    CONCURRENCY_LIMIT_VIOLATION("ConcurrencyLimitViolation"),
    CONCURRENCY_LIMIT_VIOLATION_AUTH("ConcurrencyLimitViolationAuth"),
    CONCURRENCY_LIMIT_VIOLATION_CLIENT_ID("ConcurrencyLimitViolationClientId"),
    CONCURRENCY_LIMIT_VIOLATION_IP("ConcurrencyLimitViolationIp"),
    CONCURRENCY_LIMIT_VIOLATION_SUBJ("ConcurrencyLimitViolationSubj"),
    DOES_NOT_EXIST("DoesNotExist"),
    ENTITLEMENT_VALIDATION_ERROR("EntitlementValidationError"),
    ENTITLEMENT_VALIDATION_HEAVY_TRAFFIC("EntitlementValidationHeavyTraffic"),
    EXPIRED("Expired"),
    EXPIRED_RESTRICTION("ExpiredRestriction"),
    FORMAT_NOT_AVAILABLE("FormatNotAvailable"),
    INVALID_AUTH_TOKEN("InvalidAuthToken"),
    IP_BLOCKED("IpBlocked"),
    GEO_LOCATION_BLOCKED("GeoLocationBlocked"),
    LICENSE_NOT_GRANTED("LicenseNotGranted"),
    NO_DOWNLOAD_URL("NoDownloadUrl"),
    NO_FILES("NoFiles"),
    NO_PUBLIC_URLS("NoPublicUrls"),
    NO_STREAMING_URL("NoStreamingUrl"),
    NOT_APPROVED("NotApproved"),
    NOT_AVAILABLE_RESTRICTION("NotAvailableRestriction"),
    NOT_YET_AVAILABLE("NotYetAvailable"),
    NOT_YET_AVAILABLE_RESTRICTION("NotYetAvailableRestriction"),
    HTTP_ERROR("HttpError"),
    UNKNOWN_ERROR("");

    companion object {
        // Stores the unrecognised raw value on the shared UNKNOWN_ERROR constant
        private fun unknown(rawValue: String) = UNKNOWN_ERROR.also { it.value = rawValue }
        /**
         * Matching is exact and case-sensitive: from("Expired") returns EXPIRED, but
         * from("expired") returns UNKNOWN_ERROR with value "expired".
         */
        fun from(rawValue: String): PlaybackErrorType {
            for (errorType in values()) {
                if (errorType.value == rawValue) {
                    return errorType
                }
            }
            // Reached only when no constant matched. The returned UNKNOWN_ERROR now holds
            // rawValue, so a later call with the same string matches it inside the loop.
            return unknown(rawValue)
        }
    }
}
