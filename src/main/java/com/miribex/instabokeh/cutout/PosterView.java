/*
 * Builds a poster from a cut-out subject bitmap and up to four asset layers (background, shape
 * mask, frame, foreground), which are loaded from a folder using file names read from JSON. Two
 * renderers share the view's fields. One draws a colour copy and a grayscale copy of the subject,
 * split by the mask or by a finger path. The other does the same split with a pixelated or
 * polka-dot copy against the original. drawContent lazily builds baseMatrix for the asset layers
 * and sourceMatrix for the subject on the first draw that has both bitmaps, then draws the
 * preview; drawTo and getBitmap draw the same layers rescaled to a larger export canvas. Touch
 * input drags, pinches and rotates the subject through sourceMatrix and also records touchPath,
 * which the touch splash mode draws.
 */
package com.miribex.instabokeh.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;

import bitmap.BitmapFileLoader;
import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.normal.GPUImagePixelationFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImagePolkaDotFilter;
import org.obvivex.sysutillib.view.redraw.ReDrawView;
import org.json.JSONObject;
import filtertools.FilterBitmapUtil;

public class PosterView extends ReDrawView implements CutoutCallback {
    // 抠图原图
    private Bitmap sourceBitmap;
    /**
     * Colour filter with saturation 0, so any bitmap drawn through it comes out grayscale; it is
     * built once by initColorFilter in the constructor.
     */
    private ColorMatrixColorFilter grayscaleFilter;
    /**
     * Maps the background, mask, frame and foreground assets into view space; it is created by
     * prepareMatrices or setImageBitmap, and while it is non-null prepareMatrices does not
     * recompute either matrix.
     */
    private Matrix baseMatrix;
    /**
     * Maps the subject into view space; gestures and the public rotateBy, scaleBy and translateBy
     * post-concatenate onto it, so it must exist before any of them run.
     */
    private Matrix sourceMatrix;

    /**
     * Selects the renderer: B_W uses bwRenderer and every other mode uses mosaicRenderer with
     * styledBitmap.
     */
    private StyleMode styleMode = StyleMode.B_W;
    private Bitmap bgBitmap;
    private Bitmap shapeBitmap;
    private Bitmap frameBitmap;
    private Bitmap fgBitmap;
    /**
     * Filtered copy of sourceBitmap produced asynchronously by setStyleMode; it is null in B_W
     * mode.
     */
    private Bitmap styledBitmap;

    /**
     * Asset names come from save(); a missing JSON key yields an empty string, which makes the
     * lazy loaders in bwRenderer skip that layer.
     */
    private String frameFileName;
    private String maskFileName;
    private String bgFileName;
    private String fgFileName;

    // 文件夹路径
    private String folderPath;

    /**
     * shape splits the image with shapeBitmap; touch splits it with the stroked touchPath.
     */
    private SplashType splashType = SplashType.shape;
    /**
     * Starts at 0, so a first applySplashMode(0) only toggles splashInverse instead of building
     * the default rectangle.
     */
    private int splashTypeIndex = 0;

    private float scale = 1.0f;

    /**
     * Optional region of the subject used by prepareMatrices to size and centre it; it is ignored
     * when empty or once the matrices exist.
     */
    private RectF clipRect;

    /**
     * When false, the full subject is grayscale (or styled) and the masked part shows the plain
     * image; when true the two roles are swapped.
     */
    private boolean splashInverse = false;

    /**
     * Black-and-white renderer. Preview and export stack the same layers in the same order, but
     * only the preview reloads missing assets from files.
     */
    private PosterRenderer bwRenderer = new PosterRenderer() {
        @Override
        public void drawPreview(Canvas canvas) {

            // A null or recycled background is reloaded from folderPath when a name is set, so
            // bitmaps recycled by destroy or applySplashMode come back on the next preview draw.
            if (bgBitmap == null || bgBitmap.isRecycled()) {
                if (!TextUtils.isEmpty(bgFileName))
                    bgBitmap = BitmapFileLoader.loadBitmap(getContext(), folderPath + File.separator + bgFileName);
            }
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                canvas.drawBitmap(bgBitmap, baseMatrix, paint);
                paint.setColorFilter(null);
            }

            // The full subject goes down first, in grayscale unless inverted, and forms the part
            // outside the mask.
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                if (!splashInverse)
                    paint.setColorFilter(grayscaleFilter);
                canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                paint.setColorFilter(null);
            }

