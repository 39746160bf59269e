package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for a GIF view library that is not served here. The app only shows and hides it, so it
 * is a plain View.
 */
public class GifView extends View {
    /**
     * This view draws nothing, unlike the library's view, which plays a GIF.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
