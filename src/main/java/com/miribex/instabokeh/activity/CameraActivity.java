/*
 * Shows a live camera preview through a GPUImage filter group and blends the selected light image
 * over it as an overlay bitmap. onResume opens the camera, sizes the GLSurfaceView once per resume
 * cycle, and loads the current light into canvasBitmap. That bitmap then goes into a blend filter
 * placed after the camera drawer filter; picking a light in the bottom menu repeats the same load.
 * The shutter path rotates, crops and saves the picture off the UI thread and then starts
 * MainActivity. The gallery path starts SquareCropActivity instead, and both pass uri, group and
 * res extras. onPause releases the camera and the overlay, so onResume has to rebuild both.
 */
package com.miribex.instabokeh.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import blend.BlendLayerParams;

import app.storage.ImageSaver;
import camera.CameraController;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.part.Bar_BMenu_Layer;
import com.miribex.instabokeh.resource.LightRes;

import display.DensityUtil;

import filtertools.FilterBitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lights.ResourceManager;

import org.obvivex.instafilter.filter.gpu.core.GPUImage;
import org.obvivex.instafilter.filter.gpu.core.GPUImageCameraDrawerFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import preview.PreviewHelper;

import app.storage.ShareImageHelper;

public class CameraActivity extends FragmentActivityTemplate {
    /**
     * Read from the "group" extra, used to build the ResourceManager and passed on in every intent
     * this activity starts.
     */
    private String groupName;

    private ResourceManager resourceManager;
    private Bar_BMenu_Layer bottomMenu;
    private FrameLayout toolbarLayout;
    /**
     * A 480px-wide overlay that canvas draws into. It is recycled in onPause and onDestroy, so
     * canvas is null from a pause until initCanvasBitmap runs again.
     */
    private Bitmap canvasBitmap;
    private Canvas canvas;
    private Matrix matrix = new Matrix();
    /**
     * After initCanvasBitmap sets a CLEAR xfermode on it, drawPaint with this paint wipes the
     * overlay to transparent before each redraw.
     */
    private Paint paint = new Paint();
    /**
     * The selected light. It stays null until a menu selection or a fallback to
     * resourceManager.getRes(0) in onResume or onActivityResult.
     */
    private LightRes lightRes;

    private GPUImage gpuImage;
    private GPUImageFilterGroup filterGroup;
    private GLSurfaceView glSurfaceView;
    private CameraController cameraController;
    private PreviewHelper previewHelper;

    /**
     * Set by adjustPreviewLayout and cleared in onPause, so the layout is worked out again after
     * every pause.
     */
    boolean layoutDone = false;
    /**
     * Stops a second shutter tap from starting a capture while one is running. It is cleared when
     * a capture ends or fails and on each resume.
     */
    boolean capturing = false;
    /**
     * Preview height over width. The default 0.75 gives an overlay of 480 / 0.75 = 640px.
     */
    float aspectRatio = 1f * 3 / 4;

