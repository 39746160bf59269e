package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's reward. Stand-in ads never fill, so none is granted.
 */
public interface MaxReward {
}
