/*
 * Lets the user paint a mask over a bitmap by touch and shows it tinted over the image. A
 * one-finger drag that passes the touch slop builds a BoundsPath stroke, which is drawn into an
 * off-screen mask bitmap. Two fingers, or move mode, pan and zoom the shared image matrix instead.
 * Strokes live in undoPaths, recentPaths and redoPaths; undo and redo move entries between them
 * and set needsRedraw or historyAction, so the next onDraw either rebuilds the mask from all
 * strokes or replays only the recent ones. Each stroke stores its own add/erase mode, edge style
 * and brush size, so replay does not depend on the current paint settings. setImageBitmap must run
 * before drawing, and release stops onDraw and drops the bitmaps.
 */
package com.miribex.instabokeh.cutout;

import app.download.BoundsPath;
import app.download.SessionCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.miribex.instabokeh.R;

import java.util.ArrayList;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

public class SplashView extends IgnoreRecycleImageView implements View.OnTouchListener {
    /**
     * Finger progress callbacks: onTouchMoved receives raw view coordinates of each accepted move,
     * while onTouchEnded receives currentPoint, which is in the mapped coordinates computed in
     * onTouch.
     */
    public interface ColorSplashTouchListener {
        public void onTouchEnded(PointF pointF);

        public void onTouchMoved(PointF pointF);
    }

    /**
     * Toolbar state callbacks; the boolean ones fire only when the matching flag in this view
     * changes, not on every stroke, and onPathDrawn fires after the mask has been replayed from
     * history.
     */
    public static interface ControlStateListener {
        void onEditChanged(boolean z);

        void onPathDrawn();

        void onRedoStateChanged(boolean z);

        void onTransformChanged(boolean z);

        void onUndoStateChanged(boolean z);
    }

    /**
     * Bounds for scale plus pendingScale in applyTransform; reaching either bound clamps the value
     * and folds it into scale with pendingScale reset to zero.
     */
    private static final float MAX_SCALE = 10.0f;
    private static final float MIN_SCALE = 0.5f;
    /**
     * previewCanvas is supplied by setPreviewCanvas; previewMask is a cached circular alpha mask
     * that onDraw rebuilds whenever the preview width changes.
     */
    Canvas previewCanvas = null;
    Bitmap previewMask = null;
    /**
     * strokePaint is shared by mask strokes and by result compositing, and its xfermode and mask
     * filter are changed per path, so every replay restores them for the current tool afterwards.
     */
    public Paint strokePaint;
    private Paint filterPaint;
    private Paint circleBitmapPaint;
    Context context;
    ControlStateListener controlListener;
    /**
     * undoPaths holds every committed stroke in order and is replayed in full on needsRedraw;
     * recentPaths drops its oldest entry once an add brings its size to maxRecentPaths, so with 2
     * an add leaves only the newest stroke; redoPaths holds strokes removed by undo.
     */
    ArrayList<BoundsPath> undoPaths = new ArrayList<>();
    ArrayList<BoundsPath> recentPaths = new ArrayList<>();
    ArrayList<BoundsPath> redoPaths = new ArrayList<>();
    private Paint maskPaint;
    /**
     * Trim threshold for recentPaths, used in onTouch and redo.
     */
    private int maxRecentPaths = 2;
    private Paint circleStrokePaint;
    /**
     * The stroke the finger is drawing right now, also already in undoPaths; ACTION_UP sets it to
     * null so the next drag starts a new path.
     */
    private BoundsPath currentPath = null;
    /**
     * Width in screen pixels; a new stroke stores strokeWidth / currentScale, e.g. 30 at scale 2
     * is saved as brush size 15, so it keeps its size on the bitmap at any zoom.
     */
    private int strokeWidth = 30;
    private int defaultStrokeWidth = 30;
    /**
     * 1 means hard edges (no mask filter) and 2 means blurred edges (BlurMaskFilter radius 5);
     * setPaintEdgeStyle keeps this value in step with strokePaint.
     */
    private int edgeStyle = 1;
    /**
     * 1 after ACTION_DOWN, 2 while a stroke is moving, 3 after a finger lifts, 0 after one preview
     * frame; onDraw draws the magnifier only for 1 or 2.
     */
    private int drawState = 3;
    Matrix imageMatrix;
    private boolean blackAndWhite = false;
    /**
     * addMode chooses the live xfermode, and pathMode (1 add, 2 erase) is recorded into each new
     * path's alpha mode.
     */
    private boolean addMode = true;
    private boolean showResult = false;
    private boolean active = true;
    Bitmap baseBitmap;
    Bitmap overlayBitmap;
    Bitmap maskBitmap;
    Bitmap circleBitmap;
    Canvas maskCanvas;
    private BoundsPath tempPath = new BoundsPath();
    /**
     * needsRedraw makes onDraw clear the mask and replay all undoPaths, and is cleared there only
     * when historyAction is 2; historyAction is 1 after redo, 2 after undo, and reset to 0 after
     * each non-zoom draw.
     */
    private boolean needsRedraw = false;
    private int historyAction = 0;

