/*
 * Lazily creates one loader that reads a named asset file on a background executor and keeps its
 * text as the fallback ad configuration. It also stores the version that remote config must reach
 * to replace that fallback. load starts the read and returns at once, and getConfigJson stays null
 * until the read finishes.
 */
package app.ads;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.download.TaskExecutors;

/**
 * asset广告单例加载器，可以获取参数字段
 */
public class AssetConfigLoader {

    private static AssetConfigLoader instance;
    private String configJson = null;
    private String assetName = null;
    /**
     * Compared against the remote ad_json_version by AdConfigParser; defaults to 1.
     */
    private int version = 1;

    private void readAssetAsync(final Context context, final String assetName) {
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                BufferedInputStream is = null;
                try {
                    is = new BufferedInputStream(context.getAssets().open(assetName));
                    byte[] buf = new byte[4096];
                    int n;
                    // Copies until read returns -1 at end of stream; a read error keeps whatever
                    // bytes were already copied, possibly none, and that text is still stored.
                    while ((n = is.read(buf)) > 0)
                        bos.write(buf, 0, n);
                } catch (IOException readError) {
                } finally {
                    if (is != null) try {
                        is.close();
                    } catch (IOException closeError) {
                    }
                }
                // Decodes the bytes with the platform default charset.
                String jsonStr = bos.toString();
                AssetConfigLoader.instance.setConfigJson(jsonStr);
            }
        });
    }

    public static AssetConfigLoader getInstance() {
        // Double-checked locking: the inner check stops two threads from both creating an
        // instance.
        if (instance == null) {
            synchronized (AssetConfigLoader.class) {
                if (instance == null)
                    instance = new AssetConfigLoader();
            }
        }
        return instance;
    }

    private void setConfigJson(String json) {
        this.configJson = json;
    }

    public int getVersion() {
        return version;
    }

    public String getConfigJson() {
        return configJson;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void load(Context context, String assetName) {
        this.assetName = assetName;
        readAssetAsync(context, assetName);
    }
}
