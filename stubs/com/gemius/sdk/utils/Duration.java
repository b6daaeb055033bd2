// Stand-in for com.gemius.sdk.utils.Duration of the vendor audience-measurement SDK (not served by any
// registry): an amount of a time unit.
package com.gemius.sdk.utils;

import java.util.concurrent.TimeUnit;

public final class Duration {
    private final long amount;
    private final TimeUnit timeUnit;

    private Duration(long amount, TimeUnit timeUnit) {
        this.amount = amount;
        this.timeUnit = timeUnit;
    }

    public static Duration of(long amount, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("timeUnit cannot be null");
        }
        return new Duration(amount, timeUnit);
    }

    public long getAmount() {
        return amount;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Duration)) return false;
        Duration other = (Duration) o;
        return timeUnit.toNanos(amount) == other.timeUnit.toNanos(other.amount);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timeUnit.toNanos(amount));
    }

    @Override
    public String toString() {
        return amount + " " + timeUnit.name().toLowerCase();
    }
}
