// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: BidInfo,
// the outcome of a demand fetch: its result code and the targeting keywords of the winning bid.
package org.prebid.mobile

class BidInfo(val resultCode: ResultCode, val targetingKeywords: Map<String, String>?)
