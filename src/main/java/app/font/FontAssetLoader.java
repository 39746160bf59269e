/*
 * Loads Typefaces from the app's assets and caches them at two levels. getTypeface first looks up
 * a (family, style) key. On a miss, loadTypeface finds or creates the base Typeface for the family
 * from "fonts/<family>.ttf", and applyStyle derives the bold or italic variant. That variant is
 * then stored under the pair key.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

public class FontAssetLoader {

  /**
   * One holder is reused for every lookup and is set before each get, so no new pair is allocated
   * per call.
   */
  private final MutablePair<String> fontKey = new MutablePair<>();
  /**
   * Styled Typefaces, keyed by the family and style pair.
   */
  private final Map typefaceByKey = new HashMap<>();
  /**
   * Base Typefaces, keyed by family name alone and shared across styles.
   */
  private final Map typefaceByName = new HashMap<>();
  private final AssetManager assets;
  private String fileExtension = ".ttf";

  public FontAssetLoader(Drawable.Callback callback, FontAssetDelegate delegate) {
    // Assets come from the view's context; any other callback leaves assets null.
    if (callback instanceof View) {
      assets = ((View) callback).getContext().getAssets();
    } else {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
    }
  }

  // The delegate is ignored.
  public void setFontDelegate(FontAssetDelegate delegate) {
  }

  private Typeface loadTypeface(String fontFamily) {
    Typeface typeface = (Typeface) typefaceByName.get(fontFamily);
    if (typeface != null) {
      return typeface;
    } else {
      // For example, family "Sans" gives "fonts/Sans.ttf".
      String fontPath = "fonts/" + fontFamily + fileExtension;
      typeface = Typeface.createFromAsset(assets, fontPath);
      typefaceByName.put(fontFamily, typeface);
      return typeface;
    }
  }

  // Maps "Italic"/"Bold" in the style name to the Typeface style constants.
  private Typeface applyStyle(Typeface typeface, String style) {
    boolean isItalic = style.contains("Italic");
    boolean isBold = style.contains("Bold");
    int typefaceStyle = 0;
    if (isItalic && isBold) {
      // "Bold Italic" contains both words and gives 3 (Typeface.BOLD_ITALIC). "Italic" alone gives
      // 2, "Bold" alone gives 1, and anything else stays 0 (NORMAL).
      typefaceStyle = 0x3;
    } else if (isItalic) {
      typefaceStyle = 0x2;
    } else if (isBold) {
      typefaceStyle = 0x1;
    }
    // The base instance is returned when it already has the wanted style, which avoids creating
    // another Typeface.
    if (typeface.getStyle() == typefaceStyle) {
      return typeface;
    } else {
      return Typeface.create(typeface, typefaceStyle);
    }
  }

  public Typeface getTypeface(String fontFamily, String style) {
    fontKey.set(fontFamily, style);
    Typeface typeface = (Typeface) typefaceByKey.get(fontKey);
    if (typeface != null) {
      return typeface;
    } else {
      typeface = loadTypeface(fontFamily);
      typeface = applyStyle(typeface, style);
      typefaceByKey.put(fontKey, typeface);
      return typeface;
    }
  }
}
