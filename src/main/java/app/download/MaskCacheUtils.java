/*
 * Stores and restores cutout mask data. Masks are saved as PNG files, bitmaps travel as Base64
 * JPEG strings, and a mask rectangle is written as a small JSON file. File names come from an id's
 * hash, so one id always maps to the same Mask_ stem, and all files sit in a Cache folder named
 * after the app_name string under the app's external files path. Every method except encodeBitmap
 * catches its own errors and reports them as false or null instead of throwing.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.InstaBokehApplication;
import com.miribex.instabokeh.cutout.util.CutoutPicRect;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

import org.json.JSONObject;

public abstract class MaskCacheUtils {

    /**
     * Deletes any existing file first. PNG keeps the alpha channel and ignores the quality value
     * of 100. Any error, such as a missing parent directory making FileOutputStream throw, is
     * printed and returns false.
     */
    public static boolean saveMaskBitmap(Bitmap bitmap, File file) {
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * JPEG at quality 70 is lossy and has no alpha channel, so a round trip through decodeBitmap
     * gives an opaque, approximate copy. Base64.DEFAULT also inserts line breaks into the text.
     */
    public static final String encodeBitmap(Bitmap bitmap){
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, arrayOutputStream);
        return Base64.encodeToString(arrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Returns null if the text is not valid Base64; decodeByteArray also returns null when the
     * bytes are not a decodable image.
     */
    public static final Bitmap decodeBitmap(String base64Str) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes {"left":…,"top":…,"right":…,"bottom":…} to the .rect file for this id. Any failure,
     * such as a missing Cache folder, is swallowed and returns false.
     */
    public static boolean saveRect(Context context, CutoutPicRect rect, String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("left", rect.getLeft());
            jsonObject.put("top", rect.getTop());
            jsonObject.put("right", rect.getRight());
            jsonObject.put("bottom", rect.getBottom());

            String path = getCacheDir(context);
            String filename = getMaskRectName(id);

            // getCacheDir already ends with a separator, so this path contains a double slash,
            // which the file system accepts.
            FileWriter fw = new FileWriter(path + "/" + filename);
            fw.write(jsonObject.toString());
            fw.close();

            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static final String getMaskDataPath(Context context, String id) {
        // No separator is added here because getCacheDir already ends with one.
        return getCacheDir(context) + getMaskDataName(id);
    }

    public static final String getMaskDataName(String id) {
        // For example, a hash of -123 gives "Mask_n123" instead of "Mask_-123", and 456 gives
        // "Mask_456". Two ids with equal hashes share a file name.
        int hashCode = id.hashCode();
        String s = "Mask_"+hashCode;
        if (hashCode < 0) {
            String hc = hashCode + "";
            s = "Mask_n" + hc.substring(1);
        }

        return s + ".data";
    }

    public static final String getMaskRectName(String id) {
        // Uses the same naming scheme with ".rect", so an id's data file and rect file share one
        // stem.
        int hashCode = id.hashCode();
        String s = "Mask_"+hashCode;
        if (hashCode < 0) {
            String hc = hashCode + "";
            s = "Mask_n" + hc.substring(1);
        }

        return s + ".rect";
    }

    public static String readFile(String path) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(path));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder result = new StringBuilder();
            // readLine strips line endings and the lines are appended without them, so a
            // multi-line file comes back as one line. Any read failure returns null.
            while ((line = bufferedReader.readLine()) != null)
                result.append(line);

            bufferedReader.close();
            inputStreamReader.close();
            return result.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    public static final String getCacheDir(Context context) {
        // For example, an app_name of "X" gives the external files path followed by /X/Cache/.
        String filepath = File.separator + context.getString(R.string.app_name) + File.separator + "Cache" + File.separator;
        return InstaBokehApplication.getExternalFilesPath() + filepath;
    }


}
