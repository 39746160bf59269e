package org.obvivex.sysutillib.media;

import android.os.Parcel;

/**
 * One media store entry; its row id crosses a parcel.
 */
public class MediaItemRes {
    protected String id;

    public MediaItemRes() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, so the two must change together.
     */
    protected MediaItemRes(Parcel in) {
        id = in.readString();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
    }

    public String getId() {
        return id;
    }
}
