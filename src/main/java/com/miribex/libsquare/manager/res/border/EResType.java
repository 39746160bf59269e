package com.miribex.libsquare.manager.res.border;

/** Where a border's images are read from. */
public enum EResType {
    /**
     * The only source; border images are read from assets.
     */
    ASSET
}
