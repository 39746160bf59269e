/*
 * Label list view that gives its btn_label_text child an empty click handler in both constructors,
 * once the parent constructor has built the contents.
 */
package com.miribex.libsquare.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libsquare.R;

import org.obvivex.instatextview.labelview.ListLabelView;

public class ISListLabelView extends ListLabelView {
    public ISListLabelView(Context context) {
        super(context);
        setupListeners();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    /**
     * findViewById depends on the parent constructor having already inflated the button.
     */
    private void setupListeners() {
        findViewById(R.id.btn_label_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes the click without any further action
            }
        });
    }
}
