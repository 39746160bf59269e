package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad. Stand-in ads never fill, so none is made.
 */
public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();
}