    private boolean moveMode = false;

    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }

    private int pathMode = 1;

    public SplashView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        initPaints();
    }

    /**
     * Setting active to false makes onDraw return right after the super draw. releaseStroke
     * decides whether the mask bitmap is recycled, since getResultBitmap hands it out;
     * circleBitmap and previewMask are always recycled, while base and overlay are only
     * dereferenced.
     */
    public void release(boolean releaseStroke) {
        active = false;
        baseBitmap = null;
        overlayBitmap = null;
        currentPath = null;
        maskCanvas = null;
        previewCanvas = null;
        if (releaseStroke) recycleBitmap(maskBitmap);
        maskBitmap = null;
        recycleBitmap(circleBitmap);
        if (previewMask != null && !previewMask.isRecycled()) previewMask.recycle();
        previewMask = null;
    }

    /**
     * Skipping null and already-recycled bitmaps lets release run more than once.
     */
    private void recycleBitmap(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) return;
        bmp.recycle();
    }

    /**
     * True as soon as any recorded stroke has alpha mode 1 (add); an empty history or one with
     * only erase strokes gives false.
     */
    public boolean hasAddStroke() {
        boolean flag = false;
        if (undoPaths != null){
            for(BoundsPath bp : undoPaths){
                if(bp != null){
                    if(bp.getAlphaMode() == 1) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Builds the paints, touch handling and matrix scale type and decodes the circle drawable;
     * both constructors run it, so context must be set before it.
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAlpha(255);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // With DST_IN, drawing previewMask onto the preview keeps only the preview pixels inside
        // the white circle.
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setStrokeWidth(1);
        maskPaint.setColor(0xffffffff);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        circleBitmapPaint = new Paint();
        circleBitmapPaint.setDither(true);
        circleBitmapPaint.setAntiAlias(true);

        circleStrokePaint = new Paint();
        circleStrokePaint.setAntiAlias(true);
        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setColor(Color.WHITE);
        circleStrokePaint.setStrokeWidth(5f);

        // Every output channel reads only the source alpha (the fourth column), so any mask pixel
        // turns into one fixed tint at half the mask's alpha, while transparent mask pixels stay
        // transparent and let the base image show.
        filterPaint = new Paint();
        float[] matrix = new float[] { 0.0f, 0.0f, 0.0f, 0.957f, 0f, //red
                0.0f, 0.0f, 0.0f,  0.0f, 0f, //green
                0.0f, 0.0f, 0.0f,  0.69f, 0f, //blue
                0.0f, 0.0f, 0.0f,  0.5f, 0f  //alpha
        };
        ColorMatrix colorMatrix = new ColorMatrix(matrix);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        filterPaint.setColorFilter(filter);
        filterPaint.setAntiAlias(true);

        setFocusable(true);
        setFocusableInTouchMode(true);

        setOnTouchListener(this);

        // MATRIX scale type lets the matrix from getImageMatrix, which applyTransform changes in
        // place, drive placement; onDraw also passes it directly when drawing bitmaps.
        setScaleType(ImageView.ScaleType.MATRIX);

        circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle_cut);
        imageMatrix = getImageMatrix();
        // Replaces the default touchSlop of 3 with the system value for this display.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * dirty is set by undo, redo and each accepted stroke move.
     */
    public boolean isModified() {
        return dirty;
    }

    public void setControlStateListener(ControlStateListener listener) {
        this.controlListener = listener;
    }

    /**
     * Allocates an ARGB_8888 mask the same size as the base and seeds it with the overlay, if
     * there is one; a null or recycled base clears baseBitmap, so onDraw returns early.
     */
    public void setImageBitmap(Bitmap bitmap, Bitmap overlay) {
        baseBitmap = bitmap;
        overlayBitmap = overlay;
        if (baseBitmap != null && !baseBitmap.isRecycled()) {
            maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            drawOverlay(maskCanvas);
        } else
            baseBitmap = null;
    }

    /**
     * Builds a new bitmap in bitmap coordinates (identity matrix) that keeps base pixels only
     * where the mask has alpha, using DST_IN inside a saved layer. It needs non-null baseBitmap
     * and maskBitmap, and afterwards it sets the stroke xfermode back for the current mode.
     */
    public Bitmap getForeResultBitmap() {
        Bitmap resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        int flag = Canvas.ALL_SAVE_FLAG;

        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                null,
                flag);

        strokePaint.setXfermode(null);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(baseBitmap, matrix, strokePaint);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, matrix, strokePaint);
        if (showResult || addMode)
            strokePaint.setXfermode(null);
        else
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.restoreToCount(sc);
        return resultBitmap;
    }

    /**
     * Returns the live mask bitmap, so later strokes change it and release(true) recycles it.
     */
    public Bitmap getResultBitmap() {
        return maskBitmap;
    }

    public boolean isShowingResult() {
        return showResult;
    }

    /**
     * Moves the newest redo stroke back onto undoPaths and recentPaths; historyAction 1 makes
     * onDraw paint just recentPaths over the current mask, because adding a stroke needs no
     * rebuild.
     */
    public void redo() {
        if (redoPaths.size() > 0) {
            undoPaths.add(redoPaths.remove(redoPaths.size()-1));
            recentPaths.add(undoPaths.get(undoPaths.size()-1));
            if(recentPaths.size() >= maxRecentPaths) recentPaths.remove(0);
            historyAction = 1;

            if (redoPaths.size() == 0) {
                canRedo = false;
                if (controlListener != null) controlListener.onRedoStateChanged(false);
            }
            if (!canUndo) {
                canUndo = true;
                if (controlListener != null) controlListener.onUndoStateChanged(true);
            }
            dirty = true;
            invalidate();
        }
    }

    /**
     * A stroke can't be lifted out of the mask bitmap, so after moving it to redoPaths,
     * needsRedraw makes onDraw restore the overlay and repaint the remaining strokes; tempPath is
     * reset so no pending segment gets drawn.
     */
    public void undo() {
        if (undoPaths.size() > 0) {
            redoPaths.add(undoPaths.remove(undoPaths.size()-1));
            if(recentPaths.size() > 0) recentPaths.remove(recentPaths.size()-1);
            needsRedraw = true;
            historyAction = 2;
            tempPath.reset();
            if (!canRedo) {
                canRedo = true;
                if (controlListener != null) controlListener.onRedoStateChanged(true);
            }
            if(undoPaths.size() == 0) {
                canUndo = false;
                if (controlListener != null) controlListener.onUndoStateChanged(false);
            }
            dirty = true;
            invalidate();
        }
    }

    /**
     * Distance between the first two pointers, so the event must have at least two; e.g. points
     * (0,0) and (3,4) give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Average of the first two pointer positions, written into the given point.
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Clears the canvas and draws the overlay at the origin; with no usable overlay the canvas is
     * left as it was.
     */
    private void drawOverlay(Canvas canvas) {
        if (overlayBitmap == null || overlayBitmap.isRecycled()) return;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Appends the cached lists to the current ones without clearing them first, and rebuilds
     * currentPath and tempPath from the cached paths; cached layers set needsRedraw so the mask is
     * rebuilt from them.
     */
    public void loadHistory() {
        if (SessionCache.getInstance().getLayers() != null) {
            undoPaths.addAll(SessionCache.getInstance().getLayers());
            needsRedraw = true;
        }
        if (SessionCache.getInstance().getMasks() != null)
            recentPaths.addAll(SessionCache.getInstance().getMasks());
        if (SessionCache.getInstance().getHistory() != null)
            redoPaths.addAll(SessionCache.getInstance().getHistory());
        if (SessionCache.getInstance().getMainPath() != null) {currentPath = new BoundsPath();
            currentPath.addPath(SessionCache.getInstance().getMainPath());}
        if (SessionCache.getInstance().getBackupPath() != null)
            tempPath.addPath(SessionCache.getInstance().getBackupPath());
        invalidate();
    }

    /**
     * Passes the live lists and paths to SessionCache; whether they are copied depends on
     * SessionCache.
     */
    public void saveHistory() {
        SessionCache.getInstance().setData(undoPaths, recentPaths, redoPaths, currentPath, tempPath);
    }

    /**
     * Errors from the ImageView draw are only logged, so the mask layers are still drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
		try{
            super.onDraw(canvas);
        } catch (Throwable e){
            e.printStackTrace();
        }
        if (!active) return;
        try{
            // Result mode draws the base through the mask so only masked areas show; strokes are
            // not written while it is on, because onTouch starts no path when showResult is set.
            if (showResult) {
                if (needsInit) {
                    needsInit = false;
                    resetTransform();
                }
                if (baseBitmap == null || baseBitmap.isRecycled()) return;
                // Recreates the mask from the overlay if it is missing or was recycled, e.g. after
                // release(true).
                if (maskBitmap == null || maskBitmap.isRecycled()){
                    maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    maskCanvas = new Canvas(maskBitmap);
                    drawOverlay(maskCanvas);
                }

                if (maskBitmap == null || maskBitmap.isRecycled()) return;

                // The offscreen layer keeps DST_IN acting only on the base drawn just before it,
                // not on what super.onDraw already put on the canvas.
                int flag = Canvas.ALL_SAVE_FLAG;
                int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, flag);

                canvas.drawBitmap(baseBitmap, imageMatrix, strokePaint);
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(maskBitmap, imageMatrix, strokePaint);
                strokePaint.setXfermode(null);
                canvas.restoreToCount(sc);

                return;
            }

            // Black background in this mode, because only the mask is drawn, without the base.
            if (blackAndWhite)
                canvas.drawColor(Color.BLACK);
            else
                canvas.drawColor(Color.TRANSPARENT);

            if (needsInit) {
                needsInit = false;
                resetTransform();
            }

            if (baseBitmap == null || baseBitmap.isRecycled()) return;

            if (maskBitmap == null || maskBitmap.isRecycled()){
                maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                maskCanvas = new Canvas(maskBitmap);
                drawOverlay(maskCanvas);
            }

            if (maskBitmap == null || maskBitmap.isRecycled()) return;

            BoundsPath bmp2;

            // Mask strokes are written only while not zooming or moving; during a transform only
            // the composite is redrawn.
            if (!isZooming && !moveMode) {
                ArrayList<BoundsPath> drawPaths = recentPaths;
                int prevEdgeStyle = edgeStyle;
                if (needsRedraw) { //overwrite the mask at first, then draw the paths
                    drawOverlay(maskCanvas);
                    for (int i = 0; i < undoPaths.size(); i++) {
                        bmp2 = undoPaths.get(i);
                        if (bmp2 != null && !bmp2.isEmpty()) {
                            int mode = bmp2.getDrawMode();
                            setPaintEdgeStyle(mode);
                            if (mode == 2){
                                // Blurred strokes (mode 2) are drawn 5 px narrower with a floor of
                                // 1, e.g. brush 30 becomes 25 and brush 4 becomes 1, so the blur
                                // does not widen them.
                                float bs = bmp2.getBrushSize()-5;
                                if(bs < 1) bs = 1;
                                strokePaint.setStrokeWidth(bs);
                            } else{
                                strokePaint.setStrokeWidth(bmp2.getBrushSize());
                            }
                            // Alpha mode 1 paints into the mask; any other value uses CLEAR to
                            // erase.
                            if(bmp2.getAlphaMode() == 1)
                                strokePaint.setXfermode(null);
                            else
                                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            maskCanvas.drawPath(bmp2, strokePaint);
                        }
                    }

                    // Replay changed the xfermode per path, so it is set back for the current tool
                    // before live drawing resumes.
                    if (addMode)
                        strokePaint.setXfermode(null);
                    else
                        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                    if (historyAction == 2) needsRedraw = false;
                    if (controlListener != null) controlListener.onPathDrawn();
                } else if (historyAction == 1) {
                    for (int i = 0; i < drawPaths.size(); i++) {
                        bmp2 = drawPaths.get(i);
                        if (bmp2 != null && !bmp2.isEmpty()) {
                            int mode = bmp2.getDrawMode();
                            setPaintEdgeStyle(mode);
                            if (mode == 2){
                                float bs = bmp2.getBrushSize()-5;
                                if(bs < 1) bs = 1;
                                strokePaint.setStrokeWidth(bs);
                            }
                            else{
                                strokePaint.setStrokeWidth(bmp2.getBrushSize());
                            }
                            if(bmp2.getAlphaMode() == 1)
                                strokePaint.setXfermode(null);
                            else
                                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            maskCanvas.drawPath(bmp2, strokePaint);
                        }
                    }
                    if (addMode)
                        strokePaint.setXfermode(null);
                    else
                        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                    if (controlListener != null) controlListener.onPathDrawn();
                } else {
                    // During a live stroke only tempPath, the segments added since the last frame,
                    // goes into the mask; it then restarts at currentPoint, so each frame adds new
                    // segments instead of redrawing the whole stroke.
                    if (tempPath != null && !tempPath.isEmpty()) {
                        if (currentPath != null && !currentPath.isEmpty()) {
                            int mode = currentPath.getDrawMode();
                            setPaintEdgeStyle(mode);
                            if (mode == 2){
                                float bs = currentPath.getBrushSize()-5;
                                if(bs < 1) bs = 1;
                                strokePaint.setStrokeWidth(bs);
                            }
                            else{
                                strokePaint.setStrokeWidth(currentPath.getBrushSize());
                            }
                            maskCanvas.drawPath(tempPath, strokePaint);
                            tempPath.reset();
                            tempPath.moveTo(currentPoint.x, currentPoint.y);
                        }
                    }
                }
                historyAction = 0;
                // Replay switched edge styles per path, so the style chosen before the draw is
                // restored.
                setPaintEdgeStyle(prevEdgeStyle);
            }
            // Black-and-white mode shows the mask alone; otherwise the base is drawn with the
            // tinted mask over it.
            if (blackAndWhite)
                canvas.drawBitmap(maskBitmap, imageMatrix, null);
            else {
                canvas.drawBitmap(baseBitmap, imageMatrix, null);
                canvas.drawBitmap(maskBitmap, imageMatrix, filterPaint);
            }

            if (touchListener != null && (drawState == 1 || drawState == 2)  && previewCanvas != null) {// draw small preview of the image
                bmp2 = currentPath;
                // A tap has no current path yet, so the newest committed stroke supplies the brush
                // size; with no history at all the preview is skipped.
                if(bmp2 == null || bmp2.isEmpty()){
                    if(undoPaths.size() > 0){
                        bmp2 = undoPaths.get(undoPaths.size()-1);
                    } else
                        return;
                }
                int previewDiameter;
                int brushDiameter;
                int circleSize = 100;
                if(previewCanvas != null){
                    previewDiameter = previewCanvas.getWidth();
                    // brushDiameter is a fraction of the preview size; if it is larger than the
                    // bitmap width (checked first) or height, it is clamped and the indicator
                    // circle grows to match, e.g. 600 against width 400 gives circleSize 150 and
                    // brushDiameter 400.
                    brushDiameter = (int) (((float) (bmp2.getBrushSize() / 100) * previewDiameter));

                    if (brushDiameter > baseBitmap.getWidth()) {
                        circleSize = ((int) (brushDiameter * 100 / baseBitmap.getWidth()));
                        brushDiameter = baseBitmap.getWidth();
                    } else if (brushDiameter > baseBitmap.getHeight()) {
                        circleSize = ((int) (brushDiameter * 100 / baseBitmap.getHeight()));
                        brushDiameter = baseBitmap.getHeight();
                    }

                    previewCanvas.drawColor(Color.BLACK);
                    // Source square centred on currentPoint, scaled up to fill the whole preview
                    // canvas.
                    Rect currentSample = new Rect(
                            (int) (currentPoint.x - brushDiameter / 2f),
                            (int) (currentPoint.y - brushDiameter / 2f),
                            (int) (currentPoint.x + brushDiameter / 2f),
                            (int) (currentPoint.y + brushDiameter / 2f));
                    Rect previewRect = new Rect(0, 0, previewCanvas.getWidth(), previewCanvas.getHeight());
                    previewCanvas.drawBitmap(baseBitmap, currentSample, previewRect, null);
                    previewCanvas.drawBitmap(maskBitmap, currentSample, previewRect, filterPaint);

                    // The circle indicator is centred in the preview at circleSize pixels, 100 by
                    // default.
                    if (circleBitmap != null && !circleBitmap.isRecycled()) previewCanvas.drawBitmap(circleBitmap,
                            new Rect(0, 0, circleBitmap.getWidth(), circleBitmap.getHeight()),
                            new Rect((int) ((previewDiameter - circleSize) / 2f), (int) ((previewDiameter - circleSize) / 2f),
                                    (int) ((previewDiameter + circleSize) / 2f), (int) ((previewDiameter + circleSize) / 2f)), circleBitmapPaint);

                    // The circular ARGB_4444 mask is rebuilt only when it is missing or the
                    // preview width changed; maskPaint's DST_IN then trims the preview to a
                    // circle, and an outline ring is drawn 3 px inside its edge.
                    if (previewMask == null || previewMask.isRecycled() || previewMask.getWidth() != previewDiameter) {
                        recycleBitmap(previewMask);
                        previewMask = Bitmap.createBitmap(previewDiameter, previewDiameter, Bitmap.Config.ARGB_4444);
                        Canvas c = new Canvas(previewMask);
                        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        Paint p = new Paint();
                        p.setStyle(Paint.Style.FILL);
                        p.setColor(Color.WHITE);
                        c.drawCircle((float) previewDiameter / 2, (float) previewDiameter / 2, (float) previewDiameter / 2 - 1, p);
                    }
                    previewCanvas.drawBitmap(previewMask, 0, 0, maskPaint);
                    previewCanvas.drawCircle((float) previewDiameter / 2, (float) previewDiameter / 2, (float) previewDiameter / 2 - 3, circleStrokePaint);
                }
                // A tap (state 1) shows the preview for a single frame; state 2 keeps it on while
                // the stroke moves.
                if (drawState == 1) drawState = 0;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Computes the image's on-screen rectangle. viewBounds starts as the view rectangle and is
     * mapped through the new matrix, and onTouch uses it to turn touches into unzoomed
     * coordinates. The scale is scale + pendingScale clamped to [0.5, 10], e.g. 9.5 + 1 clamps to
     * 10; in range, pendingScale stays pending until the next down event adds it to scale. Scaling
     * pivots on the view centre when reset is true, otherwise on (x, y), and then translate is
     * applied.
     */
    public void applyTransform(boolean reset, float x, float y) {
        this.viewBounds[0] = 0;
        this.viewBounds[1] = 0;
        this.viewBounds[2] = getWidth();
        this.viewBounds[3] = getHeight();
        float newScale = scale + pendingScale;
        if(newScale < MIN_SCALE) {
            newScale=MIN_SCALE;
            pendingScale = 0;
            scale = MIN_SCALE;
        }
        if(newScale > MAX_SCALE){
            newScale=MAX_SCALE;
            pendingScale = 0;
            scale = MAX_SCALE;
        }
        if (reset)
            imageMatrix.setScale(newScale, newScale, (float) viewBounds[2] / 2, (float) viewBounds[3] / 2);
        else
            imageMatrix.setScale(newScale, newScale, x, y);

        imageMatrix.postTranslate(translate[0],translate[1]);
        imageMatrix.mapPoints(this.viewBounds);
        currentScale = newScale;
    }

    /**
     * Within this class every transform goes through here, so zoom always pivots on the view
     * centre.
     */
    public void resetTransform() {
        applyTransform(true, 0, 0);
    }

    float lastSpan = 0, pendingScale = 0;
    PointF lastPoint = new PointF();
    PointF zoomCenter = new PointF();
    PointF currentPoint = new PointF();
    private float downX;
    private float downY;

    /**
     * Styles 1 and 3 give blurred edges and any other value gives hard edges; edgeStyle is set
     * directly so later setPaintEdgeStyle comparisons match the paint.
     */
    public void setPaintBrushStyle(int style) {
        if(style == 1 || style == 3){
            edgeStyle = 2;
            strokePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        } else {
            edgeStyle = 1;
            strokePaint.setMaskFilter(null);
        }
    }
    /**
     * Returns early if the style is unchanged; a value other than 1 or 2 updates edgeStyle but
     * leaves the mask filter as it was.
     */
    public void setPaintEdgeStyle(int style) {
        if (edgeStyle == style) return;
        switch (style) {
            case 1:
                strokePaint.setMaskFilter(null);
                break;
            case 2:
                strokePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
                break;
        }
        edgeStyle = style;
    }

    float defaultScale = 1;
    /**
     * Drops any pending pinch scale and redraws at the new base scale; the translation is not
     * touched.
     */
    public void setDefaultScale(float newScale) {
        defaultScale = newScale;
        pendingScale = 0;
        scale = defaultScale;
        resetTransform();
        invalidate();
    }

    /**
     * Sets both the stored default and the current pan, then recomputes the matrix; it does not
     * invalidate.
     */
    public void setDefaultTranslate(float x, float y) {
        defaultTranslate[0] = x;
        defaultTranslate[1] = y;
        translate[0] = x;
        translate[1] = y;
        resetTransform();
    }

    /**
     * translate accumulates pan deltas in screen pixels and is applied after scaling in
     * applyTransform.
     */
    float[] defaultTranslate = new float[] { 0, 0 };
    float[] translate = new float[] { 0, 0 };
    float scale = 1.0f;
    private boolean isZooming = false;
    private boolean dirty = false;
    /**
     * Left, top, right and bottom of the transformed image on screen, updated by applyTransform.
     */
    public float[] viewBounds = new float[4];
    float currentScale = 1f;
    /**
     * Makes the first onDraw compute the transform once the view has its size.
     */
    boolean needsInit = true;
    /**
     * Pointer count from the last handled event; a move with a different count is skipped.
     */
    int lastPointerCount = 0;

    /**
     * Touches are turned into the image's unzoomed space: for a 1000 px wide view with the image
     * shown from x 100 to 600, a touch at 350 maps to (250 / 500) * 1000 = 500. Strokes are stored
     * in that space, so they line up with imageMatrix when drawn.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int pointerCount = event.getPointerCount();

        float currentX = event.getX();
        currentX = (currentX - viewBounds[0]) / (viewBounds[2]-viewBounds[0]) * (float) getWidth();
        float currentY = event.getY();
        currentY = (currentY - viewBounds[1]) / (viewBounds[3]-viewBounds[1]) * (float) getHeight();

        switch (event.getActionMasked()) {
            // Folds the pending pinch into scale and keeps the raw down point for the slop check;
            // drawState 1 asks for one preview frame.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                scale += pendingScale;
                drawState = 1;
                isZooming = false;
                lastPoint.set(event.getX(), event.getY());
                currentPoint.set(currentX, currentY);
                pendingScale = 0;
                lastPointerCount = 1;
                resetTransform();
                break;

            // A second finger switches to zooming; multiTouchPending blocks new strokes until
            // ACTION_UP even if one finger stays down, and lastSpan 0 makes the next move measure
            // a fresh baseline.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerCount >= 1) {
                    multiTouchPending = true;
                    isZooming = true;
                    scale += pendingScale;
                    pendingScale = 0;
                    lastSpan = 0;
                    midpoint(zoomCenter, event);
                    lastPointerCount = pointerCount;
                }
                break;

            // Ends zooming, but the remaining finger still can't draw because multiTouchPending
            // stays set until ACTION_UP.
            case MotionEvent.ACTION_POINTER_UP:
                isZooming = false;

                if (touchListener != null) touchListener.onTouchEnded(currentPoint);
                drawState = 3;
                break;

            // The finished stroke stays in undoPaths; clearing currentPath makes the next drag
            // start a new path.
            case MotionEvent.ACTION_UP:
                currentPath = null;
                multiTouchPending = false;
                drawState = 3;

                lastPoint.set(event.getX(), event.getY());
                if (touchListener != null) touchListener.onTouchEnded(currentPoint);
                break;

            case MotionEvent.ACTION_MOVE: {
                // A change in pointer count skips this move, so deltas are never taken between
                // different fingers.
                if (lastPointerCount != pointerCount){ //reset the pointer information
                    lastPointerCount = pointerCount;
                    return true;
                }
                if (isZooming) { //panning and zooming
                    if (touchListener != null) touchListener.onTouchEnded(currentPoint);
                    if(pointerCount <= 1) return true;
                    // First move after a pointer goes down: it records the baseline span and
                    // position, so this frame's scale factor is 1.
                    if (lastSpan == 0) {
                        lastSpan = spacing(event);
                        lastPoint.set(event.getX(), event.getY());
                    }

                    float currentSpan = spacing(event);
                    // The span ratio is added to pendingScale as a difference, e.g. a span going
                    // from 200 to 220 adds 0.1 to the scale rather than multiplying it.
                    float scaleFactor = currentSpan / lastSpan;
                    pendingScale += (scaleFactor - 1); // extract the deltaScale

                    lastSpan = currentSpan;

                    // Pans by the first pointer's movement since the last event.
                    translate[0] += event.getX() - lastPoint.x;
                    translate[1] += event.getY() - lastPoint.y;
                    lastPoint.set(event.getX(), event.getY());
                    resetTransform();

                    if (!editStarted) {
                        editStarted = true;
                        if (controlListener != null) controlListener.onEditChanged(true);
                    }
                    if (!transformStarted) {
                        transformStarted = true;
                        if (controlListener != null) controlListener.onTransformChanged(true);
                    }

                    invalidate();
                } else if (moveMode) {
                    float dx = event.getX() - lastPoint.x;
                    float dy = event.getY() - lastPoint.y;
                    translate[0] += dx;
                    translate[1] += dy;
                    lastPoint.set(event.getX(), event.getY());
                    resetTransform();

                    if (!editStarted) {
                        editStarted = true;
                        if (controlListener != null) controlListener.onEditChanged(true);
                    }
                    if (!transformStarted) {
                        transformStarted = true;
                        if (controlListener != null) controlListener.onTransformChanged(true);
                    }
                    invalidate();
                } else {
                    float dx = event.getX();
                    float dy = event.getY();
                    // No path is made until the finger moves past touchSlop from the raw down
                    // point, so a tap draws nothing.
                    if (Math.abs(dx - downX) > touchSlop || Math.abs(dy - downY) > touchSlop) {
                        if (!multiTouchPending && !showResult) {
                            // The first move past the slop creates the path: redo history is
                            // dropped, and the mode, edge style and scaled brush size are recorded
                            // before the path joins both lists.
                            if (currentPath == null) {
                                currentPath = new BoundsPath();
                                currentPath.reset();
                                redoPaths.clear();

                                currentPath.setAlphaMode(pathMode);
                                currentPath.setDrawMode(edgeStyle);
                                currentPath.setBrushSize(strokeWidth / currentScale);
                                recentPaths.add(currentPath);
                                undoPaths.add(currentPath);
                                if(recentPaths.size() >= maxRecentPaths) recentPaths.remove(0);
                                tempPath.reset();
                                tempPath.moveTo(currentX, currentY);
                                currentPath.moveTo(currentX, currentY);

                                if (canRedo) {
                                    canRedo = false;
                                    if (controlListener != null) controlListener.onRedoStateChanged(false);
                                }
                                if (!editStarted) {
                                    editStarted = true;
                                    if (controlListener != null) controlListener.onEditChanged(true);
                                }
                                if (!canUndo) {
                                    canUndo = true;
                                    if (controlListener != null) controlListener.onUndoStateChanged(true);
                                }

                                resetTransform();
                            }
                            // Moves under 3 units in mapped space are ignored; otherwise the same
                            // curve goes to tempPath, drawn on the next frame, and to currentPath,
                            // kept for replay.
                            float mY = Math.abs(currentPoint.y - currentY);
                            float mX = Math.abs(currentPoint.x - currentX);
                            if (mX >= 3 || mY >= 3) {
                                if (touchListener != null) touchListener.onTouchMoved(new PointF(event.getX(), event.getY()));
                                float cX = (currentX + currentPoint.x) / 2f;
                                float cY = (currentY + currentPoint.y) / 2f;
                                tempPath.quadTo(cX, cY, currentX, currentY);
                                currentPath.quadTo(cX, cY, currentX, currentY);
                                drawState = 2;
                                lastPoint.set(event.getX(), event.getY());

                                currentPoint.set(currentX, currentY);
                                dirty = true;
                                invalidate();
                            }
                            tempPath.expandBounds(currentX, currentY);
                        }
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * A stroke in progress is resized to the raw new width, without the division by currentScale
     * used at stroke start.
     */
    public void setStrokeWidth(int newWidth) {
        strokeWidth = newWidth;
        if(currentPath!=null){
            currentPath.setBrushSize(strokeWidth);
        }
    }

    /**
     * Leaves result and move modes, sets pathMode for new strokes and the xfermode for live
     * drawing.
     */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
        showResult = false;
        moveMode =false;
        if (this.addMode) {
            pathMode = 1;
            strokePaint.setXfermode(null);
        } else {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            pathMode = 2;
        }
        this.invalidate();
    }

    public void setBlackAndWhiteMode(boolean bw) {
        this.blackAndWhite = bw;
        showResult = false;
        this.invalidate();
    }

    /**
     * Restores the stroke xfermode for the current tool, because the result branch of onDraw
     * leaves it null.
     */
    public void setShowResultMode(boolean showResult) {
        this.showResult = showResult;
        if (showResult || addMode)
            strokePaint.setXfermode(null);
        else
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.invalidate();
    }

    private ColorSplashTouchListener touchListener;
    /**
     * onDraw draws the magnifier only while this listener is set.
     */
    public void setColorSplashImageViewOnTouchListener(ColorSplashTouchListener listener) {
        this.touchListener = listener;
    }

    private int previewSize = 10;
    /**
     * The preview is drawn into the caller's canvas, and its size comes from that canvas's width.
     */
    public void setPreviewCanvas(Canvas canvas, int previewDrawPadding) {
        previewCanvas = canvas;
        previewSize = previewDrawPadding;

    }

    /**
     * These flags mirror the states last reported, so callbacks fire only on change; editStarted
     * and transformStarted are only ever set to true in this class.
     */
    boolean canUndo = false, canRedo = false;
    boolean editStarted = false, transformStarted = false;

    /**
     * Constructor for inflation from layout XML; like the other constructor, it sets context
     * before init.
     */
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Set by a second finger and cleared only by ACTION_UP; while set, no stroke can start.
     */
    private boolean multiTouchPending = false;
    private float touchSlop = 3;
}
