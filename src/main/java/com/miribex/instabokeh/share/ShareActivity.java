/*
 * Shows the result of a save and lets the user send it to other apps. The caller puts either a
 * content Uri, which is an image decoded into a preview bitmap, or a file path string, which is a
 * video, under the "uri" extra. That choice decides whether each share button uses an image helper
 * or an ACTION_SEND intent for the file. Creating the page also offers a rating prompt or a "save"
 * interstitial, counts the save and loads a native ad. When the page is opened from the AI box
 * with a material, back, home, zoom and most share taps are also reported as analytics events
 * keyed by the material's group.
 */
package com.miribex.instabokeh.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.HomeActivity;
import com.miribex.instabokeh.aibox.AIBoxEffectListActivity;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.miribex.instabokeh.levelpart.InterAdController;
import com.miribex.instabokeh.levelpart.InterstitialAdUtil;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.utis.FlurryEventUtils;
import com.garnobex.ai.view.AIViewConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import appcheck.AppInstallChecker;
import nativead.NativeAdLoader;
import app.rate.RateManager;
import sharehelper.FacebookShareHelper;
import sharehelper.ImageShareHelper;
import sharehelper.MoreShareHelper;
import sharehelper.TwitterShareHelper;
import sharepackages.SharePackageNames;
import app.ads.AdRevenueTracker;

public class ShareActivity extends FragmentActivityTemplate
{
    /**
     * Tapping the preview hides it and shows touchMaskView; maskShown records this so that a tap
     * on the mask or the back key can return to the preview.
     */
    private ImageView previewView;
    private Uri imageUri;
    private Bitmap bitmap;
    private View touchMaskView;
    private ImageView previewOutView;
    private boolean maskShown;
    /**
     * Set in onCreate to true when no Uri came in; shares then use filePath instead of imageUri.
     */
    private boolean isVideo = false;
    private String filePath;

    /**
     * sendAiShareEvent sends events only when fromAiBox is true and aiMaterial is non-null.
     */
    private AIEffectBeanMaterial aiMaterial = null;
    private boolean fromAiBox = false;

    /**
     * Sends key as the value of an event named "ai_success_sharepage_" plus the material's group
     * name, with the material name as the second argument; a group G gives ai_success_sharepage_G.
     * Exceptions are swallowed, so analytics cannot stop the action that follows.
     */
    private void sendAiShareEvent(String key) {
        try {
            if (fromAiBox && aiMaterial != null) {
                String eventKey = "ai_success_sharepage_" + aiMaterial.getGroup_name();
                String eventName = aiMaterial.getName();
                FlurryEventUtils.sendFlurryEvent(eventKey, eventName, key);
            }
        } catch (Exception unused) {}
    }


    private void onTouchMaskClick(View view) {
        showPreview();
    }

    private void onPreviewClick(View view) {

        sendAiShareEvent("zoom");
        showMaskView();
    }

    /**
     * From the AI box, this starts the effect list with the same flag the home button uses before
     * closing. finish runs in every case, even when starting the list throws.
     */
    private void exitPage() {
        try {
            if (fromAiBox) {
                sendAiShareEvent("back");

                Intent intent = new Intent(this,AIBoxEffectListActivity.class);
                intent.setFlags(0x04000000);
                startActivity(intent);
            }
        } catch (Exception unused) {
        }
        finish();
    }


    /**
     * The mask is hidden with GONE, while showMaskView hides the preview with INVISIBLE, so the
     * preview keeps its layout space while the mask is up.
     */
    private void showPreview() {
        maskShown = false;
        touchMaskView.setVisibility(View.GONE);
        previewView.setVisibility(View.VISIBLE);
    }

