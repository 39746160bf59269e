/*
 * Shows a picture over a changeable background and keeps the picture's edited versions. initViews
 * inflates the layout and finds the child views: a background image view, a zoomable picture view,
 * a pointer view and two sticker views. The setters for filter, border, vignette and leak store a
 * resource in shared fields and call applyEffects. applyEffects sends the source bitmap to
 * EffectRenderer, and its callback swaps in the new filteredBitmap, then reapplies the shadow or
 * edge fade from the shadowed, mosaicEnabled and shadowRadius flags. setPictureImageBitmap must
 * come first, because every effect path reads pictureBitmap. exportBitmap and captureView redraw
 * the shown bitmap through the picture view's current matrix.
 */
package com.miribex.libsquare.view;

import straw.StrawTool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import color.OnColorChangedListener;

import com.miribex.libsquare.R;
import com.miribex.libsquare.fx.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.miribex.libsquare.fx.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import com.miribex.libsquare.widget.label.ISShowTextStickerView;

import effect.EffectRenderer;
import app.leak.LeakRes;

import hue.HueFilter;

import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.syslayerselector.widget.pointer.TouchPointView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import display.DensityUtil;

/**
 * Acts as the StrawTool callback through onLockTouch and as the color listener through
 * onColorChanged; setStrawable registers it for both.
 */
public class SizeViewRename extends RelativeLayout implements StrawTool.Callback, OnColorChangedListener {
    private Context context;
    /**
     * Holds the last color from onColorChanged, white by default; setPictureImageBitmap paints it
     * as the background view's background color.
     */
    public int squareColor = Color.WHITE;

    private ImageView backgroundView;
    private ImageViewTouch pictureView;
    private TouchPointView pointerView;

    /**
     * Holds the drawable shown behind the picture, which exportBitmap redraws; onColorChanged
     * recycles it when it is a BitmapDrawable, so it must not be shared with other views.
     */
    public Drawable squareBackground;
    /**
     * Holds the unedited source bitmap; clearBitmaps recycles it, so whoever sets it hands the
     * bitmap over to this view.
     */
    private Bitmap pictureBitmap;
    /**
     * Holds the latest EffectRenderer result; when a new one replaces it, it is recycled unless it
     * is the same object as pictureBitmap.
     */
    public Bitmap filteredBitmap;
    Bitmap leakBitmap;
    private WBRes filterRes;
    private WBRes vignetteRes;
    private WBRes borderRes;
    private LeakRes leak;
    /**
     * Only exportBitmap reads this resource, to check for the TITLE fit type.
     */
    WBImageRes wbImageRes;

    /**
     * Stores the radius last given to setShadow; 0 means the shadow is off.
     */
    private int shadowRadius = 0;
    /**
     * Set by setMosaicIntensity and cleared by setBorder and setShadow; while set, applyEffects
     * reapplies the edge fade and exportBitmap draws it.
     */
    private boolean mosaicEnabled = false;
    /**
     * Becomes true after the first render result arrives, and from then on setMosaicIntensity
     * reads filteredBitmap.
     */
    private boolean filtered = false;
    private float hue = 0;
    /**
     * Tells whether the shadow is on screen now; the effect setters clear it so the next render
     * adds the shadow again.
     */
    private boolean shadowed = false;

    /**
     * Fades from alpha 0 to 1; initViews sets it to 800 ms with fill-after, and each background
     * change plays it again.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);

    /**
     * mosaic effect.
     */
    private int mosaicIntensity = 0;
    protected StickerCanvasView stickerCanvasView;
    protected ISShowTextStickerView showTextStickerView;
    /**
     * Lets setStrawable return early when the state it is given has not changed.
     */
    private boolean strawableEnabled = false;
    /**
     * 吸管
     */
    private StrawTool strawTool = null;

    /**
     * Has no members; setSizeChanged and getSizeChanged only take and return this type and store
     * nothing.
     */
    public interface SizeChangeListener {
    }


    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    /**
     * Each constructor stores the context for later bitmap and renderer calls, then builds the
     * children through initViews.
     */
    public SizeViewRename(Context context) {
        super(context);

        this.context = context;

        initViews();
    }

