package org.obvivex.instatextview.online;

import android.content.Context;

import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.systext.draw.TextDrawer;

/**
 * Text layer whose texts are edited in the online panel (fonts, bubble, colour, shadow, outline)
 * instead of the plain editor.
 */
public class OnlineInstaTextView extends InstaTextView {
    private OnlineEditTextView onlineEditView;
    private boolean adding;

    public OnlineInstaTextView(Context context) {
        super(context);
    }

    /**
     * Both overrides route to the online panel instead of the plain editor.
     */
    @Override
    public void editText(TextDrawer drawer) {
        openEditor(drawer, false);
    }

    @Override
    public void editNewText(TextDrawer drawer) {
        openEditor(drawer, true);
    }

    private void openEditor(TextDrawer drawer, boolean add) {
        // Created once on first use and added last, so it lies over the stickers.
        if (onlineEditView == null) {
            onlineEditView = new OnlineEditTextView(getContext(), "Text");
            onlineEditView.setInstaTextView(this);
            addView(onlineEditView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Kept until finishText, which needs it to choose between adding a sticker and redrawing
        // the selected one.
        adding = add;
        freeEditClickView.setVisibility(INVISIBLE);
        onlineEditView.setVisibility(VISIBLE);
        onlineEditView.startEditing(drawer);
    }

    /** Done in the panel: a new text becomes a sticker, an edited one is redrawn. */
    public void finishText(TextDrawer drawer) {
        // Leaves the free-space view hidden; onHidden brings it back.
        onlineEditView.setVisibility(INVISIBLE);
        placeText(drawer, adding);
    }

    /** The panel was closed: taps on free space open the label list again. */
    public void onHidden() {
        freeEditClickView.setVisibility(VISIBLE);
    }

    public void refresh() {
        showTextView.invalidate();
    }
}
