/*
 * Composites a cut-out subject bitmap over a background chosen by the type that save reads. Type 0
 * is white with a vertical gradient over the top third, and type 1 is white plus an image loaded
 * from baseDir/bgPath. The subject is drawn through drawMatrix into an offscreen layer. The back
 * image from baseDir/backPath then replaces its opaque pixels, and a colour-filtered copy of the
 * subject is screened on top. onResult and setBodyContent supply the subject; the first draw fits
 * the matrix, and after that two-finger gestures rotate, scale and move it. getBitmap renders the
 * same composition at a requested width.
 */
package com.miribex.instabokeh.cutout;

import app.download.TwoFingerGestureDetector;
import bitmap.BitmapFileLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;

import org.json.JSONObject;

public class StuffView extends View implements CutoutCallback {
    /**
     * If this is found recycled at draw time, it is reloaded from just.tmp in the app's external
     * files directory.
     */
    private Bitmap sourceBitmap;
    private Bitmap bgBitmap;
    private Bitmap backBitmap;
    /**
     * Built lazily from backBitmap, stretched to the size of the first frame that needs it, and
     * reused afterwards until it is recycled.
     */
    private Bitmap maskBitmap;
    private Bitmap filteredBitmap;
    private Paint paint = new Paint();
    /**
     * Null until the first draw with a subject; gesture callbacks before that throw inside their
     * own try and are only logged.
     */
    private Matrix drawMatrix;
    private String baseDir;
    private String bgPath;
    private String backPath;
    private ColorMatrixColorFilter colorFilter;
    private TwoFingerGestureDetector gestureHelper;
    /**
     * Set whenever the subject is replaced, which forces filteredBitmap to be rebuilt on the next
     * draw.
     */
    private boolean dirty = false;
    /**
     * Any value other than 0 or 1 skips background drawing entirely, leaving only the subject.
     */
    private int type;
    /**
     * A region in source-bitmap coordinates, since it is mapped through drawMatrix like the bitmap
     * itself.
     */
    private RectF bodyRect;
    private PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private PorterDuffXfermode screenMode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);

    public StuffView(Context context) {
        super(context);
        this.init(context);
    }

    public StuffView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public StuffView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * A missing or non-numeric value gives 0, so type falls back to the gradient background.
     */
    private int getJsonInt(JSONObject json, String name) {
        try {
            return Integer.valueOf(json.getString(name));
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A missing key gives an empty string, which the isEmpty checks in drawContent treat as no
     * image to load.
     */
    private String getJsonString(JSONObject json, String name) {
        try {
            return json.getString(name);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    private void init(Context context) {
        try {
            // Each delta is posted onto the current matrix around the gesture centre, so
            // transforms build up in view coordinates.
            this.gestureHelper = new TwoFingerGestureDetector(new TwoFingerGestureDetector.GestureListener() {
                @Override
                public void onRotate(float deltaAngle, float centerX, float centerY) {
                    try {
                        drawMatrix.postRotate(deltaAngle, centerX, centerY);
                        invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onScale(float deltaScale, float centerX, float centerY) {
                    try {
                        drawMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
                        invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onMove(float deltaX, float deltaY) {
                    try {
                        drawMatrix.postTranslate(deltaX, deltaY);
                        invalidate();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            });
            // Dither and antialias stay on the single shared paint used for every draw, so each
            // step that sets a shader, xfermode or filter clears it again.
            Paint mPaint = this.paint;
            mPaint.setDither(true);
            mPaint = this.paint;
            mPaint.setAntiAlias(true);
             float[] cmFloats = getCmFloats();
            colorFilter = new ColorMatrixColorFilter(cmFloats);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * width and height are those of the target canvas, either the view itself or the export bitmap
     * from getBitmap.
     */
    private void drawContent(Canvas canvas, Matrix matrix, int width, int height) {
        if (this.type == 0) {
            canvas.drawColor(Color.WHITE);
            int[] colors = new int[]{-2013265920, 0};
            float[] posits = new float[]{0.0F, 1.0F};
            // The first colour at the top fades to 0, which is fully transparent, at one third of
            // the height.
            this.paint.setShader(new LinearGradient((float) width / 2.0F, 0.0F, (float) width / 2.0F, (float) height / 3.0F, colors, posits, Shader.TileMode.CLAMP));
            canvas.drawRect(0.0F, 0.0F, (float) width, (float) height, this.paint);
            this.paint.setShader(null);
        } else if (this.type == 1) {
            canvas.drawColor(Color.WHITE);
            if ((this.bgBitmap == null || this.bgBitmap.isRecycled()) && !TextUtils.isEmpty(this.bgPath)) {
                // Loaded once and reused until it is recycled.
                this.bgBitmap = BitmapFileLoader.loadBitmap(this.getContext(), this.baseDir + File.separator + this.bgPath);
            }
            // If bgPath is empty and nothing was ever loaded, bgBitmap is null here. The background
            // then stays white and the subject is still drawn.
            if (this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
                canvas.drawBitmap(this.bgBitmap, (Rect) null, new RectF(0.0F, 0.0F, (float) width, (float) height), this.paint);
            }
        }

        if (this.sourceBitmap != null) {
            if (this.sourceBitmap.isRecycled()) {
                try {
                    // getExternalFilesDir can return null, and the resulting exception is caught,
                    // leaving the recycled bitmap, which is then skipped below.
                    String path = this.getContext().getExternalFilesDir((String) null).getAbsolutePath() + File.separator + "just.tmp";
                    this.sourceBitmap = BitmapFileLoader.loadBitmap(this.getContext(), path);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (this.sourceBitmap != null) {
                if (!this.sourceBitmap.isRecycled()) {
                    // The offscreen layer makes SRC_IN and SCREEN combine only with the subject
                    // pixels and not with the background already on the canvas.
                    int saveCount = canvas.saveLayer(0.0F, 0.0F, (float) width, (float) height, (Paint) null, 31);
                    canvas.drawBitmap(this.sourceBitmap, matrix, this.paint);
                    if ((this.backBitmap == null || this.backBitmap.isRecycled()) && !TextUtils.isEmpty(this.backPath)) {
                        this.backBitmap = BitmapFileLoader.loadBitmap(this.getContext(), this.baseDir + File.separator + this.backPath);
                    }
                    if (this.backBitmap != null && (this.maskBitmap == null || this.maskBitmap.isRecycled())) {
                        Bitmap cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas temp = new Canvas(cache);
                        // The back image is stretched to the full target size before being cached.
                        temp.drawBitmap(this.backBitmap, (Rect) null, new RectF(0.0F, 0.0F, (float) width, (float) height), this.paint);
                        this.paint.setXfermode(this.dstInMode);
                        temp.drawRect(0.0F, 0.0F, (float) cache.getWidth(), (float) cache.getHeight(), this.paint);
                        this.paint.setShader(null);
                        // Shader and xfermode are cleared so that later draws on the shared paint
                        // use normal blending.
                        this.paint.setXfermode((Xfermode) null);
                        this.maskBitmap = cache;
                    }

                    if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
                        this.paint.setXfermode(this.srcInMode);
                        // SRC_IN keeps the back image only where the subject is opaque, so the
                        // subject's outline is kept but filled with the back image.
                        canvas.drawBitmap(this.maskBitmap, (Rect) null, new RectF(0.0F, 0.0F, (float) width, (float) height), this.paint);
                        this.paint.setXfermode((Xfermode) null);
                    }

                    // The filtered copy is rebuilt when onResult or setBodyContent supplies a new
                    // bitmap.
                    if (this.filteredBitmap == null || this.filteredBitmap.isRecycled() || this.dirty) {
                        this.dirty = false;
                        // Built at the source's own resolution so it lines up with the subject
                        // through the same matrix.
                        Bitmap cache = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas temp = new Canvas(cache);
                        this.paint.setColorFilter(this.colorFilter);
                        temp.drawBitmap(this.sourceBitmap, (Rect) null, new RectF(0.0F, 0.0F, (float) cache.getWidth(), (float) cache.getHeight()), this.paint);
                        this.paint.setColorFilter((ColorFilter) null);
                        this.filteredBitmap = cache;
                    }

                    if (this.filteredBitmap != null && !this.filteredBitmap.isRecycled()) {
                        // SCREEN lightens the filled subject with the filtered copy, bringing back
                        // its detail.
                        this.paint.setXfermode(this.screenMode);
                        canvas.drawBitmap(this.filteredBitmap, matrix, this.paint);
                        this.paint.setXfermode((Xfermode) null);
                    }

                    // Composites the layer over the background drawn earlier.
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }

    // 首次绘制时按 90% 缩放，把主体放在底部居中；有主体区域时再把该区域移到视图中心
    private void updateFitMatrix(int width, int height) {
        if (this.sourceBitmap != null) {
            if (!this.sourceBitmap.isRecycled()) {
                // The fit is computed only while the matrix is null, so a later subject keeps the
                // current placement.
                if (this.drawMatrix == null) {
                    int drawWidth;
                    int drawHeight;
                    boolean useBodyRect;
                    if (this.bodyRect != null && this.bodyRect.width() > 0.0F && this.bodyRect.height() > 0.0F) {
                        drawWidth = (int) this.bodyRect.width();
                        drawHeight = (int) this.bodyRect.height();
                        useBodyRect = true;
                    } else {
                        drawWidth = this.sourceBitmap.getWidth();
                        drawHeight = this.sourceBitmap.getHeight();
                        useBodyRect = false;
                    }

                    this.drawMatrix = new Matrix();
                    // For example, a 1000 by 1600 view and an 800 by 800 source give min(1.25, 2)
                    // * 0.9 = 1.125, a 900 px square, offX = 50 and offY = 700; when a body region
                    // is set, its size drives the scale for the whole bitmap.
                    float fitScale = Math.min((float) width / (float) drawWidth, (float) height / (float) drawHeight);
                    fitScale *= 0.9F;
                    float offX = ((float) width - (float) drawWidth * fitScale) / 2.0F;
                    float offY = (float) height - (float) drawHeight * fitScale;
                    this.drawMatrix.postScale(fitScale, fitScale);
                    this.drawMatrix.postTranslate(offX, offY);
                    if (useBodyRect) {
                        RectF drawRect = new RectF(this.bodyRect);
                        this.drawMatrix.mapRect(drawRect);
                        offX = -(drawRect.centerX() - (float) width / 2.0F);
                        offY = -(drawRect.centerY() - (float) height / 2.0F);
                        this.drawMatrix.postTranslate(offX, offY);
                    }

                }
            }
        }
    }

    /**
     * Replaces the subject but keeps bodyRect and the current matrix.
     */
    @Override
    public void onResult(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.dirty = true;
        this.invalidate();
    }

    /**
     * The height follows the view's aspect ratio; for example, a 1080 by 1920 view and width 540
     * give height 960, and the matrix is scaled by 0.5. This returns null before layout or if
     * creating or drawing fails.
     */
    @Override
    public Bitmap getBitmap(int width) {
        try {
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();
            if (viewWidth <= 0 || viewHeight <= 0) {
                return null;
            }

            float ratio = (float) viewWidth / (float) viewHeight;
            int resHeight = (int) ((float) width / ratio);
            Bitmap bitmap = Bitmap.createBitmap(width, resHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            if (this.drawMatrix != null) {
                matrix.set(this.drawMatrix);
                float rate = (float) width / (float) viewWidth;
                matrix.postScale(rate, rate);
            }
            drawContent(canvas, matrix, bitmap.getWidth(), bitmap.getHeight());
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only reads the settings; bitmaps already loaded are kept, so new paths take effect only once
     * those bitmaps are recycled or null.
     */
    @Override
    public void save(String baseDir, String json) {
        try {
            this.baseDir = baseDir;
            JSONObject jsonInfo = new JSONObject(json);
            this.backPath = this.getJsonString(jsonInfo, "backPath");
            this.bgPath = this.getJsonString(jsonInfo, "bgPath");
            this.type = this.getJsonInt(jsonInfo, "type");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void destroy() {
        // Only backBitmap is released; backPath is kept, so a later draw that needs the mask
        // reloads it.
        try {
            if (this.backBitmap != null && !this.backBitmap.isRecycled()) {
                this.backBitmap.recycle();
                this.backBitmap = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            int width = this.getWidth();
            int height = this.getHeight();
            // Skips drawing until the view has been laid out.
            if (width <= 0 || height <= 0) {
                return;
            }

            this.updateFitMatrix(width, height);
            this.drawContent(canvas, this.drawMatrix, width, height);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Every touch goes to the gesture detector, and its return value decides whether the
            // event is consumed.
            return this.gestureHelper.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setBodyContent(Bitmap bitmap, RectF projectRect) {
        // The region affects placement only if the matrix has not been created yet.
        this.bodyRect = projectRect;
        this.sourceBitmap = bitmap;
        this.dirty = true;
        this.invalidate();
    }

    // 主体叠加层所用的颜色矩阵
    private float[] getCmFloats() {
        float[] cmArray = new float[]{0.5F, 0.5F, 0.25F, 0.0F, 0.0F, 0.5F, 0.5F, 0.25F, 0.0F, 0.0F, 0.5F, 0.5F, 0.25F, 0.0F, 0.0F, 0.3F, 0.3F, 0.3F, 0.1F, 0.0F};
        return cmArray;
    }
}
