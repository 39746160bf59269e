package org.obvivex.photoselector.service;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import org.obvivex.sysutillib.media.MediaItemRes;

/**
 * Selectable image entry in the photo grid; only the state of MediaItemRes crosses a parcel, so
 * the fields declared here are lost when an instance is parcelled.
 */
public class ImageMediaItem extends MediaItemRes implements Parcelable {

    Uri imageUri;
    String filePath;
    boolean selected = false;
    String bucketDisplayName;
    /** The grid's first tile that starts the camera instead of showing a photo. */
    boolean cameraItem = false;

    public ImageMediaItem() {
        super();
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /*
     * get the Uri for images from external storage
     */
    public Uri getContentUri() {
        // Builds the MediaStore row Uri by appending this.id to the external images table, so the
        // id must be the row id as a string.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.id);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public boolean isCameraItem() {
        return cameraItem;
    }

    public void setCameraItem(boolean cameraItem) {
        this.cameraItem = cameraItem;
    }

    /** A photo is selected by its file. */
    public String getSelectionKey() {
        return filePath;
    }

    public Uri getImageSource() {
        return getContentUri();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the superclass fields are written; the fields declared here are never restored by
        // the parcel constructor either.
        super.writeToParcel(out, flags);
    }

    protected ImageMediaItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ImageMediaItem> CREATOR = new Parcelable.Creator<ImageMediaItem>() {
        @Override
        public ImageMediaItem createFromParcel(Parcel in) {
            return new ImageMediaItem(in);
        }

        @Override
        public ImageMediaItem[] newArray(int size) {
            return new ImageMediaItem[size];
        }
    };

}
