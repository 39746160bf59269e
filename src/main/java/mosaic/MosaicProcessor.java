/*
 * Pixelates a bitmap off the main thread by replacing each blockSize by blockSize block with the
 * average colour of the pixels it covers. process builds an instance and stores the inputs with
 * setup. processAsync then runs applyMosaic on a new thread, optionally recycles the source, and
 * posts onSuccess or onError through a Handler. That Handler is created with the instance, so
 * results arrive on the constructing thread's looper, and construction needs a thread that has
 * one.
 */
package mosaic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

/**
 * 像素化处理器类
 * 异步方式调用
 */
public class MosaicProcessor {

    /**
     * Floor for blockSize in applyMosaic; smaller values, including 0 or negatives, are raised to
     * it, which keeps the loop step positive.
     */
    public int minBlockSize = 2;

    private Bitmap sourceBitmap;
    private int blockSize;

    private boolean recycleSource;

    /**
     * 像素化处理多线程异步调用
     */
    public static void process(Bitmap src, int blockSize, MosaicCallback callback, boolean recycleSrc) {
        MosaicProcessor asyncMosaicProcess = new MosaicProcessor();
        asyncMosaicProcess.setup(src, blockSize, callback,recycleSrc);
        asyncMosaicProcess.processAsync();
    }

    private void fillBlockAverage(int[] pixels, int x, int y, int blockSize, int width, int height) {
        // x 是行（纵向），y 是列（横向）
        int endX = x + blockSize;
        int endY = y + blockSize;
        // Block ends are clipped to the last row and column, so a 2-wide block starting at column
        // 4 of a 5-wide image covers only column 4.
        int maxX = Math.min(endX - 1, height - 1);
        int maxY = Math.min(endY - 1, width - 1);

        int totalPixels = width * height;
        int sumR = 0, sumG = 0, sumB = 0;

        for (int j = x; j <= maxX; j++) {
            int rowOffset = j * width;
            for (int i = y; i <= maxY; i++) {
                int index = rowOffset + i;
                if (index < totalPixels) {
                    int color = pixels[index];
                    sumR += Color.red(color);
                    sumG += Color.green(color);
                    sumB += Color.blue(color);
                }
            }
        }

        // count uses the clipped size, so edge blocks average only the pixels they cover; a block
        // is never empty because its start lies inside the image.
        int count = (maxY - y + 1) * (maxX - x + 1);
        int avgR = sumR / count;
        int avgG = sumG / count;
        int avgB = sumB / count;
        // Color.rgb makes the average opaque, so any alpha in the source is dropped from the
        // result.
        int avgColor = Color.rgb(avgR, avgG, avgB);

        // Writes over the clipped block range, so an edge block never spills into the next row.
        for (int j = x; j <= maxX; j++) {
            int rowOffset = j * width;
            for (int i = y; i <= maxY; i++) {
                int index = rowOffset + i;
                if (index < totalPixels) {
                    pixels[index] = avgColor;
                }
            }
        }
    }


    Bitmap mosaicResult=null;

    private MosaicCallback callback;

    public void processAsync() {
        new Thread(new Runnable() {

            public void run() {
                try {
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        // Runs on the worker thread; mosaicResult is read later by the posted
                        // runnable.
                        mosaicResult = applyMosaic(sourceBitmap, blockSize);
                        if (recycleSource) {
                            // Recycled only after applyMosaic has copied the pixels, so the result
                            // does not depend on the source.
                            recycleBitmap(sourceBitmap);
                        }
                        handler.post(new Runnable() {

                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(mosaicResult);
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(callback!=null) {
                                    // The source state is examined again when this runnable runs
                                    // on the handler's thread.
                                    if (sourceBitmap == null) {
                                        callback.onError("Src Bitmap is null");
                                    } else if (sourceBitmap.isRecycled()) {
                                        callback.onError("Src Bitmap has recycled");
                                    }
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    // A zero-sized bitmap, which applyMosaic rejects with a RuntimeException, ends
                    // up here and is reported through onError with the exception text.
                    Log.e("SquareMaker","AsyncMosaicProcess Exception");
                    e.printStackTrace();
                    final String msg = e.toString();
                    // In the exception path the callback is also posted through the handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(callback !=null ) {
                                callback.onError(msg);
                            }
                        }
                    });
                }
            }
        }).start();
    }
    private final Handler handler = new Handler();

    /**
     * 对原始Bitmap进行像素化处理
     */
    public Bitmap applyMosaic(Bitmap src, int blockSize) {
        if (src == null || src.isRecycled() || src.getWidth() == 0 || src.getHeight() == 0) {
            throw new RuntimeException("bad bitmap to add mosaic");
        }

        if (blockSize < minBlockSize) {
            blockSize = minBlockSize;
        }

        int width = src.getWidth();
        int height = src.getHeight();

        // One int per pixel: a 4000 by 3000 image needs 12,000,000 ints.
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        // Steps block by block over rows, then columns; for example, height 7 with block 3 gives
        // bands starting at rows 0, 3 and 6, the last one a single row tall.
        for (int y = 0; y < height; y += blockSize) {
            for (int x = 0; x < width; x += blockSize) {
                fillBlockAverage(pixels, y, x, blockSize, width, height);
            }
        }

        // A new ARGB_8888 bitmap is built from the pixel array; the source bitmap itself is not
        // modified.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 回收bitmap。
     */
    public void recycleBitmap(Bitmap recycledBitmap) {
        if (recycledBitmap != null && !recycledBitmap.isRecycled()) {
            recycledBitmap.recycle();
        }
    }

    /**
     * 配置参数
     */
    public void setup(Bitmap srcBitmap, int blockSize , MosaicCallback callback, boolean recycleSrc) {
        this.sourceBitmap = srcBitmap;
        this.blockSize = blockSize;
        this.callback = callback;
        this.recycleSource = recycleSrc;
    }

    /**
     * 回调
     */
    public interface MosaicCallback {
        void onSuccess(Bitmap result);
        void onError(String msg);
    }

}
