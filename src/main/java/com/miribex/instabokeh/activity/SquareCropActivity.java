/*
 * Shows one image in a crop view locked to a square, lets the user rotate or flip it, and saves
 * the cropped result. The image either comes from BitmapHolder, when the uri extra is "swap", or
 * is decoded from a content uri through ImageCropper. In that second case the pixel limit comes
 * from SettingActivity. On OK the crop is written with BitmapSaveTask, and the resulting file uri
 * goes to MainActivity, or is returned as the activity result when forResult is set. bitmap is the
 * source for every edit and is recycled in onDestroy.
 */
package com.miribex.instabokeh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.crop.view.CropImageView;
import com.miribex.instabokeh.activity.part.Bar_AMenu_Crop;

import java.io.InputStream;

import bitmap.BitmapFileLoader;
import crop.ImageCropper;
import crop.OnBitmapCropListener2;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import share.BitmapHolder;

public class SquareCropActivity extends FragmentActivityTemplate {

    private CropImageView cropView;

    private Bar_AMenu_Crop editBar;

    private Bitmap bitmap;
    /**
     * Replaced on each edit-bar selection; the previous one is recycled first unless it is the
     * source bitmap itself.
     */
    private Bitmap editedBitmap; //编辑完成的图片.

    /**
     * 1 and 2 rotate by plus and minus 90 degrees, 3 and 4 are flips; any other value adds no
     * transform.
     */
    private int editMode = 0;

    private Matrix transformMatrix = new Matrix();
    Uri imageUri;

