package n2;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A sticker image: an asset path (ASSERT) or a file path (CACHE).
 */
public class AssetImageRes extends WBImageRes {
    private int sortNum;

    /**
     * Stored as the image file name; the image type says asset or file.
     */
    public void setImagePath(String imagePath) {
        setImageFileName(imagePath);
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
