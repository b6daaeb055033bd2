/*
 * Holds the timeouts and retry settings for network requests, split by the kind of data fetched:
 * manifests, segments, DRM license and provisioning requests, and DASH callbacks. An instance
 * comes from the no-argument constructor (all defaults), from the Builder, or from a Parcel. The
 * Builder's field initializers mirror the no-argument constructor, so new Builder().get() equals
 * new NetworkConfiguration() as long as the drain default is not changed in between. Callers pass
 * a Request data type to readTimeoutMs or connectionTimeoutMs to pick the matching value. All
 * fields are final, so changing a setting means copying through Builder(NetworkConfiguration),
 * adjusting, and calling get().
 */
package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

public class NetworkConfiguration implements Parcelable {
    /**
     * Lets Parcel recreate instances, for example through readParcelable; it delegates to the
     * Parcel constructor, so fields are read in the order writeToParcel wrote them.
     */
    public static final Creator<NetworkConfiguration> CREATOR = new Creator<NetworkConfiguration>() {
        @Override
        public NetworkConfiguration createFromParcel(Parcel source) {
            return new NetworkConfiguration(source);
        }

        @Override
        public NetworkConfiguration[] newArray(int size) {
            return new NetworkConfiguration[size];
        }
    };
    /**
     * 8 * 1000 gives 8000 ms, the default connect timeout for manifests, segments and DASH
     * callbacks.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;
    /**
     * The three DRM defaults share the value -1, which is stored as is and handed back unchanged
     * by readTimeoutMs and connectionTimeoutMs for DRM request types; nothing in this class
     * interprets it.
     */
    public static final int DEFAULT_DRM_ACQUISITION_TIMEOUT_MILLIS = -1;
    public static final int DEFAULT_DRM_CONNECT_TIMEOUT_MILLIS = -1;
    public static final int DEFAULT_DRM_READ_TIMEOUT_MILLIS = -1;
    /**
     * Unlike the other defaults this one is not final, and it is read when an instance or Builder
     * is constructed, so assigning it changes the drain timeout of every later default instance
     * and every Builder created afterwards, but not of existing ones.
     */
    public static int DEFAULT_DRAIN_CONNECTION_TIMEOUT_MS = 100;
    /**
     * Each public field is final and set once by one of the three constructors; the per-type
     * getters below choose among them.
     */
    public final int segmentsConnectionTimeoutMs;
    public final int manifestConnectionTimeoutMs;
    public final int manifestReadTimeoutMs;
    public final int segmentsReadTimeoutMs;
    public final RetryConfiguration segmentsRetryConfiguration;
    public final RetryConfiguration manifestRetryConfiguration;
    public final int drainConnectionTimeoutMs;
    public final int drmConnectionTimeoutMs;
    public final int drmReadTimeoutMs;
    public final int drmAcquisitionTimeoutMs;
    public final int dashCallbackConnectionTimeoutMs;
    public final int dashCallbackReadTimeoutMs;

    /**
     * Produces the same values as a Builder with no setter calls, so a new field needs its default
     * added in both places.
     */
    public NetworkConfiguration() {
        segmentsConnectionTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        manifestConnectionTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        manifestReadTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
        segmentsReadTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
        manifestRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;
        segmentsRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;
        drainConnectionTimeoutMs = DEFAULT_DRAIN_CONNECTION_TIMEOUT_MS;
        drmConnectionTimeoutMs = DEFAULT_DRM_CONNECT_TIMEOUT_MILLIS;
        drmReadTimeoutMs = DEFAULT_DRM_READ_TIMEOUT_MILLIS;
        drmAcquisitionTimeoutMs = DEFAULT_DRM_ACQUISITION_TIMEOUT_MILLIS;
        dashCallbackConnectionTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        dashCallbackReadTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
    }

    /**
     * Copies the Builder's current values; later changes to the Builder do not affect this
     * instance.
     */
    private NetworkConfiguration(Builder builder) {
        this.manifestRetryConfiguration = builder.manifestRetryConfiguration;
        this.segmentsRetryConfiguration = builder.segmentsRetryConfiguration;
        this.manifestReadTimeoutMs = builder.manifestReadTimeoutMs;
        this.segmentsReadTimeoutMs = builder.segmentsReadTimeoutMs;
        this.manifestConnectionTimeoutMs = builder.manifestConnectionTimeoutMs;
        this.segmentsConnectionTimeoutMs = builder.segmentsConnectionTimeoutMs;
        this.drainConnectionTimeoutMs = builder.drainConnectionTimeoutMs;
        this.drmConnectionTimeoutMs = builder.drmConnectionTimeoutMs;
        this.drmReadTimeoutMs = builder.drmReadTimeoutMs;
        this.drmAcquisitionTimeoutMs = builder.drmAcquisitionTimeoutMs;
        this.dashCallbackConnectionTimeoutMs = builder.dashCallbackConnectionTimeoutMs;
        this.dashCallbackReadTimeoutMs = builder.dashCallbackReadTimeoutMs;
    }

