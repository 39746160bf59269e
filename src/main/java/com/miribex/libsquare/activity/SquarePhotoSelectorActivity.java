/*
 * Passes a photo, picked or taken with the camera, on to LibSquareActivity as a Uri extra named
 * "SelectPicturePath" and then closes this activity. onActivityResult reads results for request
 * code 1 (gallery) and 2 (camera) and routes them to onPhotoSelected or onCaptureResult. Selection
 * errors are dropped silently, while capture errors appear as a long toast. onCreate calls
 * setSelectorOption(true) only after the superclass has been created.
 */
package com.miribex.libsquare.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.miribex.libsquare.R;

import java.io.File;

import org.obvivex.lib.photo.PhotoUriUtil;
import org.obvivex.lib.sysphotoselector.SinglePhotoSelectorActivity;

public class SquarePhotoSelectorActivity extends SinglePhotoSelectorActivity {

    @Override
    public void onCaptureError(String msg) {
        // Any other message is replaced, so the toast always shows the pic_not_exist text whatever
        // the caller passed.
        if (!msg.equals(getResources().getString(R.string.pic_not_exist))) {
            msg = getResources().getString(R.string.pic_not_exist);
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCaptureResult(Uri selectUri) {
        // A null Uri does nothing, and the activity stays open.
        if (selectUri != null) {
            Intent intent = new Intent(this, LibSquareActivity.class);
            intent.putExtra("SelectPicturePath", selectUri);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSelectError(String msg) {

    }

    @Override
    public void onPhotoSelected(Uri selectUri) {
        if (selectUri != null) {
            Intent intent = new Intent(this, LibSquareActivity.class);
            intent.putExtra("SelectPicturePath", selectUri);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPhotoPicked(Uri selectUri) {
        // Unlike onPhotoSelected, there is no null check here, so a null Uri is still forwarded
        // and the activity still finishes.
        Intent intent = new Intent(this, LibSquareActivity.class);
        intent.putExtra("SelectPicturePath", selectUri);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSelectorAction() {
        super.onSelectorAction();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results fall through with no callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // photo chosen from the gallery
                case 1:
                    Uri selectPhotoUri = data.getData();
                    // Some gallery apps return the image in the extras rather than as the data
                    // Uri, so PhotoUriUtil is tried as a fallback when getData is null.
                    if (selectPhotoUri == null) {
                        if (data.getExtras() != null) {
                            selectPhotoUri = PhotoUriUtil.getUriFromIntent(data);
                        }
                    }
                    if (selectPhotoUri == null) {
                        String picNotExist = getResources().getString(R.string.take_pic_fail);
                        onSelectError(picNotExist);
                    } else {
                        onPhotoSelected(selectPhotoUri);
                    }
                    break;
                // photo taken with the camera
                case 2:
                    // The Uri points at the fixed file .tmpb/capture.jpg under external storage
                    // and is built without checking that the file exists.
                    Uri fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg"));
                    if (fileUri != null) {
                        onCaptureResult(fileUri);
                    } else if (data.getExtras() != null) {
                        Uri uri = PhotoUriUtil.getUriFromIntent(data);
                        onCaptureResult(uri);
                    } else {
                        String picNotExist = getResources().getString(R.string.pic_not_exist);
                        onCaptureError(picNotExist);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSelectorOption(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
