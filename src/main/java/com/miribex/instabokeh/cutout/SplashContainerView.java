/*
 * A FrameLayout around a SplashView drawing surface, a pointer image that follows the finger and a
 * square preview image. The preview shows previewBitmap, which SplashView draws into through the
 * shared previewCanvas. SplashView's touch listener moves the pointer by its margins. When the
 * finger enters the top-left area, the preview slides down; when it enters the bottom-left area,
 * the preview slides back up. The previewRaised and pointerVisible flags track these states. Most
 * public methods forward to SplashView. release() recycles the bitmaps, so the preview cannot be
 * drawn afterwards.
 */
package com.miribex.instabokeh.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.cutout.util.NoRecycleImageView;
import display.DensityUtil;

public class SplashContainerView
        extends FrameLayout {
    private Context context;
    /**
     * Pointer diameter in pixels: 30 at first, then set by setStrokeWidth(). Half of it is
     * subtracted from the touch point to centre the pointer.
     */
    private float strokeWidth;
    /**
     * Starts as the screen width from init() and is later replaced by setSrcBitmap's third
     * argument. It marks the bottom edge for the preview regions and sets the slide distance.
     */
    private int canvasHeight = 500;
    /**
     * True from the first touch move until the touch ends; animation-end handlers hide the preview
     * only when this is false.
     */
    private boolean pointerVisible = false;
    /**
     * True while the preview is at its untranslated layout position, false after
     * movePreviewDown().
     */
    private boolean previewRaised = true;
    private Bitmap previewBitmap ;
    private Canvas previewCanvas;


    private SplashView splashView;
    private NoRecycleImageView pointerView;
    private NoRecycleImageView previewImgView;

    public SplashContainerView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }


    /**
     * Inflation must come before findViewById. previewImgView is assigned after the listener is
     * installed; the listener reads it only on later touch events.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.splash_container_view, this, true);

        // Square preview side of 100dp; if dip2px gives 300, the bitmap is 300x300 px.
        int size = DensityUtil.dip2px(context, 100);
        previewBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        previewCanvas = new Canvas(previewBitmap);

        strokeWidth = 30f;
        canvasHeight = DensityUtil.getScreenWidth(context);

        splashView = (SplashView) findViewById(R.id.splashView);
        pointerView = (NoRecycleImageView) findViewById(R.id.pointerView);
        pointerView.setFromName("ManualCircleView");
        splashView.setPreviewCanvas(previewCanvas, size);
        splashView.setColorSplashImageViewOnTouchListener( new SplashView.ColorSplashTouchListener() {
            @Override
            public void onTouchEnded(PointF paramAnonymousPointF) {
                pointerVisible = false;
                previewImgView.clearAnimation();
                previewImgView.setVisibility(View.GONE);
                pointerView.setVisibility(View.GONE);
                if (previewRaised == false) {
                    previewRaised = true;
                }
            }

            @Override
            public void onTouchMoved(PointF paramAnonymousPointF) {
                // While SplashView shows its result, moves do not reposition the pointer.
                if (splashView!=null && splashView.isShowingResult()) {
                    return;
                }
                FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) pointerView.getLayoutParams();
                // Gravity 17 (Gravity.CENTER) is set by showPointer(). hidePointer() switches it
                // to top-left so that the margins below act as offsets from the top-left corner.
                if ((localLayoutParams != null) && (localLayoutParams.gravity == 17)) {
                    hidePointer();
                }
                // Centres the pointer on the finger: a touch at x=200 with strokeWidth 30 gives
                // leftMargin 185.
                localLayoutParams.leftMargin = ((int) (paramAnonymousPointF.x - strokeWidth / 2.0F));
                localLayoutParams.topMargin = ((int) (paramAnonymousPointF.y - strokeWidth / 2.0F));
                if (pointerVisible == false) {
                    pointerVisible = true;
                    previewImgView.setVisibility(View.VISIBLE);
                    pointerView.setVisibility(View.VISIBLE);
                }
                // Region size is the preview side plus 50 px. With a 300 px side this is 350. A
                // touch at x=300, y=800 with strokeWidth 30 and canvasHeight 1080 gives 285<=350
                // and 815>=730, so the preview is raised.
                int pointerjudge = DensityUtil.dip2px(context,100) + 50;
                // The bottom-left test runs first, so when a short canvas makes both regions
                // overlap, raising wins.
                if ((paramAnonymousPointF.x - strokeWidth / 2.0F <= pointerjudge )
                        && (paramAnonymousPointF.y + strokeWidth / 2.0F >= canvasHeight - pointerjudge)) {
                    if (previewRaised == false) {
                        previewRaised = true;
                        movePreviewUp();
                    }
                }
                else if
					((paramAnonymousPointF.x - strokeWidth / 2.0F <= pointerjudge )
                        && (paramAnonymousPointF.y - strokeWidth / 2.0F <= pointerjudge))
                {
                    if (previewRaised == true) {
							previewRaised = false;
							movePreviewDown();
						}
                }
                // Reapplies the changed margins so the pointer is laid out again.
                pointerView.setLayoutParams(localLayoutParams);
            }
        });
        previewImgView = (NoRecycleImageView) findViewById(R.id.previewImgView);
        previewImgView.setFromName("ManualPreviewView");
        previewImgView.setImageBitmap(previewBitmap);

    }
    /**
     * Slides the preview down by canvasHeight minus 100dp, for example 1080-300=780 px; fillAfter
     * keeps it there. If the touch has already ended, the preview is hidden when the slide ends.
     */
    private void movePreviewDown() {
        if (splashView == null) {
            return;
        }
        int i = canvasHeight - DensityUtil.dip2px(context, 100);

        TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, i);
        localTranslateAnimation.setDuration(500L);
        localTranslateAnimation.setFillAfter(true);
        localTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation paramAnonymousAnimation) {
                if (pointerVisible == false) {
                    previewImgView.setVisibility(View.GONE);
                    splashView.invalidate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation paramAnonymousAnimation) {
            }

            @Override
            public void onAnimationStart(Animation paramAnonymousAnimation) {
            }
        });
        previewImgView.startAnimation(localTranslateAnimation);
    }

    /**
     * Reverse of movePreviewDown(), from the same offset back to 0. If the touch ended mid-slide,
     * it hides the preview and invalidates this container.
     */
    private void movePreviewUp() {
        if (splashView == null) {
            return;
        }
        int i = canvasHeight - DensityUtil.dip2px(context, 100);

        TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, i, 0.0F);
        localTranslateAnimation.setDuration(500L);
        localTranslateAnimation.setFillAfter(true);
        localTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation paramAnonymousAnimation) {
                if (pointerVisible == false) {
                    previewImgView.setVisibility(View.GONE);
                    invalidate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation paramAnonymousAnimation) {
            }

            @Override
            public void onAnimationStart(Animation paramAnonymousAnimation) {
            }
        });
        previewImgView.startAnimation(localTranslateAnimation);
    }

    /**
     * Skips null or already recycled bitmaps, so release() can reach the same bitmap twice.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }
    }

    public Bitmap getForeResultBitmap() {
        if (splashView != null) {
            return splashView.getForeResultBitmap();
        }
        return null;
    }

    public Bitmap getResultBitmap() {
        if (splashView != null) {
            return splashView.getResultBitmap();
        }
        return null;
    }

    public boolean hasMask() {
        if (splashView != null) {
            return splashView.hasAddStroke();
        }
        return false;
    }

    public void hidePointer() {
        pointerView.setVisibility(View.GONE);
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) pointerView.getLayoutParams();
        localLayoutParams.gravity = 51;
        pointerView.setLayoutParams(localLayoutParams);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
    }


    /**
     * Reports true when no SplashView exists.
     */
    public boolean isInitialState() {
        if (splashView != null) {
            return !splashView.isModified();
        }
        return true;
    }

    public void setAddMode(boolean paramBoolean) {
        if (splashView != null) {
            splashView.setAddMode(paramBoolean);
        }
    }
    public void setBlackAndWhiteMode(boolean paramBoolean) {
        if (splashView != null) {
            splashView.setBlackAndWhiteMode(paramBoolean);
        }
    }
    public void setControlEnableListener(SplashView.ControlStateListener paramControlStateListener) {
        if (splashView != null) {
            splashView.setControlStateListener(paramControlStateListener);
        }
    }

    public void setMoveMode(boolean paramBoolean) {
        if (splashView != null) {
            splashView.setMoveMode(paramBoolean);
        }
    }

    public void setPaintBrushStyle(int paramInt) {
        if (splashView != null) {
            splashView.setPaintBrushStyle(paramInt);
        }
    }

    public void setShowResultMode(boolean paramBoolean) {
        if (splashView != null) {
            splashView.setShowResultMode(paramBoolean);
        }
    }

    /**
     * Clears the old images first. A null or recycled bitmap returns with SplashView cleared and
     * canvasHeight unchanged. The image is fitted to the screen width, or to the given height if
     * taller. For a 1000x2000 bitmap, screen width 1080 and height 1500: the width-fit height is
     * 2160>1500, so imgWidth is 750, scale is 0.75, translateY is (1500-2000)/2*0.75=-187.5 and
     * translateX is (1080-1000)/2*0.75=30. resetTransform() then applies these defaults.
     */
    public void setSrcBitmap(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt) {
        splashView.setImageBitmap(null, null);
        if ((paramBitmap1 == null) || (paramBitmap1.isRecycled())) {
            return;
        }
        splashView.setImageBitmap(paramBitmap1, paramBitmap2);


        canvasHeight = paramInt;
        float screenWidth = DensityUtil.getScreenWidth(context);
        float screenHeight = ((float) paramBitmap1.getHeight() * screenWidth / (float) paramBitmap1.getWidth());

        float imgHeight = screenHeight;
        float imgWidth = screenWidth;

        if (imgHeight > paramInt) {
            imgWidth = ((float) paramBitmap1.getWidth() * paramInt / (float) paramBitmap1.getHeight());
        }
        float scale = imgWidth / paramBitmap1.getWidth();
        splashView.setDefaultScale(scale);

        float translateY = ((float) (paramInt - paramBitmap1.getHeight()) / 2 * scale);
        float translateX = (float) (screenWidth - paramBitmap1.getWidth()) / 2 * scale;
        splashView.setDefaultTranslate(translateX,translateY);
        splashView.resetTransform();
    }

    /**
     * Also resizes the pointer to the brush diameter. The new size is applied at the next layout,
     * for example the next touch move's setLayoutParams().
     */
    public void setStrokeWidth(int paramInt) {
        if (splashView != null) {
            splashView.setStrokeWidth(paramInt);
            this.pointerView.getLayoutParams().height = paramInt;
            this.pointerView.getLayoutParams().width = paramInt;
            this.strokeWidth = paramInt;
        }
    }

    public SplashContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init(context);
    }

    /**
     * Forwards to SplashView.redo().
     */
    public void clearEdits() {
        if (splashView != null) {
            splashView.redo();
        }
    }

    /**
     * The image views are recycled first. previewImgView's drawable wraps previewBitmap, so the
     * final recycleBitmap() finds it already recycled and skips it.
     */
    public void release(boolean paramBoolean) {
        recycleImageView(previewImgView);
        recycleImageView(pointerView);
        if (splashView != null) {
            splashView.release(paramBoolean);
        }
        previewCanvas = null;
        recycleBitmap(previewBitmap);
    }

    /**
     * The drawable is cast to BitmapDrawable, so any other drawable type throws
     * ClassCastException.
     */
    public void recycleImageView(ImageView imgView) {
        if (null != imgView) {
            BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();
            if (null != drawable) {
                imgView.setBackgroundResource(0);
                drawable.setCallback(null);
                Bitmap bmp = drawable.getBitmap();
                if (null != bmp && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                imgView.setImageBitmap(null);
            }
        }
    }
    /**
     * Forwards to SplashView.loadHistory().
     */
    public void undo() {
        if (splashView != null) {
            splashView.loadHistory();
        }
    }
    /**
     * Forwards to SplashView.saveHistory().
     */
    public void redo() {
        if (splashView != null) {
            splashView.saveHistory();
        }
    }

    /**
     * Centres the visible pointer with zero margins. The next touch move switches it back to
     * margin placement.
     */
    public void showPointer() {
        this.pointerView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) this.pointerView.getLayoutParams();
        localLayoutParams.gravity = 17;
        localLayoutParams.topMargin = 0;
        localLayoutParams.leftMargin = 0;
        this.pointerView.setLayoutParams(localLayoutParams);
        this.pointerView.requestLayout();
    }

    /**
     * Forwards to SplashView.undo().
     */
    public void clearAll() {
        if (splashView != null) {
            splashView.undo();
        }
    }

}