    /**
     * Reads in exactly the order writeToParcel writes: four ints, two parcelables, then six ints.
     * Adding, removing or reordering a field on one side without the other shifts every later read
     * and yields wrong values.
     */
    NetworkConfiguration(Parcel source) {
        this.segmentsConnectionTimeoutMs = source.readInt();
        this.segmentsReadTimeoutMs = source.readInt();
        this.manifestConnectionTimeoutMs = source.readInt();
        this.manifestReadTimeoutMs = source.readInt();
        // The class loader of this class is used to locate the RetryConfiguration class while
        // unparceling.
        this.segmentsRetryConfiguration = source.readParcelable(NetworkConfiguration.class.getClassLoader());
        this.manifestRetryConfiguration = source.readParcelable(NetworkConfiguration.class.getClassLoader());
        this.drainConnectionTimeoutMs = source.readInt();
        this.drmConnectionTimeoutMs = source.readInt();
        this.drmReadTimeoutMs = source.readInt();
        this.drmAcquisitionTimeoutMs = source.readInt();
        this.dashCallbackConnectionTimeoutMs = source.readInt();
        this.dashCallbackReadTimeoutMs = source.readInt();
    }

    /**
     * Maps a Request data type to its read timeout; DRM license and DRM provisioning requests
     * share one value.
     */
    public int readTimeoutMs(int dataType) {
        switch (dataType) {
            case Request.DATA_TYPE_MANIFEST:
                return manifestReadTimeoutMs;
            case Request.DATA_TYPE_DRM_LICENSE:
            case Request.DATA_TYPE_DRM_PROVISION:
                return drmReadTimeoutMs;
            case Request.DATA_TYPE_DASH_CALLBACK:
                return dashCallbackReadTimeoutMs;
            // DATA_TYPE_SEGMENT, DATA_TYPE_OTHER and any unrecognised value fall through to the
            // segment timeout, so a new request type gets the segment value until it has its own
            // case. For example, readTimeoutMs(Request.DATA_TYPE_OTHER) returns
            // segmentsReadTimeoutMs, 8000 by default.
            default:
                return segmentsReadTimeoutMs;
        }
    }  

    /**
     * Same mapping as readTimeoutMs but over the connection timeouts; keeping the two switches
     * aligned ensures a type takes its read and connect values from the same group.
     */
    public int connectionTimeoutMs(int dataType) {
        switch (dataType) {
            case Request.DATA_TYPE_MANIFEST:
                return manifestConnectionTimeoutMs;
            case Request.DATA_TYPE_DRM_LICENSE:
            case Request.DATA_TYPE_DRM_PROVISION:
                return drmConnectionTimeoutMs;
            case Request.DATA_TYPE_DASH_CALLBACK:
                return dashCallbackConnectionTimeoutMs;
            default:
                return segmentsConnectionTimeoutMs;
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the layout read back by the Parcel constructor; the retry
     * configurations are written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.segmentsConnectionTimeoutMs);
        dest.writeInt(this.segmentsReadTimeoutMs);
        dest.writeInt(this.manifestConnectionTimeoutMs);
        dest.writeInt(this.manifestReadTimeoutMs);
        dest.writeParcelable(this.segmentsRetryConfiguration, 0);
        dest.writeParcelable(this.manifestRetryConfiguration, 0);
        dest.writeInt(this.drainConnectionTimeoutMs);
        dest.writeInt(this.drmConnectionTimeoutMs);
        dest.writeInt(this.drmReadTimeoutMs);
        dest.writeInt(this.drmAcquisitionTimeoutMs);
        dest.writeInt(this.dashCallbackConnectionTimeoutMs);
        dest.writeInt(this.dashCallbackReadTimeoutMs);
    }

