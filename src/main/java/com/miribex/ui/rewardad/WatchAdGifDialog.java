/*
 * A ConstraintLayout that inflates a caller-chosen layout and routes taps on two of its views to
 * two private handlers, both of which are empty. setLayout only stores the layout and view ids.
 * setupView then inflates the layout and attaches the click listeners, so setLayout must be called
 * first.
 */
package com.miribex.ui.rewardad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public class WatchAdGifDialog extends ConstraintLayout {
    Context context;
    View adView;
    int layoutResId;
    int firstButtonId;
    int secondButtonId;

    public WatchAdGifDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setupView() {

        // Uses the ids stored by setLayout. Calling this before setLayout leaves them at 0, and
        // inflation then fails.
        adView = LayoutInflater.from(context).inflate(layoutResId, this, true);
        // Both button ids must exist in the inflated layout, otherwise findViewById returns null
        // and setting the listener throws.
        adView.findViewById(firstButtonId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstButtonClick();
            }
        });
        adView.findViewById(secondButtonId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondButtonClick();
            }
        });
    }

    /**
     * Only records the ids; nothing is inflated until setupView runs.
     */
    public void setLayout(int layoutResId, int firstButtonId, int secondButtonId) {
        this.layoutResId = layoutResId;
        this.firstButtonId = firstButtonId;
        this.secondButtonId = secondButtonId;
    }

    private void onSecondButtonClick() {

    }

    private void onFirstButtonClick() {

    }


    public void setOnWatchAdGifDialogListener(WatchAdGifDialogListener listener) {


    }

    public interface WatchAdGifDialogListener {
    }
}
