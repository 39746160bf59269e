package com.miribex.instabokeh.cutout.util;

/**
 * Where an effect resource is loaded from.
 */
public enum CutEffectResType {
    /**
     * 在asset中 assets
     */
    ASSETS,

    /**
     * 在线存储 online
     */
    ONLINE
}
