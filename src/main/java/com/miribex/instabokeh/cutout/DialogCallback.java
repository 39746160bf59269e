/*
 * Reports that the reward dialog closed and whether the effect should be applied.
 */
package com.miribex.instabokeh.cutout;

public  interface DialogCallback {
    void onDialogClosed(boolean applied);
}