    private void showMaskView() {
        maskShown = true;
        touchMaskView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs after bitmap is decoded, since both preview views are filled from it here; for a video,
     * bitmap is null and the views get no image.
     */
    public void setupViews()
    {


        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                exitPage();
            }
        });

        findViewById(R.id.share_home).setOnClickListener(new HomeClickListener());
        findViewById(R.id.share_instagram).setOnClickListener(new InstagramClickListener());
        findViewById(R.id.share_facebook).setOnClickListener(new FacebookClickListener());
        findViewById(R.id.share_twitter).setOnClickListener(new TwitterClickListener());
        findViewById(R.id.share_tiktok).setOnClickListener(new TikTokClickListener());
        findViewById(R.id.share_more).setOnClickListener(new MoreClickListener());

        // The container of one share button is hidden, so the listener set on that button above
        // cannot be reached.
        findViewById(R.id.ly_share_icon_tiktok).setVisibility(View.GONE);

        touchMaskView = findViewById(R.id.touch_event_mask_view);
        if (touchMaskView != null)
        {
            touchMaskView.setOnClickListener(this::onTouchMaskClick);
        }

        previewView = findViewById(R.id.share_top_preview);
        previewView.setImageBitmap(bitmap);
        if (previewView != null) {
            previewView.setOnClickListener(this::onPreviewClick);
        }

        previewOutView = findViewById(R.id.share_top_preview_out);
        previewOutView.setImageBitmap(bitmap);
        // Shapes the outer preview to the image: a 1080 by 1920 bitmap gives the ratio
        // "1080:1920". Params that are not ConstraintLayout params are replaced by new 0 by 0
        // ones, which ConstraintLayout treats as match-constraint, so the ratio can size the view.
        if (previewOutView != null && bitmap != null) {
            ViewGroup.LayoutParams layoutParams = previewOutView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
            } else {
                ConstraintLayout.LayoutParams cLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
                cLayoutParams.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
                previewOutView.setLayoutParams(cLayoutParams);
            }
        }

        View linearLayout = findViewById(R.id.linearLayout);
        AdRevenueTracker.installSecretToggle(linearLayout, this);
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.foto_collage_activity_share);

        Intent intent = getIntent();
        // Both reads use the same "uri" key. A Uri value gives imageUri with a null filePath, and
        // a String value gives filePath with a null imageUri, because Bundle returns null for a
        // value of the other type.
        filePath = intent.getStringExtra("uri");
        imageUri = intent.getParcelableExtra("uri");

        aiMaterial = (AIEffectBeanMaterial) intent.getSerializableExtra("ai_material");
        fromAiBox = intent.getBooleanExtra("isFromAIBox", false);


        // With neither value there is nothing to show or share, so the page closes before any view
        // is set up.
        if (imageUri == null && (filePath == null || "".equals(filePath))){
            finish();
            return;
        }
        isVideo = imageUri == null;

        try {
            if (imageUri != null) {
                // A missing file leaves bitmap null, and the page still opens.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        setupViews();

        RateManager rateManager = RateManager.getInstance(this);
        boolean shown = rateManager.tryShowRate(RateManager.loadRateConfig(), this,
                getResources().getString(R.string.app_name),
                "mailto:feedback@app.example");
        // The interstitial for the "save" point is shown only when the rating prompt was not, so
        // this call never puts up both.
        if (!shown) {
            InterstitialAdUtil.showAdForPoint(this, "save");
        }


        if(fromAiBox && aiMaterial != null){

            FirebaseAnalytics.getInstance(this).logEvent("ai_sharepage_show",null);

            String eventKey = "ai_success_sharepage_" + aiMaterial.getGroup_name();
            String eventName = aiMaterial.getName();
            FlurryEventUtils.sendFlurryEvent(eventKey,eventName,"show");
        }

        InterAdController.getInstance(this).incrementSaveCount();
        loadNativeAd();
    }

    /**
     * Loads the share_native placement, the ad level config section of that name, into
     * ly_nativead_container when the layout has one. AIViewConfig style "1" picks
     * native_ad_layout_admob_ai, and any other value picks native_ad_layout_admob2_ai. Exceptions
     * are printed, and the page carries on without the ad.
     */
    private void loadNativeAd() {
        try {
            FrameLayout ly_nativead = findViewById(R.id.ly_nativead_container);
            if (ly_nativead != null) {
                NativeAdLoader nativeAdLoader = NativeAdLoader.getInstance(getApplicationContext(), "share_native");
                if (nativeAdLoader != null) {
                    String config = AIViewConfig.getNativeAdStyle();
                    if("1".equals(config)){
                        nativeAdLoader.loadAd(this, ly_nativead, 30000, R.layout.native_ad_layout_admob_ai,null);
                    }else{
                        nativeAdLoader.loadAd(this, ly_nativead, 30000, R.layout.native_ad_layout_admob2_ai,null);
                    }

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // The preview is cleared before recycling so that it keeps no reference to a recycled
        // bitmap; bitmap is then set to null, so a later call skips the recycle.
        super.onDestroy();
        if (previewView != null){
            previewView.setImageBitmap(null);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        switch (paramInt){
            case KeyEvent.KEYCODE_BACK:
                // Back first closes the zoom mask and consumes the key; it leaves the page only
                // when the mask is already hidden.
                if (maskShown) {
                    showPreview();
                    return true;
                }
                exitPage();
                break;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * Opens the home activity with the same flag as exitPage after reporting "home"; this page is
     * not finished here.
     */
    private class HomeClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            sendAiShareEvent("home");

            Intent intent = new Intent(ShareActivity.this, HomeActivity.class);
            intent.setFlags(0x04000000);
            startActivity(intent);
        }
    }

    /**
     * The named share buttons follow one pattern. Each reports the AI event, then sends a video
     * file to a fixed package through shareVideoTo or passes imageUri to a share helper for an
     * image, and each path logs its own analytics event.
     */
    private class FacebookClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {

            sendAiShareEvent("facebook");

            if (isVideo) {
                AdAnalytics.logEventSimple("share_video_fb");
                shareVideoTo(SharePackageNames.FACEBOOK_PACKAGE);
            } else {
                AdAnalytics.logEventSimple("share_pic_fb");
                FacebookShareHelper.shareImage(ShareActivity.this, "InstaBokeh", imageUri);
            }
        }
    }

    private class InstagramClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {

            sendAiShareEvent("ins");

            if (isVideo) {
                AdAnalytics.logEventSimple("share_video_ins");
                shareVideoTo(SharePackageNames.INSTAGRAM_PACKAGE);
            } else {
                AdAnalytics.logEventSimple("share_pic_ins");
                ImageShareHelper.shareImage(ShareActivity.this, "InstaBokeh", imageUri, false);
            }
        }
    }

    private class TwitterClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {

            sendAiShareEvent("twitter");

            if (isVideo) {
                AdAnalytics.logEventSimple("share_video_twitter");
                shareVideoTo(SharePackageNames.TWITTER_PACKAGE);
            } else {
                AdAnalytics.logEventSimple("share_pic_twitter");
                TwitterShareHelper.shareImage(ShareActivity.this, SharePackageNames.TWITTER_PACKAGE, "shareTwitter", "#InstaBox", imageUri);
            }
        }
    }

    /**
     * Unlike the other buttons, this one sends no AI event and logs the video event whatever the
     * page type; on an image page filePath is null, so shareVideoTo returns at once.
     */
    private class TikTokClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View paramView) {
            AdAnalytics.logEventSimple("share_video_tiktok");
            shareVideoTo("com.zhiliaoapp.musically");
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the page, including coming back from a share app, so the
        // interstitial check happens each time.
        super.onResume();
        InterstitialAdUtil.showInterstitial(this);
    }

    private class MoreClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {

            sendAiShareEvent("more");

            // For a video, offers the file to any app that accepts video/mp4 instead of one
            // package; a missing path or file ends the click silently.
            if (isVideo) {
                AdAnalytics.logEventSimple("share_video_more");
                if (filePath == null) {
                    return;
                }
                final File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }

                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                intent.setType("video/mp4");
                intent.putExtra("android.intent.extra.TITLE", "sharevideo");
                intent.putExtra("android.intent.extra.TEXT", "InstaBokeh");
                startActivity(intent);
            } else {
                AdAnalytics.logEventSimple("share_pic_more");
                MoreShareHelper.shareImage(ShareActivity.this, imageUri);
            }
        }
    }

    /**
     * The guards run in order: empty package, null path, then a file that does not exist, each
     * returning with no feedback. A target app that is not installed gets the not-installed toast.
     * Otherwise the file goes to that package only, with request code 10001, and a failure to
     * start is printed.
     */
    public void shareVideoTo(String packageName) {
        if (packageName == null || packageName.length() <= 0) {
            return;
        }
        if (filePath == null) {
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (!AppInstallChecker.isInstalled(this, packageName)) {
            Toast.makeText(this, getResources().getString(R.string.warning_no_installed), Toast.LENGTH_LONG).show();
        } else {
            try {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                intent.setPackage(packageName);
                intent.setType("video/mp4");
                intent.putExtra("android.intent.extra.TITLE", "sharevideo");
                intent.putExtra("android.intent.extra.TEXT", "InstaBokeh");
                startActivityForResult(intent, 10001);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
