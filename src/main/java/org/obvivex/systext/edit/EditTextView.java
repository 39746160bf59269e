/*
 * Edit overlay that binds one TextDrawer at a time. setTextDrawer stores it, loads its text into
 * the field and raises the keyboard; after that, typing and colour taps write into that drawer and
 * redraw the preview. Every handler checks the stored drawer for null, so input before the first
 * setTextDrawer call changes nothing. Done and Cancel both hide the keyboard first and then report
 * to the listener; Done also passes the drawer along.
 */
package org.obvivex.systext.edit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.fonts.FontAdapter;
import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.systext.R;
import org.obvivex.systext.draw.TextDrawer;

/**
 * Edit overlay for one text: typing goes into the drawer live, the font grid and colour row set its
 * typeface and colour, Done commits and Cancel closes.
 */
public class EditTextView extends FrameLayout {
    /**
     * onTextCommitted receives the drawer last passed to setTextDrawer, or null if none was set
     * yet.
     */
    public interface EditingChangedListener {
        void onTextCommitted(TextDrawer drawer);

        void onEditClosed();
    }

    /**
     * One swatch per entry, laid out left to right in this order.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFFC107, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};

    private final EditText input;
    private final TextFixedView preview;
    /**
     * Shared by every handler below and set only in setTextDrawer.
     */
    private TextDrawer textDrawer;
    private EditingChangedListener listener;
    // true while the text being edited is a new one
    private boolean addFlag;

    // sampleText: the word each font row shows
    public EditTextView(Context context, String sampleText) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.systext_edit_text_view, this, true);
        preview = (TextFixedView) findViewById(R.id.text_surface_view);
        input = (EditText) findViewById(R.id.editText1);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setTextDrawer fills the field with the drawer's own text, which fires this
                // watcher; the equality check keeps that echo from being written back and redrawn.
                if (textDrawer != null && !s.toString().equals(textDrawer.getText())) {
                    textDrawer.setText(s.toString());
                    preview.invalidate();
                }
            }
        });

        FontAdapter fontAdapter = new FontAdapter(context, sampleText);
        // The preview is handed to the adapter as its target view.
        fontAdapter.setTargetView(preview);
        ((GridView) findViewById(R.id.font_list)).setAdapter(fontAdapter);

        LinearLayout colorRow = (LinearLayout) findViewById(R.id.color_grid);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textDrawer != null) {
                        textDrawer.setColor(color);
                        preview.invalidate();
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, so each of the seven swatches gets a
            // seventh of its width.
            colorRow.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        findViewById(R.id.confirm_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the listener runs, both here and on Cancel.
                dismiss();
                if (listener != null) {
                    listener.onTextCommitted(textDrawer);
                }
            }
        });
        findViewById(R.id.cancel_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onEditClosed();
                }
            }
        });
    }

    public void setEditingChangedListener(EditingChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Does the same as setTextDrawer.
     */
    public void startEditing(TextDrawer drawer) {
        setTextDrawer(drawer);
    }

    /**
     * Shows the overlay on the drawer and opens the keyboard. A new, empty text takes the size of
     * the edit field.
     */
    public void setTextDrawer(TextDrawer drawer) {
        textDrawer = drawer;
        // Only an empty, new text takes the field's size; a drawer with text keeps its own. For
        // example, a drawer with text "Hi" keeps its size, but an empty one gets
        // input.getTextSize().
        if (drawer.getText().length() == 0) {
            drawer.setTextSize(input.getTextSize());
        }
        preview.setTextDrawer(drawer);
        // Triggers afterTextChanged, which finds the texts equal and skips the write.
        input.setText(drawer.getText());
        // Puts the caret after the last character so typing appends.
        input.setSelection(input.getText().length());
        setVisibility(VISIBLE);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard is not shown.
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Only stored and returned here; the caller sets it and reads it back.
     */
    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public boolean isAddFlag() {
        return addFlag;
    }

    // Closes the keyboard.
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
