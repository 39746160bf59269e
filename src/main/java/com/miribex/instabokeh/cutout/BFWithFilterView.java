/*
 * Composes a cutout image with template layers and one integer-selected effect, and lets the user
 * move, scale and rotate the cutout with two fingers. save() first reads a JSON template into the
 * effect fields and the resource directory. onResult or setBodyContent then pass a bitmap through
 * applyEffect, which stores it and may replace it later with a filtered copy. On each draw,
 * updateMatrix builds the starting transform once and drawLayers paints background, cutout, effect
 * and foreground. getBitmap reuses drawLayers at export size, gestures and layout changes edit the
 * shared transform, and destroy frees the lazily loaded resource bitmaps, which drawLayers reloads
 * if it needs them again.
 */
package com.miribex.instabokeh.cutout;

import app.download.TwoFingerGestureDetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;

import bitmap.BitmapFileLoader;
import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageLookupFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageToneCurveFilter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import filtertools.FilterBitmapUtil;

public class BFWithFilterView extends View implements CutoutCallback, View.OnLayoutChangeListener {
    /**
     * The cutout currently drawn through transform; filtered results replace it, and onDraw
     * reloads it from "just.tmp" in the app's external files directory if it has been recycled.
     */
    private Bitmap sourceBitmap;
    /**
     * The background, foreground and multiply overlay are loaded on first use in drawLayers from
     * resDir plus their template paths, and are recycled and set to null in destroy.
     */
    private Bitmap backBitmap;
    private Bitmap foreBitmap;
    private Bitmap multiBitmap;
    /**
     * Directory set by save(); every template path below is resolved relative to it.
     */
    private String resDir;

    /**
     * Drawn stretched over the whole view only when filterType is 9; destroy does not recycle it.
     */
    private Bitmap userBg;

    /**
     * The body bounds in source-bitmap pixels; bodyPoints holds its corners as x,y pairs in the
     * order left-top, right-top, left-bottom, right-bottom.
     */
    private RectF bodyRect;
    private float bodyPoints[];

    /**
     * Colors from the "g_color" array, used as an even left-to-right gradient when filterType is
     * 7.
     */
    private int[] gradientColors;
    /**
     * Shared by every draw step; steps that set an xfermode or color filter must clear it again,
     * or later layers would blend the same way.
     */
    private Paint paint = new Paint();
    private TwoFingerGestureDetector gestureHelper;

    /**
     * Maps source pixels to view coordinates. It stays null until the first draw with a sized view
     * and a live source. After that, gestures and width changes keep posting onto it.
     */
    private Matrix transform;

    /**
     * Effect codes handled here: 1 grayscale, 2 tone curve, 3 lookup table, 4 screen blend, 5
     * white body rim, 6 multiply overlay, 7 gradient tint, 8 background left out of exports, 9
     * user background, and 10 cutout clipped to the foreground.
     */
    private int filterType;
    /**
     * Shrinks the initial fit; widthPercent wins when both are positive.
     */
    private float widthPercent;
    private float heightPercent;
    /**
     * Initial placement: 0 centers the cutout and 1 to 4 pin it to a corner; other values add no
     * translation.
     */
    private int initPos;
    private String acvPath;
    private String mapPath;
    private String backPath;
    private String forePath;
    private String multiPath;

    private PorterDuffXfermode screenMode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
    private PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private PorterDuffXfermode multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    private PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Grayscale filter, built on first use and then reused.
     */
    private ColorMatrixColorFilter saturationFilter;

    public BFWithFilterView(Context context) {
        super(context);
        initGesture(context);
    }

