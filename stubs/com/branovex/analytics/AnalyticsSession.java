// Stand-in for com.branovex.analytics.AnalyticsSession of the vendor player SDK (not served by any
// registry): an analytics session the app hands to the player controller; the lifecycle delegate stops it.
package com.branovex.analytics;

public interface AnalyticsSession {
    void stop();
}
