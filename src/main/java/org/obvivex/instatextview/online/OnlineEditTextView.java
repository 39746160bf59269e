/*
 * Full-screen text editing overlay. It inflates a layout holding an editable text view and a
 * bottom bar of five buttons, and every button except the finish button first calls hideAllPanels
 * and then opens one thing: the keyboard, the font list, the background panel or the basic style
 * panel. startEditing loads a TextDrawer into the edit view, raises the keyboard and syncs every
 * control through refreshValues. finishEditing detaches the drawer and passes it to the
 * OnlineInstaTextView, which must be set through setInstaTextView beforehand. The keyboardShown
 * flag and the selected state of the button images are shared by all click handlers and decide
 * whether a click acts. onSizeChanged compares each height with the first one measured to size the
 * panel area to the space the keyboard covers.
 */
package org.obvivex.instatextview.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import background.BackgroundAdapter;

import app.fonts.FontAdapter;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.systext.draw.TextDrawer;
import org.obvivex.instatextview.utils.SelectorImageView;

import display.DensityUtil;

public class OnlineEditTextView extends FrameLayout {
    /**
     * Passed to the FontAdapter in initFontList, so the constructor must assign it before
     * initViews runs.
     */
    private String text;
    private FrameLayout editLayout;
    private FrameLayout basicLayout;
    private FrameLayout listLayout;
    View rootView;
    private LinearLayout bottomKey;
    private LinearLayout bottomTypeface;
    private LinearLayout bottomBubble;
    private LinearLayout bottomBasic;
    private LinearLayout bottomFinish;
    private SelectorImageView keyImage;
    private SelectorImageView typefaceImage;
    private SelectorImageView bubbleImage;
    private SelectorImageView basicImage;
    private SelectorImageView finishImage;
    private ListView fontList;
    private FontAdapter fontAdapter;
    private TextFixedView editText;
    private InputMethodManager inputMethodManager;
    /**
     * Starts true and is reset by hideAllPanels. The finish button and onSizeChanged read it to
     * tell whether the keyboard is meant to be up.
     */
    private boolean keyboardShown = true;
    private OnlineInstaTextView instaTextView;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view.
     */
    private Handler handler = new Handler();
    private OnlineBasicShadowView basicShadowView;
    private OnlineBasicColorView basicColorView;
    private OnlineBasicStokeView basicStrokeView;
    private SelectorImageView shadowImage;
    private SelectorImageView colorImage;
    private SelectorImageView strokeImage;
    /**
     * Zero means no size has been measured yet. The first height onSizeChanged sees is kept as the
     * height without the keyboard.
     */
    private int initialHeight = 0;
    /**
     * Stays false until the first posted layout pass runs, so that pass never triggers
     * refreshInstaText.
     */
    private boolean layoutReady = false;
    private RelativeLayout bgLayout;
    private SeekBar bgTransparencySeekBar;

    public OnlineEditTextView(Context context, String text) {
        super(context);
        this.text = text;
        initViews();
    }

    /**
     * Wires three mutually exclusive tabs (shadow, colour, stroke) over their panels, starting
     * with colour selected and shown. Each click handler selects one tab, makes only its panel
     * visible and paints it grey 233 while the other two get the lighter 250. It reads editText,
     * so initViews must find that view before calling this.
     */
    private void setupBasicPanel() {
        basicLayout = (FrameLayout) rootView.findViewById(R.id.text_basic_layout);

        final LinearLayout shadowLayout = (LinearLayout) rootView
                .findViewById(R.id.basic_shadow);
        final LinearLayout colorLayout = (LinearLayout) rootView
                .findViewById(R.id.basic_color);
        final LinearLayout strokeLayout = (LinearLayout) rootView
                .findViewById(R.id.basic_stoke);
        basicShadowView = (OnlineBasicShadowView) rootView.findViewById(R.id.basic_shadow_layout);
        basicColorView = (OnlineBasicColorView) rootView.findViewById(R.id.basic_color_layout);
        basicStrokeView = (OnlineBasicStokeView) rootView.findViewById(R.id.basic_stoke_layout);

        basicShadowView.setTextFixedView(editText);

        shadowImage = (SelectorImageView) rootView.findViewById(R.id.img_text_basic_shadow);
        colorImage = (SelectorImageView) rootView.findViewById(R.id.img_text_basic_color);
        strokeImage = (SelectorImageView) rootView.findViewById(R.id.img_text_basic_stoke);

        colorLayout.setSelected(true);
        colorLayout.setBackgroundColor(Color.rgb(233, 233, 233));
        basicColorView.setVisibility(View.VISIBLE);
        shadowLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                colorLayout.setSelected(false);
                strokeLayout.setSelected(false);
                shadowLayout.setSelected(true);
                basicShadowView.setVisibility(View.VISIBLE);
                basicColorView.setVisibility(View.INVISIBLE);
                basicStrokeView.setVisibility(View.INVISIBLE);

                shadowLayout.setBackgroundColor(Color.rgb(233, 233, 233));
                strokeLayout.setBackgroundColor(Color.rgb(250, 250, 250));
                colorLayout.setBackgroundColor(Color.rgb(250, 250, 250));
            }
        });
        colorLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                colorLayout.setSelected(true);
                strokeLayout.setSelected(false);
                shadowLayout.setSelected(false);
                basicShadowView.setVisibility(View.INVISIBLE);
                basicColorView.setVisibility(View.VISIBLE);
                basicStrokeView.setVisibility(View.INVISIBLE);

                colorLayout.setBackgroundColor(Color.rgb(233, 233, 233));
                strokeLayout.setBackgroundColor(Color.rgb(250, 250, 250));
                shadowLayout.setBackgroundColor(Color.rgb(250, 250, 250));
            }
        });
        strokeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                colorLayout.setSelected(false);
                strokeLayout.setSelected(true);
                shadowLayout.setSelected(false);
                basicShadowView.setVisibility(View.INVISIBLE);
                basicColorView.setVisibility(View.INVISIBLE);
                basicStrokeView.setVisibility(View.VISIBLE);

                strokeLayout.setBackgroundColor(Color.rgb(233, 233, 233));
                colorLayout.setBackgroundColor(Color.rgb(250, 250, 250));
                shadowLayout.setBackgroundColor(Color.rgb(250, 250, 250));
            }
        });

        // Each style panel receives the edit view so its controls can change the text being
        // edited.
        basicShadowView.setFixedView(editText);
        basicColorView.setColorListener(editText);
        basicStrokeView.setFixedView(editText);

    }

    /**
     * Pushes the current drawer's font, background alpha and style values into the controls. The
     * seek bar shows transparency, so an alpha of 200 sets progress 55. It needs a drawer already
     * set on editText and a live fontAdapter, which is why only startEditing calls it, after
     * setTextDrawer.
     */
    private void refreshValues() {
        fontAdapter.setSelectedFont(editText.getTextDrawer().getFontName());
        bgTransparencySeekBar.setProgress(255 - editText.getBgAlpha());

        basicShadowView.refresh();
        basicColorView.refresh();
        basicStrokeView.refresh();
    }

    private void initFontList() {
        fontAdapter = new FontAdapter(getContext(), text);
        fontAdapter.setTargetView(editText);
        fontList.setAdapter(fontAdapter);
    }

    /**
     * Order matters here. editText and the bottom buttons are found first, then the listeners are
     * attached. The font list, the basic panel and the background panel are built next, because
     * they hand editText on. The inflated tree is added to this view last. bgLayout is only
     * assigned in initBgPanel, which is fine because hideAllPanels reads it only when a click
     * arrives.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.text_online_edit_text_view, null);

        editLayout = (FrameLayout) rootView.findViewById(R.id.edit_layout);
        listLayout = (FrameLayout) rootView.findViewById(R.id.list_layout);
        bottomKey = (LinearLayout) rootView.findViewById(R.id.bottom_key);
        bottomTypeface = (LinearLayout) rootView.findViewById(R.id.bottom_typeface);
        bottomBubble = (LinearLayout) rootView.findViewById(R.id.bottom_bubble);
        bottomBasic = (LinearLayout) rootView.findViewById(R.id.bottom_basic);
        bottomFinish = (LinearLayout) rootView.findViewById(R.id.bottom_finish);

        fontList = (ListView) rootView.findViewById(R.id.font_list);

        editText = (TextFixedView) rootView.findViewById(R.id.editText1);
        keyImage = (SelectorImageView) rootView.findViewById(R.id.image_key);
        keyImage.setImgPath("text/text_ui/insta_text_key.png");
        keyImage.setImgPressedPath("text/text_ui/insta_text_key1.png");
        keyImage.loadImages();

        typefaceImage = (SelectorImageView) rootView.findViewById(R.id.image_typeface);
        typefaceImage.setImgPath("text/text_ui/insta_text_typeface.png");
        typefaceImage.setImgPressedPath("text/text_ui/insta_text_typeface1.png");
        typefaceImage.loadImages();

        bubbleImage = (SelectorImageView) rootView.findViewById(R.id.image_bubble);
        bubbleImage.setImgPath("text/text_ui/insta_text_bubble.png");
        bubbleImage.setImgPressedPath("text/text_ui/insta_text_bubble1.png");
        bubbleImage.loadImages();

        basicImage = (SelectorImageView) rootView.findViewById(R.id.image_basic);
        basicImage.setImgPath("text/text_ui/insta_text_basic.png");
        basicImage.setImgPressedPath("text/text_ui/insta_text_basic1.png");
        basicImage.loadImages();

        finishImage = (SelectorImageView) rootView.findViewById(R.id.image_finish);
        finishImage.setImgPath("text/text_ui/insta_text_done.png");
        finishImage.loadImages();
        // The finish image gets no pressed path, unlike the other four buttons.
        finishImage.setTouchFlag(false);

        inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        bottomKey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking a button whose image is already selected does nothing, so a second tap
                // on the active button keeps its panel open.
                if (!keyImage.isSelected()) {
                    hideAllPanels();
                    inputMethodManager
                            .showSoftInput(editText, 0);
                    keyboardShown = true;
                    keyImage.setSelected(true);

                    // The caret shows only while the keyboard is active. The other three panel
                    // buttons switch it off.
                    if (!editText.isShowCaretFlag()) {
                        editText.setShowCaretFlag(true);
                    }
                }
            }
        });

        bottomTypeface.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!typefaceImage.isSelected()) {
                    hideAllPanels();
                    fontList.setVisibility(View.VISIBLE);
                    typefaceImage.setSelected(true);

                    if (editText.isShowCaretFlag()) {
                        editText.setShowCaretFlag(false);
                    }
                }
            }
        });

        bottomFinish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With the keyboard up and its button active, the first press of finish does not
                // finish. hideAllPanels clears every selection, so the following performClick on
                // the basic button passes its guard and opens the style panel. A later press, with
                // the keyboard down, calls finishEditing.
                if (keyboardShown == true && keyImage.isSelected()) {
                    hideAllPanels();
                    bottomBasic.performClick();
                } else {
                    finishEditing(editText.getTextDrawer());
                }
            }
        });
        bottomBasic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!basicImage.isSelected()) {
                    hideAllPanels();
                    // Unlike the other panels, this one becomes visible only in a later message on
                    // the handler, after the keyboard hide request in hideAllPanels has been
                    // issued.
                    showViewLater(basicLayout);

                    basicImage.setSelected(true);

                    if (editText.isShowCaretFlag()) {
                        editText.setShowCaretFlag(false);
                    }
                }
            }
        });

        bottomBubble.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!bubbleImage.isSelected()) {
                    hideAllPanels();
                    bgLayout.setVisibility(View.VISIBLE);

                    bubbleImage.setSelected(true);

                    if (editText.isShowCaretFlag()) {
                        editText.setShowCaretFlag(false);
                    }
                }
            }
        });

        // Until a keyboard-driven resize arrives, the edit area takes the full screen size.
        // onSizeChanged later replaces these params with the measured size.
        android.widget.LinearLayout.LayoutParams l1 = new android.widget.LinearLayout.LayoutParams(
                DensityUtil.getScreenWidth(getContext()), DensityUtil.getScreenHeight(getContext()));
        editLayout.setLayoutParams(l1);

        initFontList();
        setupBasicPanel();

        initBgPanel();
        this.addView(rootView);

    }

    /**
     * Builds the background panel: a grid of backgrounds and a seek bar for background
     * transparency. The BackgroundAdapter is both the grid's adapter and its item click listener,
     * so picking a cell goes straight to editText.
     */
    private void initBgPanel() {
        bgLayout = (RelativeLayout) this.rootView.findViewById(R.id.bg_layout);
        GridView bgList = (GridView) this.rootView.findViewById(R.id.bg_list);
        bgTransparencySeekBar = (SeekBar) this.rootView.findViewById(R.id.seekbar_bg_transparency);
        bgTransparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // the seek bar shows transparency, the text view takes alpha
                editText.setBgAlpha(255 - progress);
                // Progress 0 gives alpha 255, a fully opaque background, and progress 255 gives
                // alpha 0. The redraw shows the change at once.
                editText.invalidate();
            }

        });
        BackgroundAdapter bgAdapter = new BackgroundAdapter(getContext(), editText);
        bgList.setAdapter(bgAdapter);
        bgList.setOnItemClickListener(bgAdapter);

    }

    /**
     * Besides hiding the three panels and clearing all five button selections, this also hides the
     * keyboard and clears keyboardShown. Callers that want the keyboard must show it and set the
     * flag again afterwards, as the keyboard button and startEditing do.
     */
    private void hideAllPanels() {
        fontList.setVisibility(View.GONE);
        basicLayout.setVisibility(View.GONE);
        bgLayout.setVisibility(View.GONE);

        keyImage.setSelected(false);
        typefaceImage.setSelected(false);
        bubbleImage.setSelected(false);
        basicImage.setSelected(false);
        finishImage.setSelected(false);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardShown = false;
    }

    /**
     * Defers the visibility change to the next pass of the handler's message queue instead of
     * applying it during the current click.
     */
    private void showViewLater(final View view) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reloads the three tab icons, using the same image for the normal and pressed states.
     * setVisibility calls it when the view is shown, to undo recycleImage from the last hide. The
     * null check skips the work if the tabs were not found.
     */
    public void setBasicImages() {
        if (shadowImage != null && colorImage != null && strokeImage != null) {
            shadowImage.setImgPath("text/text_ui/text_basic_shadow.png");
            shadowImage.setImgPressedPath("text/text_ui/text_basic_shadow.png");
            shadowImage.loadImages();

            colorImage.setImgPath("text/text_ui/text_basic_color.png");
            colorImage.setImgPressedPath("text/text_ui/text_basic_color.png");
            colorImage.loadImages();
            strokeImage.setImgPath("text/text_ui/text_basic_stoke.png");
            strokeImage.setImgPressedPath("text/text_ui/text_basic_stoke.png");
            strokeImage.loadImages();
        }
    }

    /**
     * The image's drawable must be a BitmapDrawable or null, because of the cast. The bitmap is
     * recycled only if it exists and is not already recycled, and the view is then cleared so it
     * does not draw a recycled bitmap. A garbage-collection request is made whenever the view is
     * non-null, even if it had no drawable.
     */
    public void recycleImage(ImageView imageView) {
        if (imageView != null) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            if (drawable != null) {
                imageView.setBackgroundResource(0);
                drawable.setCallback(null);
                Bitmap b = drawable.getBitmap();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
                imageView.setImageBitmap(null);
            }
            System.gc();
        }
    }

    /**
     * Width and height are captured by the posted runnable, which acts only while keyboardShown is
     * set and the input method is active. For example, if the first height was 1920 and the
     * keyboard shrinks the view to 1100, then diff is 820: the edit area becomes 1100 tall and the
     * panel area 820, matching the space the keyboard covered. When the height returns to 1920,
     * diff is 0, and once layoutReady is set and the view is visible, the preview is refreshed.
     */
    @Override
    protected void onSizeChanged(final int width, final int height, int oldwidth,
                                 int oldheight) {
        // the first measured height is taken as the height without the soft keyboard
        if (initialHeight == 0) {
            initialHeight = height;
        }
        handler.post(new Runnable() {
            public void run() {
                if (inputMethodManager != null && keyboardShown) {
                    if (inputMethodManager.isActive()) {
                        LinearLayout.LayoutParams l0 = new LinearLayout.LayoutParams(
                                width, height);
                        editLayout.setLayoutParams(l0);

                        int diff = initialHeight - height;
                        if (layoutReady
                                && getVisibility() == View.VISIBLE
                                && diff == 0) {
                            refreshInstaText();
                        }
                        if (!layoutReady) {
                            layoutReady = true;
                        }
                        // the panel area gets the height the keyboard covered
                        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                                width, diff);
                        listLayout.setLayoutParams(l);
                    }
                }
            }
        });
    }

    /**
     * Always reports the touch as handled, so no touch on this overlay reaches the views beneath
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    /**
     * VISIBLE and INVISIBLE each trigger extra work, while GONE only changes the visibility.
     * Hiding releases the three tab bitmaps, resets all five button images and notifies the
     * preview if one is attached. Showing reloads the tab images.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            editText.onShown();
            setBasicImages();
        } else if (visibility == View.INVISIBLE) {
            editText.onHidden();
            recycleImage(shadowImage);
            recycleImage(colorImage);
            recycleImage(strokeImage);

            keyImage.reset();
            typefaceImage.reset();
            bubbleImage.reset();
            basicImage.reset();
            finishImage.reset();

            if (instaTextView != null) {
                instaTextView.onHidden();
            }

        }
    }

    /**
     * Needs instaTextView to have been set, since it is dereferenced without a check.
     */
    public void refreshInstaText() {
        instaTextView.refresh();
    }

    /**
     * Nulling the field makes repeat calls do nothing. refreshValues, reached from startEditing,
     * uses fontAdapter directly, so editing must not start again after this.
     */
    public void releaseAdapter() {
        if (fontAdapter != null) {
            fontAdapter.release();
            fontAdapter = null;
        }
    }

    /**
     * A null drawer is ignored. hideAllPanels runs before the keyboard is shown because it hides
     * the keyboard and clears keyboardShown, so the flag is set to true only after showSoftInput.
     * The controls are synced only after the drawer is attached, because refreshValues reads from
     * it.
     */
    public void startEditing(TextDrawer t) {
        if (t != null) {
            editText.setTextDrawer(t);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            hideAllPanels();
            inputMethodManager.showSoftInput(editText,
                    0);
            keyboardShown = true;
            keyImage.setSelected(true);
            refreshValues();

            if (!editText.isShowCaretFlag()) {
                editText.setShowCaretFlag(true);
            }
            invalidate();
        }
    }

    /**
     * Detaches the drawer from the edit view before handing it to instaTextView, which must
     * already be set. The passed drawer is forwarded as given, so the finish button passes the one
     * currently being edited.
     */
    public void finishEditing(TextDrawer t) {
        editText.setTextDrawer(null);
        instaTextView.finishText(t);
    }

    public OnlineInstaTextView getInstaTextView() {
        return instaTextView;
    }

    public void setInstaTextView(OnlineInstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }
}