    public BFWithFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGesture(context);
    }

    public BFWithFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGesture(context);
    }

    /**
     * The raw input is stored at once so it can be drawn while a GPU filter runs. Types 2 and 3
     * replace sourceBitmap in the filter callback and redraw. Type 7 tints synchronously, and any
     * other type just redraws. The paths come from save(), so it has to run first.
     */
    private void applyEffect(Bitmap bitmap) {
        sourceBitmap = bitmap;
        if (filterType == 2 && !TextUtils.isEmpty(acvPath)) {
            FilterBitmapUtil.applyFilter(bitmap, loadAcvFilter(getContext(), resDir + File.separator + acvPath), new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    sourceBitmap = bitmap;
                    invalidate();
                }
            });
        } else if (filterType == 3 && !TextUtils.isEmpty(mapPath)) {
            FilterBitmapUtil.applyFilter(bitmap, loadLookupFilter(getContext(), resDir + File.separator + mapPath, GPUImageLookupFilter.class), new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    sourceBitmap = bitmap;
                    invalidate();
                }
            });
        } else if (filterType == 7 && gradientColors != null) {
            try {
                // Canvas needs a mutable bitmap, and the input may not be one, so a mutable
                // ARGB_8888 copy is drawn into instead.
                Bitmap resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(resultBitmap);
                // The offscreen layer makes the SRC_IN draw below combine with the cutout's own
                // alpha only. Gradient color therefore lands just where the cutout has pixels and
                // keeps their transparency.
                int canvasLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(resultBitmap, 0, 0, paint);
                Paint gradientPaint = new Paint();
                // Horizontal gradient across the middle row. With null positions the colors are
                // spaced evenly, and CLAMP repeats the end colors at the edges.
                LinearGradient linearGradient = new LinearGradient(0f, canvas.getHeight() / 2f,
                        canvas.getWidth(), canvas.getHeight() / 2f, gradientColors, null, Shader.TileMode.CLAMP);
                gradientPaint.setShader(linearGradient);
                gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), gradientPaint);
                canvas.restoreToCount(canvasLayer);
                this.sourceBitmap = resultBitmap;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            invalidate();
        } else {
            invalidate();
        }
    }

    /**
     * Builds a tone-curve filter from an ACV curve file at the given path. If the file can't be
     * opened or parsed, a base GPUImageFilter is returned instead.
     */
    private static GPUImageFilter loadAcvFilter(Context context, String path) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
            File acvPath = new File(path);
            curveFilter.setFromAcvCurveFileInputStream(new FileInputStream(acvPath));
            return curveFilter;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return filter;
    }

    /**
     * Creates the given class through its no-argument constructor and gives it the decoded lookup
     * image as its second input. A base GPUImageFilter is returned if decoding yields null or
     * anything throws, including a class that is not a GPUImageTwoInputFilter.
     */
    private static GPUImageFilter loadLookupFilter(Context context, String path, Class twoInputFilter) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            GPUImageTwoInputFilter twoinputFilter = (GPUImageTwoInputFilter) twoInputFilter.newInstance();
            Bitmap map = BitmapFactory.decodeStream(new FileInputStream(new File(path)));
            if (map == null) {
                return filter;
            }
            twoinputFilter.setBitmap(map);
            return twoinputFilter;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return filter;
    }

    /**
     * Reads a color string such as "#FF8800" through Color.parseColor; an unparsable or missing
     * entry becomes 0, which is transparent black.
     */
    private int parseColorAt(JSONArray array, int pos) {
        try {
            return Color.parseColor(array.getString(pos));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the value through getString, so both JSON numbers and numeric strings parse; a missing
     * key or bad number gives 0f.
     */
    private float getFloatValue(JSONObject json, String key) {
        try {
            return Float.valueOf(json.getString(key));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0f;
    }

    /**
     * A value such as "3.0" fails Integer.valueOf and becomes 0, which is also what a missing key
     * gives.
     */
    private int getIntValue(JSONObject json, String key) {
        try {
            return Integer.valueOf(json.getString(key));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A missing key gives "", which the TextUtils.isEmpty checks treat as no resource.
     */
    private String getStringValue(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each gesture is posted after the existing transform, so it acts in view coordinates about
     * the touch pivot. A gesture that arrives before transform exists throws inside the callback,
     * the exception is caught, and nothing changes.
     */
    private void initGesture(Context context) {
        try {
            gestureHelper = new TwoFingerGestureDetector(new TwoFingerGestureDetector.GestureListener() {
                @Override
                public void onRotate(float rotateAngle, float px, float py) {
                    try {
                        transform.postRotate(rotateAngle, px, py);
                        invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onScale(float sf, float px, float py) {
                    try {
                        transform.postScale(sf, sf, px, py);
                        invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMove(float dx, float dy) {
                    try {
                        transform.postTranslate(dx, dy);
                        invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            paint.setDither(true);
            paint.setAntiAlias(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Width changes arrive through onLayoutChange so the transform can be rescaled.
        addOnLayoutChangeListener(this);
    }

    /**
     * Paints in this order: background (template or user), the type 5 rim, the cutout with its
     * per-type effect, and finally the foreground. The view's own transform is passed when drawing
     * on screen, and a scaled copy when exporting, with saveMode true.
     */
    private void drawLayers(Canvas canvas, Matrix transform, int w, int h, boolean saveMode) {
        try {
            // Type 9 uses the user background instead, so the template background is not loaded.
            if ((backBitmap == null || backBitmap.isRecycled()) && !TextUtils.isEmpty(backPath) && filterType != 9) {
                backBitmap = BitmapFileLoader.loadBitmap(getContext(), resDir + File.separator + backPath);
            }
            // Type 8 shows its background on screen but leaves it out of exports.
            if (backBitmap != null && (filterType != 8 || !saveMode)) {
                canvas.drawBitmap(backBitmap, null, new RectF(0, 0, w, h), paint);
            }
            if (filterType == 9 && userBg != null && !userBg.isRecycled()) {
                canvas.drawBitmap(userBg, null, new RectF(0, 0, w, h), paint);
            }
            // Type 5 draws a white quad over the body, then keeps it only where the source, scaled
            // up 10 percent about the body center, is opaque. The normal-size cutout drawn later
            // covers the middle and leaves a white rim, cut off at the quad edges.
            if (filterType == 5 && bodyPoints != null) {
                // A full-size offscreen bitmap is allocated on every draw for this effect.
                Bitmap body = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas bodyCanvas = new Canvas(body);
                Matrix bodyMatrix = new Matrix(transform);
                float[] rectPointCopy = bodyPoints.clone();
                bodyMatrix.mapPoints(rectPointCopy);
                Path path = new Path();
                // The corner order 0,1 to 2,3 to 6,7 to 4,5 runs left-top, right-top,
                // right-bottom, left-bottom, so the path goes around the body rectangle without
                // crossing itself.
                path.moveTo(rectPointCopy[0], rectPointCopy[1]);
                path.lineTo(rectPointCopy[2], rectPointCopy[3]);
                path.lineTo(rectPointCopy[6], rectPointCopy[7]);
                path.lineTo(rectPointCopy[4], rectPointCopy[5]);
                path.lineTo(rectPointCopy[0], rectPointCopy[1]);
                paint.setStyle(Paint.Style.FILL);
                RectF rectF = new RectF(bodyRect);
                bodyMatrix.mapRect(rectF);
                // The quad was mapped before this scale, so only the silhouette grows. For
                // example, a point 100 px from the body center moves out to 110 px.
                bodyMatrix.postScale(1.1f, 1.1f, rectF.centerX(), rectF.centerY());
                paint.setColor(Color.WHITE);
                bodyCanvas.drawPath(path, paint);
                // With DST_IN the white already drawn survives only where the source bitmap has
                // alpha.
                paint.setXfermode(dstInMode);
                bodyCanvas.drawBitmap(sourceBitmap, bodyMatrix, paint);
                paint.setXfermode(null);
                canvas.drawBitmap(body, null, new RectF(0, 0, w, h), paint);
            }

            // The color filter is set on the shared paint only around the cutout draw and is
            // cleared again below.
            if (filterType == 1) {//SATURATION
                if (saturationFilter == null) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    saturationFilter = new ColorMatrixColorFilter(colorMatrix);
                }
                paint.setColorFilter(saturationFilter);
            }
            // SCREEN blends the cutout with the background already on the canvas.
            if (filterType == 4) {//SCREEN
                paint.setXfermode(screenMode);
            }
            // After the cutout is drawn, the overlay is stretched over the whole canvas and
            // multiplied into everything below it, background included.
            if (filterType == 6 && !TextUtils.isEmpty(multiPath)) {//MULTIPLY
                try {
                    if ((multiBitmap == null || multiBitmap.isRecycled()) && !TextUtils.isEmpty(multiPath)) {
                        multiBitmap = BitmapFileLoader.loadBitmap(getContext(), resDir + File.separator + multiPath);
                    }
                    canvas.drawBitmap(sourceBitmap, transform, paint);
                    paint.setXfermode(multiplyMode);
                    canvas.drawBitmap(multiBitmap, null, new RectF(0, 0, w, h), paint);
                    paint.setXfermode(null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (filterType != 10) {
                canvas.drawBitmap(sourceBitmap, transform, paint);
            }
            if (filterType == 1) {
                paint.setColorFilter(null);
            }
            if (filterType == 4) {
                paint.setXfermode(null);
            }
            if ((foreBitmap == null || foreBitmap.isRecycled()) && !TextUtils.isEmpty(forePath)) {
                foreBitmap = BitmapFileLoader.loadBitmap(getContext(), resDir + File.separator + forePath);
            }
            if (foreBitmap != null) {
                // When the type is 10 the source is clipped to the foreground in an offscreen
                // layer, then the foreground is drawn again on top. The saveLayer keeps SRC_IN
                // from reading the background already on the canvas.
                if (filterType == 10) {
                    // source is drawn only where the foreground is opaque
                    int canvasLayer = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawBitmap(foreBitmap, null, new RectF(0, 0, w, h), paint);
                    paint.setXfermode(srcInMode);
                    canvas.drawBitmap(sourceBitmap, transform, paint);
                    paint.setXfermode(null);
                    canvas.restoreToCount(canvasLayer);
                }
                // The foreground is drawn last and stretched to the full size, so it sits above
                // every other layer.
                canvas.drawBitmap(foreBitmap, null, new RectF(0, 0, w, h), paint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits either the body rectangle or the whole source into the view, once, while transform is
     * null. Example: a 1000x1500 view and a 400x800 body give scale min(2.5, 1.875) = 1.875. A
     * widthPercent of 0.5 turns that into 1.875 × 0.45 = 0.84375. Centering then adds dx = (1000 −
     * 337.5) / 2 = 331.25 and dy = (1500 − 675) / 2 = 412.5.
     */
    private void updateMatrix(int w, int h) {
        if (sourceBitmap != null && !sourceBitmap.isRecycled() && transform == null) {
            transform = new Matrix();
            int iw, ih;
            boolean hasBody = false;
            if (bodyRect != null && bodyRect.width() > 0 && bodyRect.height() > 0) {
                // The float size is truncated to int before it is used in the fit.
                iw = (int) bodyRect.width();
                ih = (int) bodyRect.height();
                hasBody = true;
            } else {
                iw = sourceBitmap.getWidth();
                ih = sourceBitmap.getHeight();
            }
            float scale = Math.min((float) w / iw, (float) h / ih);
            if (widthPercent > 0) {
                // The extra 0.9 leaves a margin around the scaled content.
                scale *= widthPercent * 0.9f;
            } else  {
                if (heightPercent > 0) {
                    scale *= heightPercent * 0.9f;
                }
            }
            transform.postScale(scale, scale);
            // These offsets place a box of the body size and take no account of where the body
            // lies in the bitmap; the hasBody step below corrects for that.
            if (initPos == 0) {
                float dx = (w - iw * scale) / 2;
                float dy = (h - ih * scale) / 2;
                transform.postTranslate(dx, dy);
            } else if (initPos == 1) {//right bottom
                float dx = w - iw * scale;
                float dy = h - ih * scale;
                transform.postTranslate(dx, dy);
            } else if (initPos == 2) {//right top
                float dx = w - iw * scale;
                float dy = 0;
                transform.postTranslate(dx, dy);
            } else if (initPos == 3) {//left bottom
                float dx = 0;
                float dy = h - ih * scale;
                transform.postTranslate(dx, dy);
            } else if (initPos == 4) {//left top
                float dx = 0;
                float dy = 0;
                transform.postTranslate(dx, dy);
            }
            // When a body exists, its mapped center is moved to the view center, which overrides
            // any corner placement chosen by initPos.
            if (hasBody) {
                RectF newRect = new RectF(bodyRect);
                transform.mapRect(newRect);
                float nx = (newRect.centerX() - w / 2f);
                float ny = (newRect.centerY() - h / 2f);
                transform.postTranslate(-nx, -ny);
            }
        }
    }

    @Override
    public void onResult(Bitmap bitmap) {
        applyEffect(bitmap);
    }

    @Override
    public Bitmap getBitmap(int maxSize) {
        try {
            int w = getWidth();
            int h = getHeight();
            if (w > 0 && h > 0) {
                Bitmap result = Bitmap.createBitmap(maxSize, (int) ((maxSize / ((float) w / h))), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Matrix matrix = new Matrix();
                if (this.transform != null) {
                    matrix.set(this.transform);
                    float newV = (maxSize / (float) w);
                    matrix.postScale(newV, newV);
                }
                drawLayers(canvas, matrix, result.getWidth(), result.getHeight(), true);
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void save(String resDir, String json) {
        try {
            this.resDir = resDir;
            JSONObject obj = new JSONObject(json);
            filterType = getIntValue(obj, "f_type");
            initPos = getIntValue(obj, "init_pos");
            widthPercent = getFloatValue(obj, "w_percent");
            heightPercent = getFloatValue(obj, "h_percent");
            acvPath = getStringValue(obj, "acvPath");
            mapPath = getStringValue(obj, "mapPath");
            backPath = getStringValue(obj, "backPath");
            forePath = getStringValue(obj, "forePath");
            multiPath = getStringValue(obj, "multiPath");
            JSONArray array = obj.getJSONArray("g_color");
            if (array != null && array.length() > 0) {
                gradientColors = new int[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    gradientColors[i] = parseColorAt(array, i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // sourceBitmap and userBg are not recycled here. Setting the resource fields to null makes
        // drawLayers load them again if the view draws after this call.
        try {
            if (backBitmap != null && !backBitmap.isRecycled()) {
                backBitmap.recycle();
                backBitmap = null;
            }
            if (foreBitmap != null && !foreBitmap.isRecycled()) {
                foreBitmap.recycle();
                foreBitmap = null;
            }
            if (multiBitmap != null && !multiBitmap.isRecycled()) {
                multiBitmap.recycle();
                multiBitmap = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        updateMatrix(width, height);
        if (sourceBitmap != null) {
            if (sourceBitmap.isRecycled()) {
                try {
                    // getExternalFilesDir can return null; the resulting exception is caught, and
                    // the null or recycled check below then skips the draw.
                    sourceBitmap = BitmapFileLoader.loadBitmap(getContext(), getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "just.tmp");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            } else {
                drawLayers(canvas, transform, width, height, false);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Scales the transform about the origin by the width ratio, so the cutout keeps its share
        // of the view width. For example, going from 1080 to 720 wide scales by 0.667. A change in
        // height alone leaves the transform unchanged.
        if (this.transform != null) {
            int ow = oldRight - oldLeft;
            int nw = right - left;
            if (ow != nw) {
                transform.postScale(((float) nw) / ow, ((float) nw) / ow);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Returns false if the detector throws, so the event is not consumed.
            return gestureHelper.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setBodyContent(Bitmap bitmap, RectF rect) {
        this.bodyRect = rect;
        if (rect != null) {
            bodyPoints = new float[]{rect.left, rect.top, rect.right, rect.top, rect.left, rect.bottom, rect.right, rect.bottom};
        }
        applyEffect(bitmap);
    }

    /**
     * Shown only when filterType is 9; invalidate repaints with it.
     */
    public void setUserBg(Bitmap bitmap) {
        this.userBg = bitmap;
        invalidate();
    }
}
