/*
 * Pairs the audience and AdOcean tracking strategies so callers can read each one separately or
 * ask combined questions about both. strategySet builds the pair directly from two states, and
 * equality and hashing delegate to the two strategies.
 */
package com.gemius.sdk.internal.usertracking.strategy;

import java.util.Objects;

public class UserTrackingStrategySet {

    private final UserTrackingStrategy audienceUserTrackingStrategy;
    private final UserTrackingStrategy adOceanUserTrackingStrategy;

    public static UserTrackingStrategySet strategySet(UserTrackingState audienceUserTrackingState, UserTrackingState adOceanUserTrackingState) {
        return new UserTrackingStrategySet(
                new AudienceUserTrackingStrategy(audienceUserTrackingState),
                new AdOceanUserTrackingStrategy(adOceanUserTrackingState)
        );
    }

    public UserTrackingStrategySet(UserTrackingStrategy audienceUserTrackingStrategy, UserTrackingStrategy adOceanUserTrackingStrategy) {
        this.audienceUserTrackingStrategy = audienceUserTrackingStrategy;
        this.adOceanUserTrackingStrategy = adOceanUserTrackingStrategy;
    }

    public UserTrackingStrategy getAudienceUserTrackingStrategy() {
        return audienceUserTrackingStrategy;
    }

    public UserTrackingStrategy getAdOceanUserTrackingStrategy() {
        return adOceanUserTrackingStrategy;
    }

    /**
     * True only when neither state is NOT_YET_ESTABLISHED; for example ALLOWED with NOT_ALLOWED
     * counts as established, while isUserTrackingAllowed returns false for the same pair.
     */
    public boolean areAllStrategiesEstablished() {
        return audienceUserTrackingStrategy.getUserTrackingState() != UserTrackingState.NOT_YET_ESTABLISHED
                && adOceanUserTrackingStrategy.getUserTrackingState() != UserTrackingState.NOT_YET_ESTABLISHED;
    }

    /**
     * Both strategies must report tracking allowed; a single refusal makes the whole set refuse.
     */
    public boolean isUserTrackingAllowed() {
        return audienceUserTrackingStrategy.isUserTrackingAllowed() && adOceanUserTrackingStrategy.isUserTrackingAllowed();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserTrackingStrategySet that = (UserTrackingStrategySet) o;
        return Objects.equals(audienceUserTrackingStrategy, that.audienceUserTrackingStrategy) &&
                Objects.equals(adOceanUserTrackingStrategy, that.adOceanUserTrackingStrategy);
    }

    @Override
    public int hashCode() {
        return Objects.hash(audienceUserTrackingStrategy, adOceanUserTrackingStrategy);
    }
}
