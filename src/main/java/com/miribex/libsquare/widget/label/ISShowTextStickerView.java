/*
 * Text sticker view that keeps a shared tag registry in step with its text stickers.
 * addTextSticker registers non-empty text and adds the sticker scaled against the view width.
 * removeSticker unregisters the current sticker's text, lets the parent remove it, then recycles
 * its bitmap. Because invalidate is a no-op, drawing is driven by explicit invalidate and refresh
 * calls on stickerCanvas.
 */
package com.miribex.libsquare.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;

import textsticker.TextSticker;
import org.obvivex.systext.TextStickerView;

import stickertag.TextStickerUtils;

public class ISShowTextStickerView extends TextStickerView {


    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void removeSticker() {
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            // The text is unregistered while currentSticker still refers to the sticker being
            // removed.
            TextStickerUtils.unregisterTag(((TextSticker) currentSticker).text);
        }

        super.removeSticker();

        if (currentSticker != null && currentSticker instanceof TextSticker) {
            Bitmap b=currentSticker.getBitmap();
            if(b!=null&&!b.isRecycled()){
                b.recycle();
            }
        }
        // A collection is requested after each removal, right after the bitmap is recycled.
        System.gc();
    }

    @Override
    public void invalidate() {
        // redraws of this view are intentionally suppressed
    }

    @Override
    public int getStickerCount() {
        // Returns 0 while stickerCanvas has not been created.
        int count=0;
        if(stickerCanvas!=null){
            count=stickerCanvas.getStickersCount();

        }
        return count;
    }

    public void addTextSticker(Bitmap tmpBmp,String text){

        int maxStickerWidth = getWidth();
        TextSticker lbs = new TextSticker(maxStickerWidth);
        lbs.text = text;
        if (!TextUtils.isEmpty(text))
            TextStickerUtils.registerTag(text);
        lbs.setImage(tmpBmp);
        // Fits the sticker to half the view width; with a 1080-pixel view and getScale() of 540
        // the factor is 1.0.
        float scale = maxStickerWidth / 2f / lbs.getScale();
        Matrix resatchMatrix = new Matrix();
        Matrix transMatrix = new Matrix();
        Matrix originalMatrix = new Matrix();
        originalMatrix.postScale(scale, scale);
        stickerCanvas.addSticker(lbs, resatchMatrix, transMatrix, originalMatrix);
        // The canvas is shown on the first added sticker if it was hidden.
        if (stickerCanvas.getVisibility()!=VISIBLE){
            stickerCanvas.setVisibility(VISIBLE);
        }
        stickerCanvas.invalidate();
        stickerCanvas.refresh();
    }



}