    /**
     * Recycles any earlier overlay and makes a 480 by (480 / aspectRatio) bitmap. For a 1280x720
     * preview, aspectRatio is 0.5625 and the height is (int) 853.33 = 853.
     */
    private void initCanvasBitmap() {
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
        }
        canvasBitmap = null;
        canvasBitmap = Bitmap.createBitmap(480, (int) (480 / aspectRatio), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * layoutDone is set before the null check, so a missing preview size is not retried until the
     * next pause.
     */
    private void adjustPreviewLayout() {
        layoutDone = true;

        Camera.Size previewSize = cameraController.getPreviewSize();
        if (previewSize == null) return;

        // For a 1280x720 preview this is 0.5625. Dividing the screen width by it makes the preview
        // view taller than it is wide.
        aspectRatio = 1f * previewSize.height / previewSize.width;

        int width = DensityUtil.screenWidthDp(this);
        int height = DensityUtil.screenHeightDp(this) - 50;

        View contentLayout = findViewById(R.id.camera_content);
        contentLayout.getLayoutParams().height = DensityUtil.getScreenHeight(this);
        // The width is in dp, so the height is worked out in dp and then turned into pixels with
        // dip2px.
        glSurfaceView.getLayoutParams().height = DensityUtil.dip2px(this, (int) (width / aspectRatio));

        // rest is the dp left under a screen-wide square. Past 180 it becomes a top margin: width
        // 360 and height 640 - 50 = 590 give rest 230 and a margin of (230 - 180) / 2 + 50 = 75dp.
        int rest = height - width;
        if (rest > 180) {
            // This cast requires camera_content's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.topMargin = DensityUtil.dip2px(this, (rest - 180) / 2 + 50);
        }
    }

    /**
     * Starts the filter group with only the camera drawer filter, so the preview shows no overlay
     * until a light image loads. onCreate calls this inside a catch for Error.
     */
    private void initViews() {
        glSurfaceView = (GLSurfaceView) findViewById(R.id.camera_preview);

        gpuImage = new GPUImage(this);
        filterGroup = new GPUImageFilterGroup(new ArrayList<>());
        filterGroup.addFilter(new GPUImageCameraDrawerFilter());
        gpuImage.setFilter(filterGroup);
        gpuImage.setGLSurfaceView(glSurfaceView, Boolean.FALSE);
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_CROP);

        previewHelper = new PreviewHelper(this);
        cameraController = new CameraController(this, previewHelper, gpuImage);

        View cameraSwitchButton = findViewById(R.id.camera_switch);
        cameraSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraController.switchCamera();
                // Switching cameras updates only aspectRatio and the preview height. The overlay
                // bitmap and the top margin stay as they were.
                Camera.Size previewSize = cameraController.getPreviewSize();
                if (previewSize == null) {
                    Toast.makeText(CameraActivity.this, "Camera Load fail!", Toast.LENGTH_LONG).show();
                } else {
                    aspectRatio = 1f * previewSize.height / previewSize.width;
                    int width = DensityUtil.screenWidthDp(CameraActivity.this);
                    glSurfaceView.getLayoutParams().height = DensityUtil.dip2px(CameraActivity.this, (int) (width / aspectRatio));
                }
            }
        });
        // The switch button is shown only when the device has both a front and a back camera.
        if (!previewHelper.hasFrontCamera() || !previewHelper.hasBackCamera()) {
            cameraSwitchButton.setVisibility(View.GONE);
        }


        toolbarLayout = (FrameLayout) findViewById(R.id.toolbar);

        bottomMenu = new Bar_BMenu_Layer(this, null);
        bottomMenu.setListAdapter(resourceManager);
        bottomMenu.setOnLightItemsClickedListener(new LightSelectListener());

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60.0F));
        flp.gravity = Gravity.BOTTOM;
        // Checking indexOfChild keeps the bottom menu from being added to the toolbar twice.
        if (toolbarLayout.indexOfChild(bottomMenu) < 0) {
            toolbarLayout.addView(bottomMenu, flp);
        }

        findViewById(R.id.camera_back).setOnClickListener(new BackClickListener());
        findViewById(R.id.camera_shutter).setOnClickListener(new ShutterClickListener());
        findViewById(R.id.camera_gallery).setOnClickListener(new GalleryClickListener());
    }

    /**
     * Static, so the value is shared by every instance; the gallery listener sets it to false.
     */
    public static boolean startedFromGallery = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 1 from the gallery picker. If getData is null but extras exist,
        // ShareImageHelper recovers the uri. lightRes falls back to the first resource so
        // SquareCropActivity gets a res name.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1:
                        Uri uri = data.getData();
                        if (uri == null && data.getExtras() != null) {
                            uri = ShareImageHelper.getResultUri(this, data);
                        }
                        if (uri != null) {
                            Intent intent = new Intent(CameraActivity.this, SquareCropActivity.class);
                            intent.putExtra("uri", uri.toString());
                            intent.putExtra("group", groupName);
                            if (lightRes == null) {
                                lightRes = resourceManager.getRes(0);
                            }
                            if (lightRes != null) {
                                lightRes.setContext(CameraActivity.this);
                                intent.putExtra("res", lightRes.getName());
                            }
                            startActivity(intent);
                        }
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        groupName = getIntent().getStringExtra("group");
        resourceManager = new ResourceManager(groupName);

        // An Error thrown while building the views, such as OutOfMemoryError, ends the activity
        // without going further.
        try {
            initViews();
        } catch (Error e) {
            finish();
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        String event = "HomeEnter";
        String value = "CameraEnter";
        params.put(event, value);
    }

    @Override
    protected void onDestroy() {
        // cancelAll runs on the menu before the overlay bitmap is freed.
        if (bottomMenu != null) {
            bottomMenu.cancelAll();
        }

        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
        }
        canvasBitmap = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The camera and the overlay are both given up here. Clearing layoutDone and canvas makes
        // onResume rebuild the layout and the overlay.
        cameraController.releaseCamera();
        layoutDone = false;
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
        }
        canvasBitmap = null;
        canvas = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared so the shutter works again after returning from MainActivity or after an
        // interrupted capture.
        capturing = false;

        cameraController.openCamera();
        // If the camera fails to open, no layout is done and no overlay is loaded.
        if (cameraController.camera == null) return;

        if (!layoutDone) {
            adjustPreviewLayout();
        }

        if (lightRes == null) {
            lightRes = resourceManager.getRes(0);
            if (lightRes != null) {
                lightRes.setContext(CameraActivity.this);
            }
        }
        // The overlay is created only when a light exists, so with no resources the preview runs
        // with just the drawer filter.
        if (lightRes != null && canvasBitmap == null) {
            initCanvasBitmap();
        }
        if (lightRes != null && canvas != null) {
            lightRes.loadImageAsync(this, new WBImageRes.ImageLoadListener() {
                @Override
                public void onImageLoaded(Bitmap bm) {
                    // The canvas is null when onPause ran before the image arrived; it is rebuilt
                    // here as the selection listener does.
                    if (canvas == null) {
                        initCanvasBitmap();
                    }
                    // Scale the light image to 480px width, vertically centered on the overlay canvas
                    canvas.drawPaint(paint);
                    matrix = new Matrix();
                    // The same factor scales both axes. The offset centers a result 480px tall: on
                    // a 640px canvas it moves the image down 80px.
                    matrix.postScale(480.0F / bm.getWidth(), 480.0F / bm.getWidth());
                    matrix.postTranslate(0, (canvas.getHeight() - 480.0F) / 2.0F);
                    canvas.drawBitmap(bm, matrix, new Paint());
                    // The decoded bitmap is recycled once it has been drawn, because only
                    // canvasBitmap is kept.
                    bm.recycle();

                    BlendLayerParams params = LightRes.toFilterParams(CameraActivity.this, lightRes);
                    // A new group replaces the old one rather than adding to it, so there is never
                    // more than one blend filter.
                    filterGroup = new GPUImageFilterGroup(new ArrayList<>());
                    filterGroup.addFilter(new GPUImageCameraDrawerFilter());
                    filterGroup.addFilter(FilterBitmapUtil.createBlendFilter(CameraActivity.this, params.getBlendMode(), canvasBitmap));
                    // Opacity runs from 0 to 255 and becomes a mix from 0 to 1; for example 128
                    // gives about 0.502.
                    filterGroup.setMix(lightRes.getOpacity() / 255.0f);
                    gpuImage.setFilter(filterGroup);
                }

                @Override
                public void onImageLoadFailed() {

                }
            });
        }
    }

    /**
     * Stores the chosen light in lightRes so later resumes and captures use it, then redraws the
     * overlay and rebuilds the filter group the same way onResume does.
     */
    private class LightSelectListener implements Bar_BMenu_Layer.LightItemClickedListener {
        @Override
        public void onLightItemSelected(WBRes rs) {
            lightRes = (LightRes) rs;
            lightRes.loadImageAsync(CameraActivity.this, new WBImageRes.ImageLoadListener() {
                @Override
                public void onImageLoaded(final Bitmap bm) {
                    // The overlay can be missing here, for example when no light existed during
                    // onResume; it is then made at the current aspectRatio.
                    if (canvas == null) {
                        initCanvasBitmap();
                    }
                    canvas.drawPaint(paint);
                    matrix = new Matrix();
                    matrix.postScale(480.0F / bm.getWidth(), 480.0F / bm.getWidth());
                    matrix.postTranslate(0, (canvas.getHeight() - 480.0F) / 2.0F);
                    canvas.drawBitmap(bm, matrix, new Paint());
                    bm.recycle();

                    BlendLayerParams params = LightRes.toFilterParams(CameraActivity.this, lightRes);
                    filterGroup = new GPUImageFilterGroup(new ArrayList<>());
                    filterGroup.addFilter(new GPUImageCameraDrawerFilter());
                    filterGroup.addFilter(FilterBitmapUtil.createBlendFilter(CameraActivity.this, params.getBlendMode(), canvasBitmap));
                    filterGroup.setMix(lightRes.getOpacity() / 255.0f);
                    gpuImage.setFilter(filterGroup);
                }

                @Override
                public void onImageLoadFailed() {

                }
            });
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class ShutterClickListener implements View.OnClickListener {

        /**
         * The JPEG bytes from the picture callback. They are written on the callback thread and
         * read by the worker thread started there.
         */
        byte[] pictureData;

        /**
         * If takePicture throws, the camera is stopped, released and set to null, so shutter taps
         * do nothing until onResume opens it again.
         */
        private void capturePhoto() {
            try {
                cameraController.camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        if (data == null) return;

                        showProcessDialog();
                        pictureData = data;

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bm;
                                // Rendering waits for requests while the photo is processed. Each
                                // exit path below sets it back to continuous.
                                glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                                try {
                                    // A failed decode, whether it returns null or throws, restarts
                                    // the preview and clears capturing.
                                    bm = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
                                } catch (Exception ex) {
                                    bm = null;
                                }
                                if (bm == null) {
                                    dismissProcessDialog();
                                    camera.startPreview();
                                    glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                                    capturing = false;
                                    return;
                                }

                                Matrix matrix = new Matrix();
                                // The picture is turned 90 degrees, and for the front camera it is
                                // also flipped vertically after the turn.
                                matrix.postRotate(90);

                                if (cameraController.isFrontCamera()) {
                                    matrix.postScale(1, -1);
                                }

                                Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
                                bm.recycle();
                                Bitmap squareBm = Bitmap.createBitmap(960, 960, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(squareBm);

                                // Scale to 960px width and crop the vertical center into the square
                                matrix = new Matrix();
                                matrix.postScale(960f / rotated.getWidth(), 960f / rotated.getWidth());
                                // For a 1080x1920 rotated picture the scale is 0.8889 and the
                                // scaled height is 1706.67. The offset is -(1706.67 - 960) / 2 =
                                // -373.33px, so the middle 960px are kept.
                                matrix.postTranslate(0, -(rotated.getHeight() * (960f / rotated.getWidth()) - 960f) / 2);
                                canvas.drawBitmap(rotated, matrix, new Paint());
                                rotated.recycle();
                                try {
                                    // squareBm is recycled only after it has been saved. Any
                                    // exception from this point restarts the preview instead of
                                    // moving on.
                                    String cameraSavePath = ImageSaver.saveBitmap(CameraActivity.this, "camerapic", squareBm);
                                    squareBm.recycle();
                                    File outputFile = new File(cameraSavePath);
                                    dismissProcessDialog();
                                    glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                                    Intent intent = new Intent(CameraActivity.this, MainActivity.class);
                                    intent.putExtra("uri", Uri.fromFile(outputFile).toString());
                                    intent.putExtra("group", groupName);
                                    // res is null when no light has been chosen.
                                    intent.putExtra("res", lightRes != null ? lightRes.getName() : null);
                                    startActivity(intent);
                                    capturing = false;
                                } catch (Exception e) {
                                    dismissProcessDialog();
                                    camera.startPreview();
                                    glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                                    capturing = false;
                                }
                            }
                        }).start();
                    }
                });
            } catch (Exception e) {
                dismissProcessDialog();
                cameraController.camera.stopPreview();
                cameraController.camera.release();
                cameraController.camera = null;
                capturing = false;
            }
        }

        @Override
        public void onClick(View v) {
            // Runs only one capture at a time. When the focus mode is not "continuous-picture",
            // autofocus runs first and the photo is taken in its callback whether or not focusing
            // succeeded.
            if (capturing) {
                return;
            }
            capturing = true;
            if (cameraController.camera == null) return;
            if (!cameraController.camera.getParameters().getFocusMode().equals("continuous-picture")) {
                cameraController.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        capturePhoto();
                    }
                });
                return;
            }
            capturePhoto();
        }
    }

    private class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startedFromGallery = false;

            try {
                // Request code 1 matches the case that onActivityResult handles. If no app can
                // handle the pick intent, a toast is shown.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 1);
            } catch (Exception e) {
                Toast.makeText(CameraActivity.this, "Can not find a gallery!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
