package com.garnobex.ai.utis;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on a click only when the last one it passed is at least the given
 * number of milliseconds old.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private final int minClickDelayTime;
    private long lastClickTime;

    public NoDoubleClickListener(int minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click has passed yet. Dropped clicks don't move the mark: with 500, clicks at
        // 1000, 1400 and 1500 pass the first and the last.
        if (lastClickTime == 0 || now - lastClickTime >= minClickDelayTime) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
