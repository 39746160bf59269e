package com.miribex.libsquare;

import android.view.KeyEvent;

/**
 * A panel that can take a key press (back) before its screen does.
 */
public interface OnKeyDownHandler {
    boolean handleKeyDown(int keyCode, KeyEvent event);
}
