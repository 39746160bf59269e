/*
 * An image resource that decodes its picture from assets, or fetches it through AsyncImageLoader
 * when its type is ONLINE. It can also scale the result or load it into an ImageView.
 */
package resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.InputStream;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.onlineImage.AsyncImageLoader;

public class ImageRes extends WBImageRes {
    /**
     * Always decodes from assets at sample size 2, whatever the location type, so the icon has
     * half the width and half the height.
     */
    @Override
    public Bitmap getIconBitmap() {
        //获取预览图
        return decodeAsset(context, this.getImageFileName(), 2);
    }

    /**
     * Scales so the longer side becomes scaledW while keeping the aspect ratio: a 400 by 200
     * bitmap with scaledW 100 gives scale 0.25 and a 100 by 50 result. Online images come through
     * loadInto with no view; asset images are decoded at full size. Once a separate scaled copy
     * exists, the source is recycled, so callers get only the scaled bitmap.
     */
    public Bitmap scaledBitmap(int scaledW, int topMargin) {
        //这里的topMargin没有用
        Bitmap bmp = null;
        if (getImageType() == WBRes.LocationType.ONLINE) {
            bmp = loadInto(null);
        } else {
            bmp = decodeAsset(context, getImageFileName(), 1);
        }

        if (bmp == null || bmp.isRecycled()) return null;
        float scale;
        if( bmp.getWidth() > bmp.getHeight()) {
            scale = scaledW * 1.0f / bmp.getWidth();
        } else {
            scale = scaledW * 1.0f / bmp.getHeight();
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        Bitmap scaledBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        if (bmp != scaledBmp && !bmp.isRecycled()) bmp.recycle();
        return scaledBmp;
    }

    public Bitmap loadInto(final ImageView imageView) {
        // Tagging the view with the file name lets the async callback check that the view still
        // wants this image before setting it.
        if(imageView != null) {
            imageView.setTag(getImageFileName());
        }

        // Online loads use sample size 4; asset loads use sample size 2.
        if(getImageType() == WBRes.LocationType.ONLINE){
            return loadOnline(imageView, 4);
        }else{
            return decodeAsset(context, getImageFileName(), 2);
        }
    }

    public Bitmap loadOnline(final ImageView imageView, int sampleSize) {
        if (context == null) return null;
        final String tag = getImageFileName();
        return AsyncImageLoader.getInstance().loadImageBitmap(context, getImageFileName(), new AsyncImageLoader.ImageCallback() {
            @Override
            public void onImageLoadFailed(Exception err) {
            }
            @Override
            public void onImageLoaded(Bitmap responseObject) {
                // A view reused for another image has a different tag, so a late result is
                // dropped; load failures are ignored.
                if (imageView != null && imageView.getTag().equals(tag)) imageView.setImageBitmap(responseObject);
            }
        }, sampleSize);
    }



    //通过assets下面的文件名来读取图片文件
    public static Bitmap decodeAsset(Context context, String filename, int sampleSize) {
        // Returns null for a null name or for any open or decode error. inSampleSize 2 halves each
        // dimension, so a 200 by 100 asset decodes to 100 by 50. RGB_565 uses 2 bytes per pixel.
        if (filename == null) return null;
        Bitmap filterbitmap = null;
        try {
            InputStream inputStream = null;
            inputStream = context.getResources().getAssets().open(
                    filename);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = sampleSize;
            //图片资源可被回收
            options.inPurgeable = true;
            options.inInputShareable = true;
            filterbitmap = BitmapFactory.decodeStream(inputStream, null,
                    options);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterbitmap;
    }




}
