package sharepackages;

/**
 * Package names of the apps the share screen sends to.
 */
public class SharePackageNames {
    /**
     * Must match installed package names exactly, because both the install check and setPackage
     * use them.
     */
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
}
