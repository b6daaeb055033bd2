// Stand-in for com.branovex.sdk.debug.RateLimiter of the vendor player SDK's debug plugin (not served by
// any registry): the download rate limit DebugPlugin.getRateLimiter() exposes, in bits per second.
package com.branovex.sdk.debug;

public interface RateLimiter {
    long getLimitBps();

    void setLimitBps(long limitBps);
}