    /**
     * Folds the fields in with the usual multiply-by-31 step, starting from 0, and uses 0 for a
     * null retry configuration. With defaults the first step yields 8000 (31 * 0 + 8000) and the
     * second 31 * 8000 + 8000 = 256000; int overflow simply wraps. Every field compared in equals
     * is included, so equal objects hash equally.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Integer.valueOf(segmentsConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(segmentsReadTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(manifestConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(manifestReadTimeoutMs).hashCode();
        result = 31 * result + (segmentsRetryConfiguration != null ? segmentsRetryConfiguration.hashCode() : 0);
        result = 31 * result + (manifestRetryConfiguration != null ? manifestRetryConfiguration.hashCode() : 0);
        result = 31 * result + Integer.valueOf(drainConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmReadTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmAcquisitionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(dashCallbackConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(dashCallbackReadTimeoutMs).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a
        // NetworkConfiguration even with identical values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NetworkConfiguration other = (NetworkConfiguration) o;

        if (segmentsConnectionTimeoutMs != other.segmentsConnectionTimeoutMs) return false;
        if (segmentsReadTimeoutMs != other.segmentsReadTimeoutMs) return false;
        if (manifestConnectionTimeoutMs != other.manifestConnectionTimeoutMs) return false;
        if (manifestReadTimeoutMs != other.manifestReadTimeoutMs) return false;


        // Util.areEqual treats two nulls as equal and otherwise defers to
        // RetryConfiguration.equals.
        if (!Util.areEqual(segmentsRetryConfiguration, other.segmentsRetryConfiguration))
            return false;
        if (!Util.areEqual(manifestRetryConfiguration, other.manifestRetryConfiguration))
            return false;

        if (drainConnectionTimeoutMs != other.drainConnectionTimeoutMs) return false;
        if (drmConnectionTimeoutMs != other.drmConnectionTimeoutMs) return false;
        if (drmReadTimeoutMs != other.drmReadTimeoutMs) return false;
        if (drmAcquisitionTimeoutMs != other.drmAcquisitionTimeoutMs) return false;

        if (dashCallbackConnectionTimeoutMs != other.dashCallbackConnectionTimeoutMs) return false;
        if (dashCallbackReadTimeoutMs != other.dashCallbackReadTimeoutMs) return false;

        return true;
    }

    /**
     * Field order here is for readability only and differs from the parcel order.
     */
    @Override
    public String toString() {
        return "NetworkConfiguration{" +
        "manifestConnectionTimeoutMs=" + manifestConnectionTimeoutMs +
        ", segmentsConnectionTimeoutMs=" + segmentsConnectionTimeoutMs +
        ", manifestReadTimeoutMs=" + manifestReadTimeoutMs +
        ", segmentsReadTimeoutMs=" + segmentsReadTimeoutMs +
        ", drainConnectionTimeoutMs=" + drainConnectionTimeoutMs +
        ", manifestRetryConfiguration=" + manifestRetryConfiguration +
        ", segmentsRetryConfiguration=" + segmentsRetryConfiguration +
        ", drmConnectionTimeoutMs=" + drmConnectionTimeoutMs +
        ", drmReadTimeoutMs=" + drmReadTimeoutMs +
        ", drmAcquisitionTimeoutMs=" + drmAcquisitionTimeoutMs +
        ", dashCallbackConnectionTimeoutMs=" + dashCallbackConnectionTimeoutMs +
        ", dashCallbackReadTimeoutMs=" + dashCallbackReadTimeoutMs +
        '}';
    }

    /**
     * Starts from the same defaults as the no-argument constructor, or from a copy of an existing
     * instance, lets setters override single values, and creates a new NetworkConfiguration on
     * each get(). Setters return the Builder for chaining; timeouts are not range-checked, only
     * retry configurations are checked for null.
     */
    public static class Builder {
        private int segmentsConnectionTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        private int manifestConnectionTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        private int segmentsReadTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
        private int manifestReadTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
        private RetryConfiguration segmentsRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;
        private RetryConfiguration manifestRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;
        /**
         * Read from the mutable static default when the Builder is constructed, not when get() is
         * called.
         */
        private int drainConnectionTimeoutMs = DEFAULT_DRAIN_CONNECTION_TIMEOUT_MS;
        private int drmConnectionTimeoutMs = DEFAULT_DRM_CONNECT_TIMEOUT_MILLIS;
        private int drmReadTimeoutMs = DEFAULT_DRM_READ_TIMEOUT_MILLIS;
        private int drmAcquisitionTimeoutMs = DEFAULT_DRM_ACQUISITION_TIMEOUT_MILLIS;
        private int dashCallbackConnectionTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        private int dashCallbackReadTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;

        public Builder() {

        }