            if (splashType == SplashType.shape) {
                // An offscreen layer keeps the mask blend confined to the second subject copy, so
                // the layers already drawn beneath are not affected by maskXfermode.
                int save = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    if (splashInverse)
                        paint.setColorFilter(grayscaleFilter);
                    canvas.drawBitmap(sourceBitmap, sourceMatrix, paint);
                    paint.setColorFilter(null);
                }
                if (shapeBitmap == null || shapeBitmap.isRecycled()) {
                    if (!TextUtils.isEmpty(maskFileName))
                        shapeBitmap = BitmapFileLoader.loadBitmap(getContext(), folderPath + File.separator + maskFileName);
                }
                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    // The shape is drawn with maskXfermode over the copy already in the layer, and
                    // restoreToCount then composites the result over the grayscale base.
                    paint.setXfermode(maskXfermode);
                    canvas.drawBitmap(shapeBitmap, baseMatrix, paint);
                    paint.setXfermode(null);
                }
                // Frame and foreground are drawn after the layer is restored, so they sit on top
                // of the split image with no masking.
                canvas.restoreToCount(save);

                if (frameBitmap == null || frameBitmap.isRecycled()) {
                    if (!TextUtils.isEmpty(frameFileName))
                        frameBitmap = BitmapFileLoader.loadBitmap(getContext(), folderPath + File.separator + frameFileName);
                }
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawBitmap(frameBitmap, baseMatrix, paint);
                }

                if (fgBitmap == null || fgBitmap.isRecycled()) {
                    if (!TextUtils.isEmpty(fgFileName))
                        fgBitmap = BitmapFileLoader.loadBitmap(getContext(), folderPath + File.separator + fgFileName);
                }
                if (fgBitmap != null && !fgBitmap.isRecycled()) {
                    canvas.drawBitmap(fgBitmap, baseMatrix, paint);
                    paint.setColorFilter(null);
                }
            }

            // Touch mode strokes touchPath into a fresh layer, then draws the subject with
            // insideXfermode so that it is combined with the stroke; touchPath is reset on
            // ACTION_UP, so this shows only while a finger is down.
            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawPath(touchPath, paint);
                paint.setXfermode(insideXfermode);

                if (splashInverse)
                    paint.setColorFilter(grayscaleFilter);
                canvas.drawBitmap(sourceBitmap, baseMatrix, paint);
                paint.setColorFilter(null);

                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }

        @Override
        public void drawExport(Canvas canvas) {

            // Export scales both axes by the export width over viewWidth. For example, a 540-wide
            // view exported at 1080 gives a factor of 2 for x and y. getBitmap keeps the view's
            // aspect ratio, so the height matches.
            float w = canvas.getWidth();
            float h = canvas.getHeight();
            float s = w / viewWidth;
            float sS = w / viewWidth;
            Matrix bS = new Matrix();
            bS.set(baseMatrix);

            Matrix sS1 = new Matrix();
            sS1.set(sourceMatrix);

            // The copies are scaled, so baseMatrix and sourceMatrix, which the preview and
            // gestures keep using, stay unchanged.
            bS.postScale(s, sS);
            sS1.postScale(s, sS);

            // Unlike the preview, export does not load missing assets; only layers already in
            // memory are drawn.
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                canvas.drawBitmap(bgBitmap, bS, paint);
                paint.setColorFilter(null);
            }

            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                if (!splashInverse)
                    paint.setColorFilter(grayscaleFilter);
                canvas.drawBitmap(sourceBitmap, sS1, paint);
                paint.setColorFilter(null);
            }

            if (splashType == SplashType.shape) {
                int save = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);

                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    if (splashInverse)
                        paint.setColorFilter(grayscaleFilter);
                    canvas.drawBitmap(sourceBitmap, sS1, paint);
                    paint.setColorFilter(null);
                }
                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    paint.setXfermode(maskXfermode);
                    canvas.drawBitmap(shapeBitmap, bS, paint);
                    paint.setXfermode(null);
                }
                canvas.restoreToCount(save);

                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawBitmap(frameBitmap, bS, paint);
                }

                if (fgBitmap != null && !fgBitmap.isRecycled()) {
                    canvas.drawBitmap(fgBitmap, bS, paint);
                    paint.setColorFilter(null);
                }
            }

            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawPath(touchPath, paint);
                paint.setXfermode(insideXfermode);

                if (splashInverse)
                    paint.setColorFilter(grayscaleFilter);
                canvas.drawBitmap(sourceBitmap, baseMatrix, paint);
                paint.setColorFilter(null);

                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }
    };

    /**
     * Renderer for MOSAIC and POLKA_DOT. It places styledBitmap and sourceBitmap with baseMatrix
     * and the shape and frame with sourceMatrix, so in this mode the mask follows the subject's
     * gestures.
     */
    private PosterRenderer mosaicRenderer = new PosterRenderer() {
        @Override
        public void drawPreview(Canvas canvas) {
            // The base layer is the styled copy, or the original when inverted; the masked region
            // then shows the other one.
            if (!splashInverse) {
                if (styledBitmap != null && !styledBitmap.isRecycled()) {
                    canvas.drawBitmap(styledBitmap, baseMatrix, paint);
                    paint.setColorFilter(null);
                }
            } else {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    canvas.drawBitmap(sourceBitmap, baseMatrix, paint);
                    paint.setColorFilter(null);
                }
            }

            if (splashType == SplashType.shape) {
                int save = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

                // The shape is drawn first with no transfer mode, and the second image is drawn
                // over it with insideXfermode, so the shape acts as the destination that limits
                // it.
                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    canvas.drawBitmap(shapeBitmap, sourceMatrix, paint);
                }

                if (splashInverse) {
                    if (styledBitmap != null && !styledBitmap.isRecycled()) {
                        paint.setXfermode(insideXfermode);
                        canvas.drawBitmap(styledBitmap, baseMatrix, paint);
                        paint.setColorFilter(null);
                        paint.setXfermode(null);
                    }
                } else {
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        paint.setXfermode(insideXfermode);
                        canvas.drawBitmap(sourceBitmap, baseMatrix, paint);
                        paint.setColorFilter(null);
                        paint.setXfermode(null);
                    }
                }
                canvas.restoreToCount(save);

                // The frame uses the same matrix as the shape, so the two stay aligned as the
                // subject is moved.
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawBitmap(frameBitmap, sourceMatrix, paint);
                }
            }

            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawPath(touchPath, paint);
                paint.setXfermode(insideXfermode);

                if (splashInverse)
                    paint.setColorFilter(grayscaleFilter);
                canvas.drawBitmap(sourceBitmap, baseMatrix, paint);
                paint.setColorFilter(null);

                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }

        @Override
        public void drawExport(Canvas canvas) {
            float w = canvas.getWidth();
            float h = canvas.getHeight();
            // Same uniform width-based factor as bwRenderer.drawExport; sy equals sx on purpose so
            // that the export is not distorted.
            float sx = w / viewWidth;
            float sy = w / viewWidth;
            Matrix bS = new Matrix();
            bS.set(baseMatrix);

            Matrix sS = new Matrix();
            sS.set(sourceMatrix);

            bS.postScale(sx, sy);
            sS.postScale(sx, sy);

            // The layer order mirrors drawPreview, with the scaled copies bS and sS in place of
            // the live matrices.
            if (!splashInverse) {
                if (styledBitmap != null && !styledBitmap.isRecycled()) {
                    canvas.drawBitmap(styledBitmap, bS, paint);
                    paint.setColorFilter(null);
                }
            } else {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    canvas.drawBitmap(sourceBitmap, bS, paint);
                    paint.setColorFilter(null);
                }
            }

            if (splashType == SplashType.shape) {
                int save = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);

                if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                    canvas.drawBitmap(shapeBitmap, sS, paint);
                }

                if (splashInverse) {
                    if (styledBitmap != null && !styledBitmap.isRecycled()) {
                        paint.setXfermode(insideXfermode);
                        canvas.drawBitmap(styledBitmap, bS, paint);
                        paint.setColorFilter(null);
                        paint.setXfermode(null);
                    }
                } else {
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        paint.setXfermode(insideXfermode);
                        canvas.drawBitmap(sourceBitmap, bS, paint);
                        paint.setColorFilter(null);
                        paint.setXfermode(null);
                    }
                }
                canvas.restoreToCount(save);

                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawBitmap(frameBitmap, sS, paint);
                }
            }

            if (splashType == SplashType.touch) {
                int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawPath(touchPath, paint);
                paint.setXfermode(insideXfermode);

                if (splashInverse)
                    paint.setColorFilter(grayscaleFilter);
                canvas.drawBitmap(sourceBitmap, baseMatrix, paint);
                paint.setColorFilter(null);

                paint.setXfermode(null);
                canvas.restoreToCount(save);
            }
        }
    };

    /**
     * Gesture state: 0 idle, 1 one-finger drag, 2 a finger has just lifted out of a pinch, 3
     * two-finger pinch and rotate.
     */
    protected int touchState = 0;
    protected PointF downPoint = new PointF();
    protected PointF midPoint = new PointF();
    protected PointF currentPoint = new PointF();
    protected float lastDistance, lastAngle;
    /**
     * Stroke drawn by the touch splash mode; it is built by startPath and smoothTo and emptied by
     * endPath.
     */
    private Path touchPath = new Path();
    private float lastX;
    private float lastY;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The grayscale filter must exist before any draw, because both renderers apply it without
        // a null check.
        initColorFilter();
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, from Math.atan2, so it
     * lies between -180 and 180; the gesture code uses only changes in it between events.
     */
    private float angleBetweenFingers(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        float angle = (float) Math.toDegrees(radians);

        return angle;
    }

    /**
     * 获取两个手指之间的距离
     */
    private double distanceBetweenFingers(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return Math.sqrt(x * x + y * y);
    }

    /**
     * Ignores moves under 4 px on both axes to skip jitter, and uses the last point as the control
     * point and the midpoint as the end point. For example, from last (10,10) to (20,14): dx is
     * 10, so quadTo(10,10,15,12) runs and the last point becomes (20,14).
     */
    private void smoothTo(PointF point) {
        float dx = Math.abs(point.x - lastX);
        float dy = Math.abs(point.y - lastY);

        if (dx >= 4 || dy >= 4) {
            touchPath.quadTo(lastX, lastY, (point.x + lastX) / 2, (point.y + lastY) / 2);
            lastX = point.x;
            lastY = point.y;
        }
    }

    /**
     * Clears any earlier stroke so each touch-down begins a new path at the finger position.
     */
    private void startPath(PointF point) {
        touchPath.reset();
        touchPath.moveTo(point.x, point.y);
        lastX = point.x;
        lastY = point.y;
    }

    /**
     * reset() runs right after lineTo, so the path is left empty once the finger lifts.
     */
    private void endPath() {
        touchPath.lineTo(lastX, lastY);
        touchPath.reset();
    }

    /**
     * 获取json对象里的某属性值
     *
     * @param json 对象
     * @param key  属性名
     * @return String
     */
    private String getJsonString(JSONObject json, String key) {
        // Any failure, including a missing key, is printed and turned into an empty string, so
        // save() always gets a non-null name.
        try {
            String data = json.getString(key);
            return data;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * setSaturation(0) sets the colour matrix so that every colour is mapped to its gray value.
     */
    private void initColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        grayscaleFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Fits both bitmaps inside the canvas. The background is scaled and anchored at the origin;
     * the subject, or its clipRect, is centred horizontally and aligned to the bottom edge. The
     * subject is centred on the canvas instead when clipRect is set. The work is done only once,
     * while baseMatrix is null.
     */
    private void prepareMatrices(int canvasWidth, int canvasHeight) {
        try {
            // The background is loaded here as well, so its size is known; a throwing load is
            // caught and only printed.
            if (bgBitmap == null || bgBitmap.isRecycled()) {
                bgBitmap = BitmapFileLoader.loadBitmap(getContext(), folderPath + File.separator + bgFileName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Both bitmaps are needed to size the matrices; without them the method returns, and the
        // renderers skip the draws guarded by null checks.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        if (bgBitmap == null || bgBitmap.isRecycled()) {
            return;
        }
        if (baseMatrix == null) {
            // 背景大小
            int wP = bgBitmap.getWidth() / 1;
            int hP = bgBitmap.getHeight() / 1;
            // 计算缩放后高度宽度
            float scaleH = (float) hP / canvasHeight;
            float scaleW = (float) wP / canvasWidth;
            float scale;
            // Picks the ratio that fits the whole background inside the canvas. For example, a
            // 1000×1000 background on a 500×800 canvas: 1.6 > 1.0 selects scaleW = 2, which is
            // inverted below to 0.5, giving 500×500.
            if (((float) canvasHeight / canvasWidth) > ((float) hP / wP)) {
                scale = scaleW;
            } else {
                scale = scaleH;
            }

            int w = 0;
            int h = 0;
            // The fit is computed for the clipped region when clipRect has a positive size,
            // otherwise for the whole subject.
            if (clipRect != null && clipRect.width() > 0 && clipRect.height() > 0) {
                w = (int) clipRect.width();
                h = (int) clipRect.height();
            } else {
                w = sourceBitmap.getWidth();
                h = sourceBitmap.getHeight();
            }

            float cScaleH = (float) h / canvasHeight;
            float cScaleW = (float) w / canvasWidth;
            float cScale;
            if (((float) canvasHeight / canvasWidth) > ((float) h / w)) {
                cScale = cScaleW;
            } else {
                cScale = cScaleH;
            }

            baseMatrix = new Matrix();
            sourceMatrix = new Matrix();

            // The ratios above are asset-to-canvas sizes, so they are inverted to get draw scales.
            // For example, a 400×600 subject on 500×800: 1.6 > 1.5 selects 0.8, which becomes 1.25
            // and then translates by (0, 50).
            scale = 1.0f / scale;
            cScale = 1.0f / cScale;

            this.scale = scale;

            // 将给定图片缩放到 view 的大小
            sourceMatrix.postScale(cScale, cScale);
            // 将给定图片水平居中、底部对齐
            sourceMatrix.postTranslate((canvasWidth - w * cScale) / 2, canvasHeight - h * cScale);

            baseMatrix.postScale(scale, scale);

            // The clip rectangle is mapped to screen space and then shifted so its centre lands on
            // the canvas centre, overriding the bottom alignment above.
            if (clipRect != null && clipRect.width() > 0 && clipRect.height() > 0) {
                RectF rect = new RectF(clipRect);
                sourceMatrix.mapRect(rect);

                float wOffset = (canvasWidth/2.0f - rect.centerX());
                float hOffset = (canvasHeight/2.0f - rect.centerY());
                sourceMatrix.postTranslate(wOffset,hOffset);
            }
        }
    }

    /**
     * The midpoint of the first two pointers is the pivot for scaleBy and rotateBy.
     */
    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);

        point.set(x / 2, y / 2);
    }

    /**
     * Rotation and scaling pivot on midPoint, which only the touch handler updates, so external
     * callers reuse the last gesture's pivot.
     */
    public void rotateBy(float angle) {
        sourceMatrix.postRotate(angle, midPoint.x, midPoint.y);
        invalidate();
    }

    public void scaleBy(float scale) {
        sourceMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        invalidate();
    }

    public void translateBy(float dx, float dy) {
        sourceMatrix.postTranslate(dx, dy);
        invalidate();
    }

    // --------------------------------------------------------------------
    // implements CutoutCallback
    // --------------------------------------------------------------------
    @Override
    public void onResult(Bitmap bitmap) {
        // applySplashMode(1) rebuilds nothing the first time, because it only records index 1; any
        // later call toggles splashInverse, since the index is already 1.
        sourceBitmap = bitmap;
        applySplashMode(1);
        invalidate();
    }

    @Override
    public Bitmap getBitmap(int maxW) {
        // Renders an export whose width is maxW and whose height keeps the view's aspect ratio.
        // For example, a 540×960 view with maxW 1080 gives 1080×1920. It returns null when the
        // view has no size yet or when anything throws.
        try {
            int wReal = getWidth();
            int hReal = getHeight();

            if (wReal > 0 && hReal > 0) {
                float rWidth = (float) wReal / hReal;

                float width = maxW;
                float height = (float) maxW / rWidth;

                Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                float s = (float) maxW / wReal;
                Matrix bS = new Matrix();
                if (baseMatrix != null) {
                    bS.set(baseMatrix);
                    bS.postScale(s, s);
                }

                drawTo(canvas);
                return bitmap;
            } else {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // 从json读取素材文件名并加载图片
    @Override
    public void save(String folderPath, String json) {
        try {
            // JSON parsing and bitmap loading are in separate try blocks, so the assets are still
            // loaded with whatever names were set before a parse failure.
            this.folderPath = folderPath;
            JSONObject data = new JSONObject(json);
            frameFileName = getJsonString(data, "s_frame");
            maskFileName = getJsonString(data, "s_mask");
            bgFileName = getJsonString(data, "s_bg");
            fgFileName = getJsonString(data, "s_fg");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // All four assets are loaded eagerly here; renderers still test each one for null or
        // recycling, since a load can fail or a bitmap can be recycled later.
        try {
            frameBitmap = BitmapFileLoader.loadBitmap(getContext(), this.folderPath + File.separator + frameFileName);
            shapeBitmap = BitmapFileLoader.loadBitmap(getContext(), this.folderPath + File.separator + maskFileName);
            bgBitmap = BitmapFileLoader.loadBitmap(getContext(), this.folderPath + File.separator + bgFileName);
            fgBitmap = BitmapFileLoader.loadBitmap(getContext(), this.folderPath + File.separator + fgFileName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        try {
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();

            // An empty canvas is skipped, because the fit ratios in prepareMatrices divide by
            // these sizes.
            if (canvasWidth <= 0 || canvasHeight <= 0)
                return;

            // This runs on every draw but does real work only until baseMatrix exists.
            prepareMatrices(canvasWidth, canvasHeight);

            if (styleMode == StyleMode.B_W) {
                bwRenderer.drawPreview(canvas);
            } else {
                mosaicRenderer.drawPreview(canvas);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 销毁资源
    @Override
    public void destroy() {
        // Frees the asset and styled bitmaps. Renderers treat recycled bitmaps as absent, and
        // bwRenderer's preview reloads the file-based ones if drawing continues.
        if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
            shapeBitmap.recycle();
        }
        shapeBitmap = null;

        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }

        if (styledBitmap != null && !styledBitmap.isRecycled()) {
            styledBitmap.recycle();
        }

        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }

        if (fgBitmap != null && !fgBitmap.isRecycled()) {
            fgBitmap.recycle();
            fgBitmap = null;
        }

        styledBitmap = null;
    }

    // --------------------------------------------------------------------
    // Touch event handlers
    // --------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // currentPoint always tracks the first pointer.
        currentPoint.set(event.getX(), event.getY());
        try {
            // Masking with ACTION_MASK strips the pointer index, so secondary-pointer events reach
            // the POINTER_DOWN and POINTER_UP cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startPath(currentPoint);
                    touchState = 1;
                    downPoint.set(currentPoint.x, currentPoint.y);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The drag anchor is re-based only when the new pointer takes index 0, because
                    // currentPoint follows that index.
                    if (event.getActionIndex() < 1) {
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }
                    // 记录当前两手指的距离
                    lastDistance = (float) distanceBetweenFingers(event);
                    lastAngle = angleBetweenFingers(event);
                    touchState = 3;
                    computeMidPoint(midPoint, event);
                    break;
                case MotionEvent.ACTION_UP:
                    // Ending the gesture also empties touchPath and returns the state to idle.
                    endPath();
                    touchState = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The drag is not resumed here; the next move re-bases downPoint first, so the
                    // subject does not jump to where the lifted finger was.
                    touchState = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Path points are recorded on every move in every state, so dragging also
                    // extends the touch stroke.
                    smoothTo(currentPoint);

                    float offX = currentPoint.x - downPoint.x;
                    float offY = currentPoint.y - downPoint.y;

                    // An incremental drag: translate by the offset since the last event, then move
                    // the anchor to the current point.
                    if (touchState == 1) {
                        translateBy(offX, offY);
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }
                    if (touchState == 2) {
                        touchState = 1;
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }
                    // Scale and rotation are both applied as ratios or differences since the
                    // previous move, around the freshly computed midpoint.
                    if (touchState == 3) {
                        float distance = (float) distanceBetweenFingers(event);
                        computeMidPoint(midPoint, event);

                        float dScale = distance / lastDistance;
                        scaleBy(dScale);
                        lastDistance = distance;

                        float angle = angleBetweenFingers(event);
                        rotateBy(angle - lastAngle);
                        lastAngle = angle;
                    }
                    break;
                default:
                    break;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    // --------------------------------------------------------------------
    // 对外接口
    // --------------------------------------------------------------------

    // 设置抠图后的图片
    @Override
    public void setBodyContent(Bitmap bitmap, RectF rectF) {
        // The new subject replaces the old one, but the matrices and clipRect centring are not
        // recomputed while baseMatrix already exists.
        sourceBitmap = bitmap;
        clipRect = rectF;
        applySplashMode(1);
        // The mode is forced to B_W first, so setStyleMode does not return early for an unchanged
        // mode and runs the filter again on the new subject.
        if (styleMode != StyleMode.B_W) {
            StyleMode current = styleMode;
            styleMode = StyleMode.B_W;
            setStyleMode(current);
        }
        invalidate();
    }

    /**
     * Sets both matrices directly, as pure scales with no translation. Because baseMatrix becomes
     * non-null, prepareMatrices then leaves them alone.
     */
    public void setImageBitmap(Bitmap bitmap,float scale,float scale2) {
        sourceBitmap = bitmap;
        baseMatrix = new Matrix();
        baseMatrix.postScale(scale2, scale2);
        this.scale = scale2;

        sourceMatrix = new Matrix();
        sourceMatrix.postScale(scale, scale);
    }


    /**
     * Flipping the flag swaps which side of the split is grayscale or styled in both renderers.
     */
    public void setSplashInverse() {
        splashInverse = !splashInverse;
        invalidate();
    }

    public void setSplashType(SplashType type) {
        splashType = type;
        // The shared paint is switched to a 12 px round-capped stroke, which the touch branch uses
        // to draw touchPath.
        if (type == SplashType.touch) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(12);
        }
    }

    public void setStyleMode(StyleMode mode) {
        // Returning on an equal mode means a filter is never re-run for the current mode.
        if (styleMode == mode) {
            return;
        }

        // B_W needs no filtered copy, so it takes effect at once and frees styledBitmap.
        if (mode == StyleMode.B_W) {
            styleMode = mode;
            if (styledBitmap != null && !styledBitmap.isRecycled()) {
                styledBitmap.recycle();
                styledBitmap = null;
            }
            invalidate();
        } else if (mode == StyleMode.MOSAIC) {
            // A filtered copy needs a subject, so the request is dropped when none is loaded.
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            if (styledBitmap != null && !styledBitmap.isRecycled()) {
                styledBitmap.recycle();
                styledBitmap = null;
            }
            GPUImagePixelationFilter filter = new GPUImagePixelationFilter();
            filter.setOutBitmap(true);
            filter.setFractionalWidthOfPixel(0.04f);

            // styleMode changes only in the callback, so until the filtered bitmap arrives the
            // previous renderer keeps drawing; styledBitmap is already freed by then, so its
            // layers are skipped.
            FilterBitmapUtil.applyFilter(sourceBitmap, filter, new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    styledBitmap = bitmap;
                    styleMode = StyleMode.MOSAIC;
                    invalidate();
                }
            });
        } else if (mode == StyleMode.POLKA_DOT) {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            if (styledBitmap != null && !styledBitmap.isRecycled()) {
                styledBitmap.recycle();
                styledBitmap = null;
            }
            GPUImagePolkaDotFilter filter = new GPUImagePolkaDotFilter();
            filter.setOutBitmap(true);
            filter.setFractionalWidthOfPixel(0.04f);
            filter.setDotScaling(0.8f);

            FilterBitmapUtil.applyFilter(sourceBitmap, filter, new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap bitmap) {
                    styledBitmap = bitmap;
                    styleMode = StyleMode.POLKA_DOT;
                    invalidate();
                }
            });
        }
    }

    /**
     * Export dispatch, matching the renderer chosen in drawContent.
     */
    public void drawTo(final Canvas canvas) {
        if(styleMode == StyleMode.B_W) {
            bwRenderer.drawExport(canvas);
        } else {
            mosaicRenderer.drawExport(canvas);
        }
    }

    // 设置遮罩
    public void applySplashMode(int idx) {
        // Re-selecting the current index toggles splashInverse instead of rebuilding the mask.
        if (idx == splashTypeIndex) {
            setSplashInverse();
            return;
        }

        // Both the shape and the frame are dropped before the new index is applied; shapeBitmap is
        // also nulled so it counts as absent.
        if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
            shapeBitmap.recycle();
        }
        shapeBitmap = null;

        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }

        // Index 0 builds a 68×90 default pair drawn through baseMatrix; any other index leaves
        // them unset, and bwRenderer's preview reloads them from maskFileName and frameFileName.
        if (idx == 0) {
            shapeBitmap = Bitmap.createBitmap(68, 90, Bitmap.Config.ARGB_8888);
            frameBitmap = Bitmap.createBitmap(68, 90, Bitmap.Config.ARGB_8888);
            Canvas shapeCanvas = new Canvas(shapeBitmap);
            Canvas frameCanvas = new Canvas(frameBitmap);
            Paint.Style oldStyle = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // The shape is a white rectangle inset by 1 px on every side.
            shapeCanvas.drawRect(1, 1, 67, 89, paint);

            // The frame is filled white and its inner rectangle is drawn with clearXfermode; the
            // paint's style is restored afterwards because the touch mode relies on its stroke
            // setting.
            frameCanvas.drawColor(Color.WHITE);
            paint.setXfermode(clearXfermode);
            frameCanvas.drawRect(1, 1, 67, 89, paint);
            paint.setXfermode(null);
            paint.setStyle(oldStyle);
        }

        splashTypeIndex = idx;
        invalidate();
    }

    /**
     * Preview draws onto the view canvas with the live matrices; export draws onto a canvas of any
     * width, using copies of the matrices scaled by width over viewWidth.
     */
    private interface PosterRenderer {
        public void drawPreview(Canvas canvas);

        public void drawExport(Canvas canvas);
    }

    /**
     * B_W selects bwRenderer; MOSAIC and POLKA_DOT both select mosaicRenderer, differing only in
     * the filter that produces styledBitmap.
     */
    public enum StyleMode {
        B_W, MOSAIC, POLKA_DOT
    }

    /**
     * Chooses whether the colour split follows the mask bitmap or the finger-drawn stroke.
     */
    public enum SplashType {
        shape, touch
    }

}
