/*
 * Shrinks the activity's content view to the visible window area when something covers more than a
 * quarter of the root height, and restores full height otherwise. A layout listener rechecks after
 * each layout pass and resizes only when the visible height changed.
 */
package ui.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {

    public static void attach(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    private View contentView;
    private int previousHeight;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardResizeHelper(Activity activity) {

        // Assumes the content frame's first child has FrameLayout layout params, as the cast below
        // requires.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustContentHeight() {
        int currentVisibleHeight = computeVisibleHeight();
        if (currentVisibleHeight != previousHeight) {
            int contentHeight = contentView.getRootView().getHeight();
            int keyboardHeight = contentHeight - currentVisibleHeight;
            // Example: root height 2000 and visible height 1200 give 800, which is over 500, so
            // the height becomes 1200; visible height 1900 gives 100 and restores 2000.
            if (keyboardHeight > (contentHeight / 4)) {
                contentParams.height = contentHeight - keyboardHeight;
            } else {
                contentParams.height = contentHeight;
            }
            contentView.requestLayout();
            // Storing the height keeps the layout pass that requestLayout triggers from resizing
            // again; the field starts at 0, so the first layout always adjusts.
            previousHeight = currentVisibleHeight;
        }
    }


}