    /**
     * false starts MainActivity with the saved uri, true returns it to the caller through
     * setResult.
     */
    boolean forResult = false;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_suqare_crop);

        Intent intent = getIntent();
        String group = intent.getStringExtra("group");
        String res = intent.getStringExtra("res");

        cropView = (CropImageView) findViewById(R.id.img_display);

        forResult = intent.getBooleanExtra("forResult", false);

        String uri = intent.getStringExtra("uri");
        if ("swap".equals(uri)) {
            // the bitmap was handed over through a static holder
            bitmap = BitmapHolder.bitmap;
            BitmapHolder.bitmap = null;

            cropView.setDrawable(new BitmapDrawable(SquareCropActivity.this.getResources(), bitmap), 0, 0);
            // Ratio 1.0 keeps the crop frame's width equal to its height.
            cropView.setFloatRationWH(1.0f);
        } else {
            if (uri == null || uri.isEmpty()) {
                // Returning here skips all the button and edit-bar setup below.
                return;
            }
            imageUri = Uri.parse(uri);
            showProcessDialog();

            int max_pixel = SettingActivity.getQuality();

            try {
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                // Only outWidth and outHeight are read from these options, to find the image's
                // long and short sides.
                BitmapFactory.Options options = BitmapFileLoader.decodeOptions(getContentResolver().openInputStream(imageUri));
                inputStream.close();
                int max_size = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
                int min_size = options.outWidth > options.outHeight ? options.outHeight : options.outWidth;

                // scale the limit by the aspect ratio so the short side keeps the quality size
                float scale = (float) max_size / min_size;
                // E.g. quality 1024 and a 4000x3000 image give a scale of 1.333 and a max_pixel of
                // 1365, so the 3000 side still maps to about 1024.
                max_pixel *= scale;

            } catch (Exception e) {
                // On failure max_pixel keeps the unscaled quality value and cropping still goes
                // ahead.
                e.printStackTrace();
            }

            ImageCropper.crop(this, imageUri, max_pixel, new OnBitmapCropListener2() {
                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    dismissProcessDialog();
                    // The progress dialog is already dismissed, so a failed decode just leaves the
                    // view empty.
                    if (bitmap == null) {
                        return;
                    }

                    SquareCropActivity.this.bitmap = bitmap;
                    cropView.setDrawable(new BitmapDrawable(SquareCropActivity.this.getResources(), SquareCropActivity.this.bitmap), 0, 0);
                    cropView.setFloatRationWH(1.0f);
                }
            });
        }

        okButton = (ImageView) findViewById(R.id.imgOK);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showProcessDialog();

                try {
                    // Exceptions from getCropImage or from starting the save reach the catch
                    // below, which shows a toast and closes the screen.
                    final Bitmap cropped = cropView.getCropImage();
                    BitmapSaveTask.saveBitmap(cropped, "CROP_IMAGE", new BitmapSaveTask.SaveCallback() {
                        @Override
                        public void onSaved(String path) {
                            // The crop can be the very source bitmap; only a separate copy is
                            // recycled, because the source is still owned here and recycled in
                            // onDestroy.
                            if (cropped != bitmap) {
                                cropped.recycle();
                            }

                            // The path from ImageSaver is turned into a file uri string for the
                            // next screen or the caller.
                            String newuri = "file://" + path;

                            if (!forResult) {
                                Intent activitySelect = new Intent(SquareCropActivity.this, MainActivity.class);
                                activitySelect.putExtra("uri", newuri.toString());
                                // group and res are passed through unchanged from the intent this
                                // activity was started with.
                                activitySelect.putExtra("group", group);
                                activitySelect.putExtra("res", res);
                                startActivity(activitySelect);
                            } else {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("uri", newuri.toString());
                                SquareCropActivity.this.setResult(RESULT_OK, resultIntent);
                            }

                            dismissProcessDialog();
                            finish();
                        }
                    });
                } catch (Exception e) {

                    Toast.makeText(SquareCropActivity.this, getResources().getString(R.string.crop_image_fail), Toast.LENGTH_LONG).show();

                    dismissProcessDialog();
                    finish();
                }
            }
        });


        backButton = (ImageView) findViewById(R.id.btBack);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        editBar = (Bar_AMenu_Crop) findViewById(R.id.edit_bar);
        editBar.setOnEditModeSelectedListener(new Bar_AMenu_Crop.ModeSelectedListener() {
            @Override
            public void onModeSelected(int mode) {
                editMode = mode;

                if (editedBitmap != null) {
                    // Bitmap.createBitmap can return the source itself when the matrix changes
                    // nothing, so that case must not be recycled.
                    if (editedBitmap != bitmap) {
                        editedBitmap.recycle();
                        editedBitmap = null;
                    }
                }
                editedBitmap = applyEditMode();

                cropView.setDrawable(new BitmapDrawable(SquareCropActivity.this.getResources(), editedBitmap), 0, 0);
                cropView.setFloatRationWH(1.0f);
            }
        });
    }


    private ImageView okButton;
    private ImageView backButton;

    /**
     * Adds the chosen step to the shared matrix and redraws the whole source through it, so each
     * call shows every transform made so far. E.g. choosing mode 1 twice gives a 180 degree turn
     * of the original.
     */
    protected Bitmap applyEditMode() {
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) return bitmap;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float x = width / 2f;
        float y = height / 2f;

        // the matrix is kept between calls, so the transforms add up
        Matrix matrix = transformMatrix;
        if (editMode == 1) {
            matrix.postRotate(90f, x, y);
        }
        if (editMode == 2) {
            matrix.postRotate(-90f, x, y);
        }

        if (editMode == 3) {
            matrix.postScale(1, -1, x, y);
            // A vertical flip followed by a 180 degree turn about the same centre gives a
            // horizontal mirror.
            matrix.postRotate(180f, x, y);
        }
        if (editMode == 4) {
            matrix.postScale(1, -1, x, y);
            // A zero rotation changes nothing, so mode 4 is a plain vertical flip.
            matrix.postRotate(0, x, y);
        }


        // The output takes the size of the transformed bounds, so a 90 degree turn swaps width and
        // height; filter true smooths the resampled pixels.
        bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, matrix, true);

        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the drawable before recycling, so the view never draws a recycled bitmap.
        cropView.setDrawable(null, 0, 0);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
