package sharehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.miribex.instabokeh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sharepackages.SharePackageNames;

@RunWith(RobolectricTestRunner.class)
public class ShareHelpersTest {
    private final Uri image = Uri.parse("content://media/external/images/media/7");
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Registers a bare PackageInfo, which is enough for the helpers to find the package installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private void assertImageSentTo(String packageName) {
        // getNextStartedActivity takes the next started intent off the queue, so each helper call
        // is checked against its own intent.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(packageName, sent.getPackage());
        assertEquals("image/*", sent.getType());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void appTargetsSendTheImageToTheirInstalledApp() {
        install(SharePackageNames.INSTAGRAM_PACKAGE);
        install(SharePackageNames.FACEBOOK_PACKAGE);
        install(SharePackageNames.TWITTER_PACKAGE);

        // Called with false, ImageShareHelper targets Instagram, as the assertion after it shows.
        ImageShareHelper.shareImage(activity, "InstaBokeh", image, false);
        assertImageSentTo(SharePackageNames.INSTAGRAM_PACKAGE);
        FacebookShareHelper.shareImage(activity, "InstaBokeh", image);
        assertImageSentTo(SharePackageNames.FACEBOOK_PACKAGE);
        TwitterShareHelper.shareImage(activity, SharePackageNames.TWITTER_PACKAGE, "shareTwitter", "#InstaBox", image);
        assertImageSentTo(SharePackageNames.TWITTER_PACKAGE);
    }

    @Test
    public void missingAppShowsNotInstalledAndSendsNothing() {
        // Only Facebook is installed, so the Instagram package that ImageShareHelper targets is
        // missing.
        install(SharePackageNames.FACEBOOK_PACKAGE);

        ImageShareHelper.shareImage(activity, "InstaBokeh", image, false);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.warning_no_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOffersEveryAppThroughTheChooser() {
        MoreShareHelper.shareImage(activity, image);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // With no package on the inner send, the chooser can offer every app that accepts it.
        assertNull(send.getPackage());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
