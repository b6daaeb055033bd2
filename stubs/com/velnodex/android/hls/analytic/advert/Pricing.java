// Stand-in for com.velnodex.android.hls.analytic.advert.Pricing of the vendor ad-analytics SDK (not served
// by any registry): a VAST pricing element.
package com.velnodex.android.hls.analytic.advert;

public class Pricing {
    private final String value;
    private final String currency;
    private final String model;

    public Pricing(String value, String currency, String model) {
        this.value = value;
        this.currency = currency;
        this.model = model;
    }

    @Override
    public String toString() {
        return model + " " + value + " " + currency;
    }
}
