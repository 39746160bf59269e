package mediaload;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The MediaStore query behind a scan: the external images table, newest first.
 */
public class LoaderConfig {
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * DESC puts the most recently modified images first.
     */
    String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
}
