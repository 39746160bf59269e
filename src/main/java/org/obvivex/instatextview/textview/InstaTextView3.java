package org.obvivex.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same text view under a second name; its typeface list is InstaTextView's.
 */
public class InstaTextView3 extends InstaTextView {
    /**
     * Adds nothing to InstaTextView; the static typeface list is the same one.
     */
    public InstaTextView3(Context context) {
        super(context);
    }

    public InstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
