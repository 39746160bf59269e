/*
 * Label list whose text button, set up after the superclass constructor, first fires the back
 * button and then asks the attached InstaTextView to add new text.
 */
package com.miribex.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libsquare.R;

import org.obvivex.instatextview.labelview.ListLabelView;

public class ISListLabelView extends ListLabelView {
    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindLabelClick();
    }

    public ISListLabelView(Context context) {
        super(context);
        bindLabelClick();
    }

    /**
     * contentView must already exist when this runs, since findViewById is called on it without a
     * null check.
     */
    private void bindLabelClick(){
        View btn = contentView.findViewById(R.id.btn_label_text);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contentView != null){
                    View buttonBack = contentView.findViewById(R.id.button_back);
                    if(buttonBack != null){
                        // The back click runs first, so the label list closes before addText opens
                        // the editor. If there is no back button, no text is added.
                        buttonBack.performClick();
                        if(instaTextView != null){
                            instaTextView.addText();
                        }
                    }
                }
            }
        });
    }
}
