package org.obvivex.instatextview.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same preview under the name FontAdapter3 targets.
 */
public class TextFixedView3 extends TextFixedView {
    /**
     * Adds nothing to TextFixedView; both constructors only pass their arguments on.
     */
    public TextFixedView3(Context context) {
        super(context);
    }

    public TextFixedView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
