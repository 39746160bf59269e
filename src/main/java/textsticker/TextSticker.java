package textsticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.obvivex.systext.draw.TextDrawer;
import sticker.Sticker;

/**
 * A sticker whose image is a text rendered by a TextDrawer (or a given bitmap, for image
 * stickers).
 */
public class TextSticker extends Sticker {
    /**
     * Matches the drawer's text as of the last refresh or construction.
     */
    public String text;
    private TextDrawer textDrawer;
    private final int maxWidth;
    // how far the last refresh moved the image's corner to keep its centre in place
    private int shiftX;
    private int shiftY;

    /**
     * Without a drawer, refresh does nothing; the image comes only from setImage.
     */
    public TextSticker(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public TextSticker(TextDrawer drawer, int maxWidth) {
        this(maxWidth);
        this.textDrawer = drawer;
        this.text = drawer.getText();
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // The image's width: ISShowTextStickerView divides by it to start a sticker at half the view.
    public float getScale() {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return 1f;
        }
        return bitmap.getWidth();
    }

    /**
     * Renders the drawer's text into a new image, shrunk to maxWidth when wider. The old image is
     * recycled; getX/getY then give the shift that keeps the sticker centred.
     */
    public void refresh() {
        // Image-only stickers keep the bitmap they were given.
        if (textDrawer == null) {
            return;
        }
        text = textDrawer.getText();
        Rect clip = textDrawer.getClipRect();
        Rect box = textDrawer.getTextBounds();
        float scale = 1f;
        // A maxWidth of 0 or less means no limit. Example: clip 800 wide with maxWidth 400 gives
        // scale 0.5 and a 400-wide image.
        if (maxWidth > 0 && clip.width() > maxWidth) {
            scale = maxWidth / (float) clip.width();
        }
        // createBitmap rejects a zero size, so an empty clip still gets a 1x1 image.
        int width = Math.max(1, Math.round(clip.width() * scale));
        int height = Math.max(1, Math.round(clip.height() * scale));
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.scale(scale, scale);
        // The offsets centre the text box in the clip, in unscaled units, because the canvas scale
        // applies to them too.
        textDrawer.draw(canvas, (clip.width() - box.width()) / 2, (clip.height() - box.height()) / 2);

        Bitmap old = bitmap;
        // The shift uses the old image's size, so it must be read before the old image is recycled
        // and replaced. Example: 300 wide before and 400 now gives -50. It is 0 on the first
        // render.
        shiftX = old == null ? 0 : (old.getWidth() - width) / 2;
        shiftY = old == null ? 0 : (old.getHeight() - height) / 2;
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }
        bitmap = image;
    }

    public int getX() {
        return shiftX;
    }

    public int getY() {
        return shiftY;
    }

    // A tapped text sticker whose image was recycled elsewhere is rendered again.
    public void onClicked() {
        // A null image also triggers the first render.
        if (bitmap == null || bitmap.isRecycled()) {
            refresh();
        }
    }
}