    public SizeViewRename(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    public SizeViewRename(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        initViews();
    }

    public void setWbImageRes(WBImageRes resource) {
        this.wbImageRes = resource;
    }

    public WBImageRes getWbImageRes() {
        return wbImageRes;
    }

    public ISShowTextStickerView getShowTextStickerView() {
        return showTextStickerView;
    }

    /**
     * Does nothing; the size changed listener is not kept.
     */
    public void setSizeChanged(SizeChangeListener sizeChanged) {
    }

    /**
     * Always returns null.
     */
    public SizeChangeListener getSizeChanged() {
        return null;
    }

    /**
     * Only stores the value; it is used at the next exportBitmap or refreshColorFilter.
     */
    public void setHueValue(float hue) {
        this.hue = hue;
    }


    /**
     * Returns the input unchanged when it is null, recycled or blurRadius is 0 or less; otherwise
     * it returns a new bitmap. The longer side keeps its length and the other side shrinks, so the
     * output keeps the aspect ratio of the picture padded by blurRadius on every side. A solid
     * rectangle that casts a blurred shadow is then drawn, and the picture is drawn over it in the
     * same inset rectangle.
     */
    public static Bitmap addShadow(Bitmap bitmap, int shadowColor, int blurRadius) {
        if (bitmap == null) {
            return bitmap;
        }
        if (bitmap.isRecycled()) {
            return bitmap;
        }
        if (blurRadius <= 0) {
            return bitmap;
        }
        // Mask shadow color size
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result;
        // Portrait case: the height stays and the width is derived.
        if (height > width) {
            int newHeight = height;
            // Example for 100x200 with radius 10: the padded ratio is 220/120 = 1.833, 200/1.833 =
            // 109.09, plus 0.5 truncates to 109, so the output is 109x200.
            int newWidth = (int) (newHeight / (((float) height + blurRadius * 2) / (width + blurRadius * 2)) + 0.5f);
            result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);
            Paint paint = new Paint();
            paint.setColor(shadowColor);// Set solid color
            paint.setShadowLayer(blurRadius, 0, 0, shadowColor);// Set the shadow color
            // Here height equals newHeight, so for the 109x200 example the picture goes into
            // (10,10)-(99,190) and is scaled down to 89x180.
            Rect dstRect = new Rect(blurRadius, blurRadius, newWidth - blurRadius, height - blurRadius);
            Rect maskRect = new Rect(dstRect);
            c.drawRect(maskRect, paint);// Make a mask rectangle SHADOW solid rectangle.
            // Without this reset the picture drawn next would cast the blurred shadow too.
            paint.setShadowLayer(0, 0, 0, 0);// Clear above made shadow
            c.drawBitmap(bitmap, null, dstRect, paint);
        } else {
            // Landscape or square case: the width stays and the height grows. For 200x100 with
            // radius 10, 200 x 120/220 = 109.09 rounds to 109, giving a 200x109 output with the
            // picture in (10,10)-(190,99).
            int newWidth = width;
            int newHeight = (int) (newWidth * (((float) height + blurRadius * 2) / (width + blurRadius * 2)) + 0.5f);
            result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);
            Paint paint = new Paint();
            paint.setColor(shadowColor);// set solid color
            paint.setShadowLayer(blurRadius, 0, 0, shadowColor);// set shadow color
            Rect dstRect = new Rect(blurRadius, blurRadius, newWidth - blurRadius, newHeight - blurRadius);
            Rect maskRect = new Rect(dstRect);
            c.drawRect(maskRect, paint);// make solid rectangle as mask
            paint.setShadowLayer(0, 0, 0, 0);// Clear above made shadow
            c.drawBitmap(bitmap, null, dstRect, paint);
        }
        return result;
    }

    /**
     * Returns null or recycled input as it is. Otherwise it copies the picture onto a white-filled
     * ARGB bitmap and fades each of the four edges to transparent across mosaicIntensity pixels.
     * On OutOfMemoryError it retries at half and then at quarter size; a third failure propagates
     * to the caller.
     */
    private Bitmap applyMosaic(Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }
        if (bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap out = null;
        try {
            out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            try {
                out = Bitmap.createBitmap(bitmap.getWidth() / 2, bitmap.getHeight() / 2, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e1) {
                out = Bitmap.createBitmap(bitmap.getWidth() / 4, bitmap.getHeight() / 4, Bitmap.Config.ARGB_8888);
            }
        }
        Canvas canvas = new Canvas(out);
        Paint paintBitmap = new Paint();
        paintBitmap.setColor(Color.WHITE);
        Rect snapRect = new Rect(0, 0, (int) (bitmap.getWidth()), (int) (bitmap.getHeight()));
        // The white fill goes under the picture, so transparent picture pixels come out white
        // before the edges fade.
        canvas.drawRect(snapRect, paintBitmap);
        // draw bitmap
        canvas.drawBitmap(bitmap, null, snapRect, paintBitmap);
        // Transparent gradient
        Paint paint = new Paint();
        int intensity = mosaicIntensity;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        paint.setShader(new LinearGradient(0, 0, intensity, 0, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP));// left
        // DST_IN keeps the existing pixels scaled by the gradient's alpha: alpha 0 at the outer
        // edge clears them and full alpha at the inner end keeps them. With intensity 20, the left
        // strip fades from x=0 to x=20. Corners lie in two strips, so their alphas multiply.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, intensity, h, paint);
        paint.setShader(new LinearGradient(w - intensity, 0, w, 0, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));// right
        canvas.drawRect(w - intensity, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, intensity, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP));// top
        canvas.drawRect(0, 0, w, intensity, paint);
        paint.setShader(new LinearGradient(0, h - intensity, 0, h, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));// bottom
        canvas.drawRect(0, h - intensity, w, h, paint);
        return out;
    }

    /**
     * Inflates R.layout.square_view_size into this layout and casts the children found by id, so
     * the layout must hold those ids with these view types. The picture starts in fit-to-screen
     * mode, and the sticker canvas starts rendering at once.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size, this, true);

        backgroundView = (ImageView) findViewById(R.id.img_bg);

        pictureView = (ImageViewTouch) findViewById(R.id.img_pic);
        pictureView.setDisplayType(DisplayType.FIT_TO_SCREEN);

        pointerView = (TouchPointView) findViewById(R.id.img_pointer);

        squareBackground = new ColorDrawable(Color.WHITE);

        fadeAnimation.setDuration(800);
        fadeAnimation.setFillAfter(true);

        stickerCanvasView = (StickerCanvasView) findViewById(R.id.img_facial);
        stickerCanvasView.startRender();
        stickerCanvasView.onShow();
        showTextStickerView = (ISShowTextStickerView) findViewById(R.id.show_text_view);

    }

    /**
     * Calls the listener at once when there is no usable source, so callers waiting for
     * postFinished are not left hanging. Otherwise it passes the current filter, vignette, border
     * and leak to EffectRenderer, and the callback takes over from there.
     */
    private void applyEffects(OnFilterFinishedListener listener) {
        if (pictureBitmap == null || pictureBitmap.isRecycled()) {
            if (listener != null) {
                listener.postFinished();
            }
            return;
        }
        EffectRenderer.render(context, pictureBitmap, filterRes, vignetteRes, borderRes, leakBitmap, leak, new OnPostFilteredListener() {
            @Override
            public void postFiltered(Bitmap bitmap) {
                filtered = true;
                // Detaches the shown bitmap before the old result is recycled, so the view never
                // draws a recycled bitmap.
                pictureView.setImageBitmapWithStatKeep(null);
                // filteredBitmap can be the source itself, and recycling it would destroy
                // pictureBitmap.
                if (filteredBitmap != null && !filteredBitmap.isRecycled() && filteredBitmap != pictureBitmap) {
                    filteredBitmap.recycle();
                }
                filteredBitmap = bitmap;

                pictureView.setImageBitmapWithStatKeep(filteredBitmap);

                // The effect setters clear shadowed before they render, so a shadow with a
                // positive radius is laid again over each new result.
                if (shadowRadius > 0 && !shadowed) {

                    if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                        Bitmap shawBit = addShadow(filteredBitmap, Color.BLACK, shadowRadius);
                        pictureView.setImageBitmapWithStatKeep(shawBit);
                    } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                        pictureView.setImageBitmapWithStatKeep(filteredBitmap);
                    }

                    shadowed = true;
                } else if (shadowRadius < 1) {
                    shadowed = false;
                }
                // Runs after the shadow step and replaces the shown bitmap. Since filtered is now
                // true, the fade is built from the new filteredBitmap.
                if (mosaicEnabled) {
                    setMosaicIntensity(mosaicIntensity);
                }

                if (listener != null) {
                    listener.postFinished();
                }
            }
        });

    }

    /**
     * Passes the straw tool's lock request on to the picture view.
     */
    @Override
    public void onLockTouch(Boolean isOpen) {
        pictureView.setLockTouch(isOpen);
    }


    /**
     * Stores the color in both paths. With animate, setSquareBackground swaps the drawable in with
     * the fade. Without it, the swap is immediate, and any old BitmapDrawable is first detached
     * from both the image and background slots, then its bitmap is recycled, so the view never
     * draws a recycled bitmap.
     */
    @Override
    public void onColorChanged(int color, boolean animate) {
        this.squareColor = color;

        if (animate) {
            setSquareBackground(new ColorDrawable(color));
        } else {
            if (squareBackground instanceof BitmapDrawable) {
                backgroundView.setImageDrawable(null);
                if (backgroundView.getBackground() == squareBackground) {
                    backgroundView.setBackground(null);
                }
                recycleDrawable(squareBackground);
            }

            squareBackground = new ColorDrawable(color);

            ColorDrawable colorDrawable = (ColorDrawable) squareBackground;
            backgroundView.setImageDrawable(colorDrawable);
        }
    }


    public void zoom(float level) {
        pictureView.zoomBy(level);
    }

    /**
     * Falls back to FIT_TO_SCREEN, the type initViews sets.
     */
    public DisplayType getDisplayType() {
        if (pictureView != null) {
            return pictureView.getDisplayType();
        } else {
            return DisplayType.FIT_TO_SCREEN;
        }
    }

    public float getSizeScale() {
        return pictureView.getScale();
    }

    /**
     * Update background bound
     */
    public void updateBackgroundBounds() {
        // Sizes the drawable to this layout; call it after the layout has its final size.
        squareBackground.setBounds(0, 0, getWidth(), getHeight());
        this.invalidate();
    }

    /**
     * Switches FILL_TO_SCREEN to FIT_TO_SCREEN and every other type to FILL_TO_SCREEN, then calls
     * resetDisplay so the picture is fitted again.
     */
    public void toggleDisplayType() {
        if (pictureView != null) {
            if (pictureView.getDisplayType() == DisplayType.FILL_TO_SCREEN) {
                pictureView.setDisplayType(DisplayType.FIT_TO_SCREEN);
            } else {
                pictureView.setDisplayType(DisplayType.FILL_TO_SCREEN);
            }
            pictureView.resetDisplay();
        }
    }

    public void setDisplayType2(DisplayType type) {
        
    	if (pictureView != null){
            pictureView.setDisplayType(type);
            pictureView.resetDisplay();
        }
    }

    /**
     * The free space is screen height minus 150dp minus the new height. When it exceeds 90dp, the
     * top margin shrinks by 90dp minus half of it. At density 1 with screen 800 and h 520, the
     * space is 130, so the margin drops by 90 - 65 = 25; with h 400 the space is 250 and 90 - 125
     * is negative, so nothing changes. The parent's params must be FrameLayout.LayoutParams.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Raise the view when the space left below it is between 90dp and 180dp
        int minHeight = DensityUtil.dip2px(getContext(), 90);
        int currentHeight = DensityUtil.getScreenHeight(getContext())
                - DensityUtil.dip2px(getContext(), 150) - h;
        if (currentHeight > minHeight) {
            int adjust = minHeight - (currentHeight / 2);
            if (adjust > 0) {
                ((FrameLayout.LayoutParams) getLayoutParams()).topMargin -= adjust;
            }
        }
    }

    /**
     * Draws only the picture, the filtered bitmap if it is usable or else the source, at its
     * on-screen transform into a bitmap the size of this view; the background and stickers are
     * left out. setStrawable uses it as the pixels the straw tool samples.
     */
    public Bitmap captureView() {
        Bitmap screenShot;// 截屏

        screenShot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);

        Matrix matrix = new Matrix();
        matrix.set(pictureView.getImageViewMatrix());
        if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
            canvas.drawBitmap(filteredBitmap, matrix, null);
        } else {
            if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                canvas.drawBitmap(pictureBitmap, matrix, null);
            }
        }
        return screenShot;
    }

    /**
     * Renders the background and the picture into a new bitmap.
     *
     * @param size width of the exported bitmap
     * @return export bitmap
     */
    public Bitmap exportBitmap(int size) {
        // A square view gives a size x size output. Otherwise the height is size divided by the
        // view's aspect ratio, rounded: a 600x800 view with size 1080 gives a ratio of 0.75 and
        // 1080/0.75 + 0.5 = 1440.5, so 1440. Each path fills white, draws the hue-filtered
        // background, then draws the picture without the hue filter.
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        float ratio = (float) getWidth() / (float) getHeight();
        if (getWidth() == getHeight()) {
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(Color.WHITE);

            paint.setColorFilter(HueFilter.createColorFilter(hue));

            // Saves the on-screen bounds, because the drawable is resized for the off-screen draw;
            // they are restored before returning.
            Rect backBoundsCopy = null;
            if (squareBackground != null) {
                backBoundsCopy = squareBackground.copyBounds();
            }
            try {

                // Renders the background at the background view's size and stretches it over the
                // output. A zero-size view makes createBitmap throw, and a null background fails
                // here as well; both are printed, and the output keeps its white fill.
                Bitmap backBitmap = Bitmap
                        .createBitmap(backgroundView.getWidth(), backgroundView.getHeight(),
                                Bitmap.Config.ARGB_8888);
                Canvas backCanvas = new Canvas(backBitmap);
                squareBackground.setBounds(0, 0, backgroundView.getWidth(),
                        backgroundView.getHeight());
                squareBackground.draw(backCanvas);

                canvas.drawBitmap(backBitmap, new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight()), new Rect(0, 0, out.getWidth(), out.getHeight()), paint);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Drops the hue filter, so only the background is tinted.
            paint.reset();
            paint.setAntiAlias(true);
            Bitmap shadowBitmap = null;
            if (shadowed) {
                if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                    shadowBitmap = addShadow(filteredBitmap, Color.BLACK, shadowRadius);
                } else {
                    shadowBitmap = addShadow(pictureBitmap, Color.BLACK, shadowRadius);
                }
            }
            try {
                // When the edge fade is on, its result replaces the shadow version. Errors,
                // including OutOfMemoryError, are swallowed, and the plain bitmap is used instead.
                if (mosaicEnabled) {
                    if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                        shadowBitmap = applyMosaic(filteredBitmap);
                    } else {
                        shadowBitmap = applyMosaic(pictureBitmap);
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
            }
            if (shadowBitmap == null || shadowBitmap.isRecycled()) {
                if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                    shadowBitmap = filteredBitmap;
                } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                    shadowBitmap = pictureBitmap;
                }
            }
            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                Matrix matrix = new Matrix();
                matrix.set(pictureView.getImageViewMatrix());
                // The view matrix maps bitmap pixels to view pixels, and this scale maps view
                // pixels to output pixels. With a 540-wide view and size 1080, the scale is 2, so
                // a point shown at (100,50) lands at (200,100).
                float scale = size / (float) pictureView.getWidth();
                matrix.postScale(scale, scale);

                canvas.drawBitmap(shadowBitmap, matrix, paint);
                matrix.postScale(1 / scale, 1 / scale);

            }

            if (backBoundsCopy != null) {
                squareBackground.setBounds(backBoundsCopy);
            }
            return out;
        }

        else {
            // Output size
            int resultWidth = size;
            int resultHeight = (int) ((float) resultWidth / ratio + 0.5f);

            Bitmap result = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);

            ColorFilter filter = HueFilter.createColorFilter(hue);
            paint.setColorFilter(filter);
            // Drawables with an intrinsic size are center-cropped to the output. A drawable with
            // no intrinsic size, such as a ColorDrawable (which reports -1), or any drawable under
            // the TITLE fit type, is stretched instead.
            if (squareBackground != null) {
                int intrinsicWidth = squareBackground.getIntrinsicWidth();
                int intrinsicHeight = squareBackground.getIntrinsicHeight();

                boolean backgroundTitleMode = wbImageRes != null && (wbImageRes.getFitType() == WBImageRes.FitType.TITLE);
                if (intrinsicWidth > 0 && intrinsicHeight > 0 && !backgroundTitleMode) {
                    float xScale, yScale, scale, dx = 0, dy = 0;

                    // Compares aspect ratios by cross-multiplying. For a 400x200 drawable and a
                    // 1080x1440 output, 576000 > 216000, so yScale = 7.2 and dx = (1080 - 2880) x
                    // 0.5 = -900, which centers the 2880-wide drawable.
                    if (intrinsicWidth * resultHeight > intrinsicHeight * resultWidth) {
                        yScale = resultHeight / (float) intrinsicHeight;
                        xScale = yScale;
                        dx = (resultWidth - intrinsicWidth * xScale) * 0.5f;
                    } else {
                        xScale = resultWidth / (float) intrinsicWidth;
                        yScale = xScale;
                        dy = (resultHeight - intrinsicHeight * yScale) * 0.5f;
                    }

                    Matrix matrix = new Matrix();
                    matrix.setScale(xScale, yScale);
                    matrix.postTranslate(Math.round(dx), Math.round(dy));

                    // The save and restore keep the crop matrix off the picture drawing. The color
                    // filter is set only for this draw and then cleared, so the on-screen drawable
                    // is not left tinted.
                    int restoreCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.concat(matrix);

                    squareBackground.setColorFilter(filter);
                    squareBackground.draw(canvas);
                    squareBackground.setColorFilter(null);
                    canvas.restoreToCount(restoreCount);
                } else {
                    // Same stretch as the square path, except that the saved bounds are restored
                    // inside the try.
                    try {
                        Bitmap backBitmap = Bitmap.createBitmap(backgroundView.getWidth(), backgroundView.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas backCanvas = new Canvas(backBitmap);
                        Rect rect = squareBackground.copyBounds();
                        squareBackground.setBounds(0, 0, backgroundView.getWidth(), backgroundView.getHeight());
                        squareBackground.draw(backCanvas);

                        Rect rectSrc = new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
                        Rect rectF = new Rect(0, 0, result.getWidth(), result.getHeight());
                        canvas.drawBitmap(backBitmap, rectSrc, rectF, paint);
                        if (rect != null) {
                            squareBackground.setBounds(rect);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // From here on the picture is chosen and placed exactly as in the square path, with
            // resultWidth as the output width.
            paint.reset();
            paint.setAntiAlias(true);

            Bitmap shadowBitmap = null;
            if (shadowed) {
                if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                    shadowBitmap = addShadow(filteredBitmap, Color.BLACK, shadowRadius);
                } else {
                    shadowBitmap = addShadow(pictureBitmap, Color.BLACK, shadowRadius);
                }
            }
            try {
                if (mosaicEnabled) {
                    if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                        shadowBitmap = applyMosaic(filteredBitmap);
                    } else {
                        shadowBitmap = applyMosaic(pictureBitmap);
                    }
                }
            } catch (Exception | OutOfMemoryError e) {

            }
            if (shadowBitmap == null || shadowBitmap.isRecycled()) {
                if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                    shadowBitmap = filteredBitmap;
                } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                    shadowBitmap = pictureBitmap;
                }
            }
            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {

                Matrix matrix = new Matrix();
                matrix.set(pictureView.getImageViewMatrix());
                float scale = resultWidth / (float) pictureView.getWidth();
                matrix.postScale(scale, scale);

                canvas.drawBitmap(shadowBitmap, matrix, paint);
                matrix.postScale(1 / scale, 1 / scale);
            }
            return result;
        }
    }

    /**
     * Tints the on-screen background with the same hue filter that exportBitmap applies.
     */
    public void refreshColorFilter() {
        if (backgroundView != null) {
            ColorFilter filter = HueFilter.createColorFilter(hue);
            backgroundView.setColorFilter(filter);
            backgroundView.invalidate();
        }
    }

    /**
     * Set border
     *
     * @param borderRes  border resource
     * @param listener
     */
    public void setBorder(WBRes borderRes, OnFilterFinishedListener listener) {
        // Ignores null. It clears both the shadow and edge-fade flags, so after the render the
        // shadow comes back when shadowRadius is positive, but the fade does not.
        if (borderRes == null) {
            return;
        }
        this.borderRes = borderRes;
        shadowed = false;
        mosaicEnabled = false;

        applyEffects(listener);
    }

    /**
     * Set filter
     *
     * @param filterRes  filter resource
     * @param listener
     */
    public void setFilter(WBRes filterRes, OnFilterFinishedListener listener) {
        // Unlike setBorder, it leaves mosaicEnabled as it is, so an active edge fade is applied
        // again after the render.
        if (filterRes == null) {
            return;
        }
        this.filterRes = filterRes;
        shadowed = false;

        applyEffects(listener);
    }

    /**
     * set Leak
     *
     * @param data
     * @param listener
     */
    public void setLeak(LeakRes data, OnFilterFinishedListener listener) {
        // Loads and adjusts the leak bitmap before rendering. setLeakRotate and setLeakStrength do
        // nothing until this has stored a leak.
        if (data == null) {
            return;
        }
        this.leak = data;
        shadowed = false;
        leakBitmap = leak.loadBitmap(context);
        leakBitmap = leak.adjustBitmap(leakBitmap);

        applyEffects(listener);
    }

    /**
     * Stores the rotation on the leak, then reloads and adjusts the leak bitmap before rendering
     * again.
     */
    public void setLeakRotate(float rotate, OnFilterFinishedListener listener) {
        if (leak == null) {
            return;
        }
        leak.setRotation(rotate);
        leakBitmap = leak.loadBitmap(context);
        leakBitmap = leak.adjustBitmap(leakBitmap);
        shadowed = false;

        applyEffects(listener);
    }

    /**
     * Only changes the stored leak and renders again; the leak bitmap is not reloaded.
     */
    public void setLeakStrength(int strength, OnFilterFinishedListener listener) {
        if (leak == null) {
            return;
        }
        leak.setStrength(strength);
        shadowed = false;


        applyEffects(listener);
    }


    /**
     * Set round corner
     *
     * @param strength
     * @param EdgeRatio
     */
    public void setRoundCorner(float strength, float EdgeRatio) {
        // Its only effect is to drop an existing border and render again; with no border set, it
        // does nothing.
        if (borderRes != null) {
            borderRes = null;
            shadowed = false;
            applyEffects(null);
        }
    }

    /**
     * Set Mosaic effect
     *
     * @param intensity mosaic effect
     */
    public void setMosaicIntensity(int intensity) {
        // Builds the fade from the unfaded source each time, so repeated calls do not stack.
        // Before any render result it reads pictureBitmap, and after one it reads filteredBitmap.
        // The view is first set to null and then to the new bitmap through the state-keeping
        // setter.
        mosaicIntensity = intensity;

        Bitmap bitmap = null;
        if (filtered) {
            bitmap = applyMosaic(filteredBitmap);
        } else {
            bitmap = applyMosaic(pictureBitmap);
        }
        pictureView.setImageBitmapWithStatKeep(null);
        pictureView.setImageBitmapWithStatKeep(bitmap);
        mosaicEnabled = true;
        shadowed = false;
    }

    /**
     * Always reads pictureBitmap and uses plain setImageBitmap, so filter results are not part of
     * what it shows.
     */
    public void setMosaicIntensity(int intensity, boolean animate) {
        mosaicIntensity = intensity;
        Bitmap bitmap = applyMosaic(pictureBitmap);
        pictureView.setImageBitmap(null);
        pictureView.setImageBitmap(bitmap);
        mosaicEnabled = true;
        shadowed = false;
    }

    /**
     * Set Shadow.
     */
    public void setShadow(int radius) {
        // A positive radius while no shadow is shown puts the shadow over the filtered bitmap or,
        // failing that, the source, and turns the fade off. In every other case the view renders
        // again, and applyEffects adds the shadow back if the radius is positive. So a second
        // setShadow(10) clears shadowed, renders, and the callback lays the radius 10 shadow
        // again.
        shadowRadius = radius;
        if (radius > 0 && !shadowed) {

            if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                Bitmap button = addShadow(filteredBitmap, Color.BLACK, radius);
                pictureView.setImageBitmapWithStatKeep(null);
                pictureView.setImageBitmapWithStatKeep(button);
            } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                Bitmap button = addShadow(pictureBitmap, Color.BLACK, radius);
                pictureView.setImageBitmapWithStatKeep(null);
                pictureView.setImageBitmapWithStatKeep(button);
            }
            mosaicEnabled = false;
            shadowed = true;
        } else {
            shadowed = false;
            applyEffects(null);
        }

    }

    /**
     * Original
     */
    public void setOrignial() {
        // Sets the bitmap the picture view already shows once more, through plain setImageBitmap;
        // pictureBitmap is not read.
        Bitmap currentBitmap = pictureView.getImageBitmap();
        pictureView.setImageBitmap(currentBitmap);
    }

    /**
     * Ignores null or recycled input. reset recycles the old source and filtered bitmaps, so the
     * new bitmap must not be the one already held. The leak, shadow and fade settings are kept.
     */
    public void setPictureImageBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        reset();
        pictureBitmap = bitmap;
        pictureView.setImageBitmap(pictureBitmap);
        backgroundView.setBackgroundColor(squareColor);
    }

    /**
     * Rotation
     *
     * @param degree
     */
    public void setRotateDegree(float degree) {
        if (pictureView != null) {
            pictureView.rotateTo(degree);
        }
    }

    /**
     * size zoom
     *
     * @param scale scale
     */
    public void setScale(float scale) {
        if (pictureView != null) {
            pictureView.zoomTo(scale);
        }
    }

    public void setSizeScaleEnable(boolean isOpen) {
        pictureView.setScaleEnabled(isOpen);
    }

    /**
     * Rotation
     *
     * @param rotation
     */
    public void setSizeRotation(final float rotation) {
        pictureView.rotateBy(rotation);
    }

    /**
     * Rotation enable
     *
     * @param enable
     */
    public void setSizeRotationEnable(boolean enable) {
        pictureView.setRotationEnabled(enable);
    }

    /**
     * Reverse
     *
     * @param degree
     */
    public void setSizeReversal(float degree) {
        pictureView.mirror(degree);
    }

    /**
     * Set background
     *
     * @param background background
     */
    public void setSquareBackground(Drawable background) {
        // Shows the drawable in the image slot, replaces any hue filter with setColorFilter(0),
        // and plays the fade again. The old drawable is not recycled here.
        squareBackground = background;

        backgroundView.setImageDrawable(squareBackground);
        backgroundView.setColorFilter(0);
        backgroundView.startAnimation(fadeAnimation);

    }


    /**
     * Set title background
     *
     * @param background
     */
    public void setSquareBackgroundTitle(Drawable background) {
        // Uses the view's background slot, which stretches to the view's bounds, and empties the
        // image slot so the two drawables do not stack.
        squareBackground = background;
        backgroundView.setImageDrawable(null);
        backgroundView.setBackground(squareBackground);
        backgroundView.setColorFilter(0);
        backgroundView.startAnimation(fadeAnimation);
    }

    /**
     * Set straw able
     *
     * @param strawable
     */
    public void setStrawable(boolean strawable) {
        // Creates the tool on first use with the pointer view and registers this view as both
        // listeners. On enable, the tool gets a snapshot from captureView, so later edits are not
        // seen until it is disabled and enabled again.
        if (strawableEnabled == strawable) {
            return;
        }
        strawableEnabled = strawable;

        if (strawTool == null) {
            strawTool = new StrawTool(context, pointerView);
            strawTool.setListeners(this, this);
        }
        if (strawable) {
            Bitmap bitmap = captureView();
            if (bitmap != null) {
                strawTool.setBitmap(bitmap);
            } else {
                strawable = false;
            }
        }

        strawTool.setActive(strawable);
    }

    /**
     * Set vignette.
     *
     * @param vignetteRes vignette resource.
     * @param listener
     */
    public void setVignette(WBRes vignetteRes, OnFilterFinishedListener listener) {
        if (vignetteRes == null) {
            return;
        }
        this.vignetteRes = vignetteRes;
        shadowed = false;

        applyEffects(listener);
    }

    /**
     * Only BitmapDrawables are touched. Callers must detach the drawable from every view first, as
     * onColorChanged does.
     */
    public void recycleDrawable(Drawable background) {
        if (background instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Drops the filter, border and vignette, then detaches the view before recycling. A field is
     * set to null only when it is recycled here; an already recycled bitmap stays referenced, and
     * readers check isRecycled.
     */
    public void clearBitmaps() {
        filterRes = null;
        borderRes = null;
        vignetteRes = null;
        filtered = false;

        pictureView.setImageBitmap(null);
        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }
        if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
            filteredBitmap.recycle();
            filteredBitmap = null;
        }
    }

    public void reset() {
        clearBitmaps();
    }

    /** Fits the picture again after the view changed shape. */
    public void refreshImage() {
        // Calls resetDisplay, which is also what the display type setters call after a change.
        if (pictureView != null) {
            pictureView.resetDisplay();
        }
    }


}