        /**
         * Copies every field, so get() without further calls yields an instance equal to the given
         * one; a null argument throws NullPointerException on the first field access.
         */
        public Builder(NetworkConfiguration configuration) {
            this.segmentsConnectionTimeoutMs = configuration.segmentsConnectionTimeoutMs;
            this.manifestConnectionTimeoutMs = configuration.manifestConnectionTimeoutMs;
            this.segmentsReadTimeoutMs = configuration.segmentsReadTimeoutMs;
            this.manifestReadTimeoutMs = configuration.manifestReadTimeoutMs;
            this.segmentsRetryConfiguration = configuration.segmentsRetryConfiguration;
            this.manifestRetryConfiguration = configuration.manifestRetryConfiguration;
            this.drainConnectionTimeoutMs = configuration.drainConnectionTimeoutMs;
            this.drmConnectionTimeoutMs = configuration.drmConnectionTimeoutMs;
            this.drmReadTimeoutMs = configuration.drmReadTimeoutMs;
            this.drmAcquisitionTimeoutMs = configuration.drmAcquisitionTimeoutMs;
            this.dashCallbackConnectionTimeoutMs = configuration.dashCallbackConnectionTimeoutMs;
            this.dashCallbackReadTimeoutMs = configuration.dashCallbackReadTimeoutMs;
        }

        /**
         * Sets the segment and manifest retry settings together; a later
         * segmentsRetryConfiguration or manifestRetryConfiguration call overrides one side, while
         * calling this afterwards overwrites both, so call order matters.
         */
        public Builder retryConfiguration(RetryConfiguration segmentConfiguration) {
            Objects.requireNonNull(segmentConfiguration, "NULL retry configuration is not permitted");
            this.segmentsRetryConfiguration = segmentConfiguration;
            this.manifestRetryConfiguration = segmentConfiguration;
            return this;
        }

        public Builder segmentsRetryConfiguration(RetryConfiguration configuration) {
            Objects.requireNonNull(configuration, "NULL retry configuration is not permitted");
            this.segmentsRetryConfiguration = configuration;
            return this;
        }

        public Builder manifestRetryConfiguration(RetryConfiguration configuration) {
            Objects.requireNonNull(configuration, "NULL retry configuration is not permitted");
            this.manifestRetryConfiguration = configuration;
            return this;
        }

        /**
         * Covers only segments and manifests; DRM and DASH callback connection timeouts keep their
         * own values and need their own setters.
         */
        public Builder connectionTimeoutMs(int connectionTimeoutMs) {
            this.segmentsConnectionTimeoutMs = connectionTimeoutMs;
            this.manifestConnectionTimeoutMs = connectionTimeoutMs;
            return this;
        }

        public Builder segmentsConnectionTimeoutMs(int connectionTimeoutMs) {
            this.segmentsConnectionTimeoutMs = connectionTimeoutMs;
            return this;
        }

        public Builder manifestConnectionTimeoutMs(int connectionTimeoutMs) {
            this.manifestConnectionTimeoutMs = connectionTimeoutMs;
            return this;
        }

        public Builder drmConnectionTimeoutMs(int drmConnectionTimeoutMs) {
            this.drmConnectionTimeoutMs = drmConnectionTimeoutMs;
            return this;
        }

        public Builder dashCallbackConnectionTimeoutMs(int dashCallbackConnectionTimeoutMs) {
            this.dashCallbackConnectionTimeoutMs = dashCallbackConnectionTimeoutMs;
            return this;
        }

        /**
         * Like connectionTimeoutMs, this sets only the segment and manifest read timeouts.
         */
        public Builder readTimeoutMs(int readTimeoutMs) {
            this.segmentsReadTimeoutMs = readTimeoutMs;
            this.manifestReadTimeoutMs = readTimeoutMs;
            return this;
        }

        public Builder segmentsReadTimeoutMs(int readTimeoutMs) {
            this.segmentsReadTimeoutMs = readTimeoutMs;
            return this;
        }

        public Builder manifestReadTimeoutMs(int readTimeoutMs) {
            this.manifestReadTimeoutMs = readTimeoutMs;
            return this;
        }

        public Builder drmReadTimeoutMs(int drmReadTimeoutMs) {
            this.drmReadTimeoutMs = drmReadTimeoutMs;
            return this;
        }

        public Builder dashCallbackReadTimeoutMs(int dashCallbackReadTimeoutMs) {
            this.dashCallbackReadTimeoutMs = dashCallbackReadTimeoutMs;
            return this;
        }

        public Builder drmAcquisitionTimeoutMs(int drmAcquisitionTimeoutMs) {
            this.drmAcquisitionTimeoutMs = drmAcquisitionTimeoutMs;
            return this;
        }

        public Builder drainConnectionTimeoutMs(int drainConnectionTimeoutMs) {
            this.drainConnectionTimeoutMs = drainConnectionTimeoutMs;
            return this;
        }

        /**
         * Each call builds a new instance from the current values, so the Builder can be changed
         * and reused for further configurations.
         */
        public NetworkConfiguration get() {
            return new NetworkConfiguration(this);
        }

    }
}
