/*
 * Specializes the screen that processes an image with ads shown first. It names the ad managers
 * "ai_native" and "ai_reward" and decides where each exit goes. On share, the result bitmap is
 * saved as a JPEG into the Pictures directory under "instabokeh". The URI from that save is kept
 * in resultUri, and the share screen opens with it. Asking for another photo relaunches
 * AIPhotoSelector in reselect mode, and leaving goes back to the effect list.
 */
package com.miribex.instabokeh.aibox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.ads3.RewardAdManager;

import com.miribex.instabokeh.share.ShareActivity;
import com.garnobex.ai.activity.MainProcessBeforeAdActivity;
import com.garnobex.ai.beans.AIEffectBeanMaterial;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

import image.save.ImageSaver;
import image.save.SaveCallback;

import nativead.NativeAdLoader;

public class AIBoxProcessAdActivity extends MainProcessBeforeAdActivity {

    /**
     * Set only by the save callback in topToShare. It stays null until a save succeeds.
     */
    private Uri resultUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void openShareScreen() {
        // If the save fails, onError only prints the trace and this method is never reached. The
        // null check covers any other call made before a save.
        if (resultUri == null) return;

        Intent intent = new Intent(AIBoxProcessAdActivity.this, ShareActivity.class);
        intent.putExtra("uri", resultUri);
        intent.putExtra("isFromAIBox", true);
        // proceedingMaterial comes from the superclass. It is passed on so the share screen knows
        // which AI effect produced the image.
        intent.putExtra("ai_material", proceedingMaterial);
        startActivity(intent);
        // Finishing here means Back from the share screen does not return to this processing
        // screen.
        finish();
    }

    @Override
    protected NativeAdLoader getNativeManger() {
        return NativeAdLoader.getInstance(getApplicationContext(), "ai_native");
    }

    @Override
    protected RewardAdManager getReWardAdManager() {
        return RewardAdManager.getInstance("ai_reward");
    }

    @Override
    protected void jumpAIListActivity() {
        Intent intent = new Intent(AIBoxProcessAdActivity.this, AIBoxEffectListActivity.class);
        startActivity(intent);
    }

    @Override
    public void topToShare(Bitmap bitmap) {
        super.topToShare(bitmap);
        // super.topToShare runs first. Then the save happens asynchronously, and navigation only
        // continues from the callback.
        ImageSaver.saveBitmap(getApplicationContext(), bitmap,
                SaveDIR.PICTURES, "instabokeh",
                Bitmap.CompressFormat.JPEG,  new SaveCallback() {
                    @Override
                    public void onSaved(Uri u) {
                        resultUri = u;
                        resultUri = u;
                        openShareScreen();
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected void jumpPhotoSelectorActivity(AIEffectBeanMaterial material){
        Intent intent = new Intent(AIBoxProcessAdActivity.this, AIPhotoSelector.class);
        // If an AIPhotoSelector is already in the task, CLEAR_TOP removes the activities above it.
        // The finish below also closes this screen in either case.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ai_material", material);
        intent.putExtra("AIBoxFirstOpenGallery", false);
        intent.putExtra("reselect", true);
        startActivity(intent);

        finish();
    }

}
