// Stand-in for com.branovex.android.network.RetryConfiguration of the vendor player SDK (not served by
// any registry): how often and how long apart failed manifest/segment requests are retried.
package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

public class RetryConfiguration implements Parcelable {
    public static final RetryConfiguration DEFAULT_VOD_CONFIGURATION = new RetryConfiguration(3, 1000);

    public final int maxAttempts;
    public final long delayMs;

    public RetryConfiguration(int maxAttempts, long delayMs) {
        this.maxAttempts = maxAttempts;
        this.delayMs = delayMs;
    }

    protected RetryConfiguration(Parcel in) {
        maxAttempts = in.readInt();
        delayMs = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxAttempts);
        dest.writeLong(delayMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RetryConfiguration> CREATOR = new Creator<RetryConfiguration>() {
        @Override
        public RetryConfiguration createFromParcel(Parcel in) {
            return new RetryConfiguration(in);
        }

        @Override
        public RetryConfiguration[] newArray(int size) {
            return new RetryConfiguration[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RetryConfiguration that = (RetryConfiguration) o;
        return maxAttempts == that.maxAttempts && delayMs == that.delayMs;
    }

    @Override
    public int hashCode() {
        return 31 * maxAttempts + Long.hashCode(delayMs);
    }

    @Override
    public String toString() {
        return "RetryConfiguration{maxAttempts=" + maxAttempts + ", delayMs=" + delayMs + '}';
    }
}
