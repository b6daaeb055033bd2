// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: api.data.InitializationStatus.
package org.prebid.mobile.api.data

enum class InitializationStatus { SUCCEEDED, SERVER_STATUS_WARNING, FAILED }
