/*
 * Callback contract for cutout work: delivering a result, looking up a bitmap by type, saving,
 * teardown and placing body content in a rectangle.
 */
package com.miribex.instabokeh.cutout;

import android.graphics.Bitmap;
import android.graphics.RectF;

public  interface CutoutCallback{

    void onResult(Bitmap bitmap_);

    Bitmap getBitmap(int type_);

    void save(String oldpath_, String newpath_);

    void destroy();

    void setBodyContent(Bitmap bitmap_, RectF rect_);

}
