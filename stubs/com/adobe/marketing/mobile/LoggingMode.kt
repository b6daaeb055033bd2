// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: LoggingMode.
package com.adobe.marketing.mobile

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }
