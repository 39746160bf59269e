package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's error. The stand-in ads never fill: every load fails with NO_FILL.
 */
public class MaxError {
    public static final int NO_FILL = 204;

    public int getCode() {
        return NO_FILL;
    }

    public String getMessage() {
        return "No Fill";
    }
}
