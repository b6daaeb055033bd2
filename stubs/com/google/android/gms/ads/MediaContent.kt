// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): MediaContent of a native ad (no member is called).
package com.google.android.gms.ads

interface MediaContent
