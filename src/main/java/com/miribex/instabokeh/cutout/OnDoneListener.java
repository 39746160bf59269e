/*
 * Single no-argument callback signalling that some work has finished.
 */
package com.miribex.instabokeh.cutout;

/**
 * 回调
 */
public interface OnDoneListener {
    void onDone();
}
