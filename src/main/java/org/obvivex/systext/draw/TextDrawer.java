/*
 * Holds a text string and its paint settings, and computes the geometry a renderer needs to draw
 * it. Any setter that changes the layout calls updateLayout, which rebuilds four derived results
 * in order: the split lines, per-character rectangles placed by alignment, the overall text
 * bounds, and raw per-glyph bounds. It then calls TextLayoutHelper.update. Multi-line handling
 * applies only when the text contains a newline and singleLine is false. Drawing is handed to the
 * layout helper and then to the outline renderer, and both are constructed with this drawer.
 */
package org.obvivex.systext.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.obvivex.systext.R;
import outline.OutlineRenderer;

public class TextDrawer {
	/**
	 * An integer mode that is only stored and returned here; layout alignment comes from textAlign
	 * instead.
	 */
	private int alignMode;
	// position of the typeface in the app's typeface list
	private int typefaceIndex;
	private boolean outlined;
	private boolean multiLineLayout;
	private boolean singleLine;
	private boolean vertical;
	private boolean locked;

	private int shadowColor;
	private int backgroundColor;
	private int color;
	private int letterSpacing;
	private int lineSpacing;
	private int strokeWidth;
	private int underlineWidth;
	private int shadowRadius;
	private int shadowDx;
	private int shadowDy;

	private Context context;

	private String text;
	private Typeface typeface;
	private UNDERLINES_STYLE underlineStyle;
	private TEXTALIGN textAlign;
	private SHADOWALIGN shadowAlign;
	/**
	 * Stroke paint kept in step with paint's text size and typeface by setTextSize and
	 * setTypeface. It is drawn in black at a width taken from resources unless setStrokeColor
	 * changes it.
	 */
	private TextPaint strokePaint;
	private Paint paint;
	/**
	 * Glyph bounds for each character, each measured at its own origin and not positioned; filled
	 * by buildCharBounds.
	 */
	private Rect[] charBounds;
	/**
	 * Positioned character rectangles for all lines, with alignment and line offsets applied;
	 * filled by buildAlignedRects.
	 */
	private Rect[] layoutRects;
	private Rect textBounds;
	private Bitmap shaderBitmap;

	private TextLayoutHelper renderer;
	private OutlineRenderer outlineRenderer;

	public enum SHADOWALIGN {
		NONE, LEFT_TOP, LEFT_BOTTOM, BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, TOP;
	}

	public enum TEXTALIGN {
		LEFT, RIGHT, CENTER;
	}

	public enum UNDERLINES_STYLE {
		NONE, SINGLE, DOUBLE, DASHED, POINT_DASHED;
	}

	/**
	 * Text split on newlines, with trailing empty lines kept; filled by splitLines.
	 */
	private String[] lines;

	public TextDrawer(Context context, String text) {
		this(context, text, 2);
	}

	/**
	 * The align argument only chooses between single-line and multi-line layout. The one-argument
	 * form passes 2, so it is always multi-line.
	 */
	public TextDrawer(Context context, String text, int align) {
		textAlign = TEXTALIGN.LEFT;
		shadowAlign = SHADOWALIGN.NONE;
		underlineStyle = UNDERLINES_STYLE.NONE;
		this.text = "";
		paint = new Paint();
		color = Color.WHITE;
		shaderBitmap = null;
		textBounds = new Rect();
		singleLine = true;
		multiLineLayout = false;
		outlined = false;
		locked = false;
		strokePaint = new TextPaint();
		lineSpacing = 0;
		letterSpacing = 0;
		underlineWidth = 0;
		vertical = false;
		shadowColor = Color.WHITE;
		backgroundColor = Color.WHITE;

		this.context = context;
		this.text = text;

		paint.setAntiAlias(true);
		paint.setDither(true);

		typeface = Typeface.DEFAULT;
		paint.setColor(Color.WHITE);
		paint.setTypeface(typeface);

		// Any non-negative value enables multi-line layout
		if (align >= 0)
			singleLine = false;

		strokeWidth = (int) context.getResources().getDimension(
				R.dimen.side_traces_width);
		strokePaint.setFakeBoldText(true);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStrokeWidth(strokeWidth);

		// Both helpers must exist before updateLayout runs, because updateLayout ends with
		// renderer.update.
		outlineRenderer = new OutlineRenderer(this);
		renderer = new TextLayoutHelper(this);

		shadowRadius = (int) context.getResources().getDimension(
				R.dimen.shadow_radius);
		shadowDx = (int) context.getResources().getDimension(R.dimen.shadow_dx);
		shadowDy = (int) context.getResources().getDimension(R.dimen.shadow_dy);
		updateLayout();
	}

	/**
	 * In multi-line mode the newline characters are dropped and the rects of all lines are
	 * concatenated. In single-line mode every character, newlines included, gets a rect.
	 */
	private Rect[] buildCharBounds() {
		List<Rect> buff = new ArrayList<Rect>();
		if (this.text.contains("\n")) {
			if (!singleLine) {
				String[] textArr = this.text.split("\n");
				for (String eachText : textArr) {
					Rect[] rects = measureChars(eachText);

					for (Rect r : rects) {
						buff.add(r);
					}
				}
				Rect[] copy = new Rect[buff.size()];
				return buff.toArray(copy);
			}
		}

		Rect[] rects = measureChars(this.text);

		for (Rect r : rects) {
			buff.add(r);
		}

		Rect[] copy = new Rect[buff.size()];
		return buff.toArray(copy);
	}

	/**
	 * Only split's non-empty-tail lines get rects, so trailing blank lines add no rectangles. Line
	 * k is moved down by k times (font spacing plus lineSpacing).
	 */
	private Rect[] buildAlignedRects() {
		List<Rect> buff = new ArrayList<Rect>();
		if (text.contains("\n")) {
			if (!singleLine) {
				String[] textArr = text.split("\n");
				int offsetY = 0;
				Rect[][] lineRects;
				switch (textAlign) {
				case LEFT:
					lineRects = new Rect[textArr.length][];
					for (int i = 0; i < textArr.length; i++) {
						lineRects[i] = measureLine(textArr[i]);
					}
					for (int i = 0; i < lineRects.length; i++) {
						Rect[] rects = lineRects[i];
						for (Rect r : rects) {
							r.top += offsetY;
							r.bottom += offsetY;

							buff.add(r);
						}

						offsetY += (int) paint.getFontSpacing() + getLineSpacing();
					}

					break;
				// Each line's width is its ink width plus letterSpacing for each gap between
				// characters. A line is shifted right by half the gap to the widest line: with max
				// 100 and a 60-pixel line, offsetX is 20.
				case CENTER:
					lineRects = new Rect[textArr.length][];
					int max = 0;
					int i = 0;

					int[] sizes = new int[textArr.length];
					for (String str : textArr) {
						Rect tempR = new Rect();
						paint.getTextBounds(str, 0, str.length(), tempR);

						sizes[i] = tempR.right
								- tempR.left
								+ (getLetterSpacing() * (str.length() - 1));

						if (max < sizes[i]) {
							max = sizes[i];
						}
						i++;
					}

					for (int j = 0; j < textArr.length; j++) {
						lineRects[j] = measureLine(textArr[j]);
					}

					i = 0;

					for (int j = 0; j < lineRects.length; j++) {
						Rect[] rects = lineRects[j];
						int offsetX = (max - sizes[i]) / 2;

						for (Rect r : rects) {
							r.left += offsetX;
							r.right += offsetX;

							r.top += offsetY;
							r.bottom += offsetY;

							buff.add(r);
						}

						offsetY += (int) paint.getFontSpacing() + getLineSpacing();
						i++;
					}

					break;
				// The same as CENTER, but each line takes the full gap, so a 60-pixel line under a
				// 100-pixel maximum moves 40 pixels and all lines end flush at the right.
				case RIGHT:
					lineRects = new Rect[textArr.length][];
					int maxN = 0;
					int nI = 0;

					int[] sizesN = new int[textArr.length];
					for (String str : textArr) {
						Rect newR = new Rect();
						paint.getTextBounds(str, 0, str.length(), newR);

						sizesN[nI] = newR.right
								- newR.left
								+ (getLetterSpacing() * (str.length() - 1));

						if (maxN < sizesN[nI]) {
							maxN = sizesN[nI];
						}
						nI++;
					}

					for (int j = 0; j < textArr.length; j++) {
						lineRects[j] = measureLine(textArr[j]);
					}

					nI = 0;

					for (int j = 0; j < lineRects.length; j++) {
						Rect[] rects = lineRects[j];
						int offsetX = (maxN - sizesN[nI]);

						for (Rect r : rects) {
							r.left += offsetX;
							r.right += offsetX;

							r.top += offsetY;
							r.bottom += offsetY;

							buff.add(r);
						}

						offsetY += (int) paint.getFontSpacing() + getLineSpacing();
						nI++;
					}

					break;
				}
				Rect[] copy = new Rect[buff.size()];
				return buff.toArray(copy);
			}
		}

		Rect[] rects = measureLine(text);

		for (Rect r : rects) {
			buff.add(r);
		}

		Rect[] copy = new Rect[buff.size()];
		return buff.toArray(copy);
	}

	/**
	 * Also records multiLineLayout as a side effect. Multi-line height counts every entry of
	 * lines, including trailing blank ones, at font spacing plus lineSpacing each, and the
	 * compound int addition truncates after each line. Single-line height is only the ink height
	 * of the glyphs.
	 */
	private Rect measureTextBounds() {
		Rect r = new Rect();
		if (text.contains("\n")) {
			if (!singleLine) {
				multiLineLayout = true;
				String[] textArr = getLines();
				int offsetY = 0;
				int max = 0;
				for (String str : textArr) {
					Rect tempRect = new Rect();
					paint.getTextBounds(str, 0, str.length(), tempRect);
					int width = tempRect.right - tempRect.left
							+ (getLetterSpacing() * (str.length() - 1));
					if (max < width) {
						max = width;
					}
					int spacing = getLineSpacing();

					offsetY += paint.getFontSpacing() + spacing;
				}
				r.set(0, 0, max, offsetY);
				return r;
			}
		}
		multiLineLayout = false;
		Rect tempRect = new Rect();
		paint.getTextBounds(text, 0, text.length(), tempRect);
		int width = tempRect.right - tempRect.left
				+ (getLetterSpacing() * (text.length() - 1));
		r.set(0, 0, width, tempRect.height());
		return r;
	}

	/**
	 * Each glyph is measured alone, so these rects carry no horizontal position.
	 */
	private Rect[] measureChars(String str) {
		Rect[] r;
		List<Rect> buff = new ArrayList<Rect>();

		char[] chars = str.toCharArray();

		for (char eachChar : chars) {
			Rect tempRect = new Rect();

			paint.getTextBounds(eachChar + "", 0, 1, tempRect);
			buff.add(tempRect);
		}

		r = new Rect[buff.size()];
		return buff.toArray(r);
	}

	// Character rects of one line, offset by the bounds of the whole text
	private Rect[] measureLine(String str) {
		// The bounds come from the whole text, not from str, so every line gets the same shift
		// that moves the text's ink box to start at 0,0.
		Rect r = new Rect();
		Rect boundsRect = new Rect();
		Paint textPaint = getPaint();
		textPaint.getTextBounds(getText(), 0, getText().length(), boundsRect);

		float textX = -boundsRect.left;
		float textY = -boundsRect.top;

		int charOffsetX = (int) textX;
		char[] chars = str.toCharArray();
		Rect[] rects = new Rect[chars.length];
		for (int i = 0; i < chars.length; i++) {
			paint.getTextBounds(chars[i] + "", 0, 1, r);
			int charOffsetY = (int) textY;
			rects[i] = new Rect((charOffsetX + r.left),
					(charOffsetY + r.top), charOffsetX + r.left + r.width(),
					charOffsetY + r.bottom);

			// The next glyph's x is the width of the first i+2 characters minus the width of
			// character i+1 alone, which keeps kerning. For "AB" at i=0 this is width("AB") minus
			// width("B"), the start of B.
			if (i + 1 < chars.length) {
				int advance = (int) paint.measureText(str, 0, i + 2)
						- (int) paint.measureText(str, i + 1, i + 2);
				charOffsetX = (int) textX + advance;
			}
		}

		// The letter spacing is added afterwards, so character k moves right by k times
		// letterSpacing.
		int offsetX = 0;
		for (Rect charRect : rects) {
			charRect.left += offsetX;
			charRect.right += offsetX;
			offsetX += getLetterSpacing();
		}

		return rects;
	}

	/**
	 * String.split drops trailing empty strings, so they are counted and added back. For "ab\n\n",
	 * split gives ["ab"], emptyRows is 2, and the result is ["ab", "", ""].
	 */
	private String[] splitLines() {
		String[] split = getText().split("\n");
		char[] charArray = getText().toCharArray();

		int lastIndex = charArray.length - 1;
		int emptyRows = 0;

		while (lastIndex >= 0 && charArray[lastIndex] == '\n') {
			emptyRows++;
			lastIndex--;
		}

		// copyOf pads with nulls, which the loop below turns into empty strings.
		split = Arrays.copyOf(split, split.length + emptyRows);

		for (int i = 0; i < split.length; i++) {
			if (split[i] == null) {
				split[i] = "";
			}
		}
		return split;
	}

	public float getTextSize() {
		return paint.getTextSize();
	}

	public int getLetterSpacing() {
		return letterSpacing;
	}

	public String getText() {
		return text;
	}

	public int getAlignMode() {
		return alignMode;
	}

	public UNDERLINES_STYLE getUnderlineStyle() {
		return underlineStyle;
	}

	public boolean isVertical() {
		return vertical;
	}

	public boolean isOutlined() {
		return outlined;
	}

	public void setRendererOpacity(int alpha) {
		renderer.setOpacity(alpha);
	}

	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
	}

	/**
	 * Takes effect only at the next updateLayout, because this setter does not re-layout.
	 */
	public void setSingleLine(boolean flag) {
		singleLine = flag;
	}

	public void setStyleEffects(TextLayoutHelper.OutlineStyle outlineStyle,
			TextLayoutHelper.ShadowStyle shadowStyle,
			TextLayoutHelper.FillStyle fillStyle,
			TextLayoutHelper.GlowStyle glowStyle,
			TextLayoutHelper.ReflectStyle reflectStyle) {
		renderer.setStyles(outlineStyle, shadowStyle, fillStyle, glowStyle,
				reflectStyle);
		updateLayout();
	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
		updateLayout();
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Each direction sets the signs of the resource-based shadow offsets. The shadow is always
	 * painted black, whatever shadowColor holds, and NONE clears it with radius 0.
	 */
	public void setShadowAlign(SHADOWALIGN shadowAlign) {
		this.shadowAlign = shadowAlign;
		switch (shadowAlign) {
		case NONE:
			paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
			break;
		case LEFT_TOP:
			paint.setShadowLayer(shadowRadius, -shadowDx, -shadowDy,
					Color.BLACK);
			break;
		case LEFT_BOTTOM:
			paint.setShadowLayer(shadowRadius, -shadowDx, shadowDy, Color.BLACK);
			break;
		case BOTTOM:
			paint.setShadowLayer(shadowRadius, 0, shadowDy, Color.BLACK);
			break;
		case RIGHT_TOP:
			paint.setShadowLayer(shadowRadius, shadowDx, -shadowDy, Color.BLACK);
			break;
		case RIGHT_BOTTOM:
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.BLACK);
			break;
		case TOP:
			paint.setShadowLayer(shadowRadius, 0, -shadowDy, Color.BLACK);
			break;

		}
	}

	/**
	 * The drawer owns the shader bitmap: replacing it with a different one recycles the old one,
	 * and passing the same bitmap again keeps it. Null removes the shader and returns without
	 * re-layout.
	 */
	public void setShaderBitmap(Bitmap bitmap) {
		paint.setShader(null);
		if (shaderBitmap != null && shaderBitmap != bitmap) {
			shaderBitmap.recycle();
			shaderBitmap = null;
		}
		shaderBitmap = bitmap;

		if (bitmap == null) {
			return;
		}

		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR,
				Shader.TileMode.MIRROR);
		paint.setShader(shader);
		updateLayout();
	}

	public void setVertical(boolean flag) {
		this.vertical = flag;
	}

	public void setOutlined(boolean flag) {
		this.outlined = flag;
	}

	public void setStrokeColor(int color) {
		this.strokePaint.setColor(color);
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public void setText(String text) {
		this.text = text;
		updateLayout();
	}

	public void setUnderlineWidth(int underlineWidth) {
		this.underlineWidth = underlineWidth;
	}

	public void setTextAlign(TEXTALIGN textAlign) {
		this.textAlign = textAlign;
		updateLayout();
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	public void setTextSize(float size) {
		paint.setTextSize(size);
		strokePaint.setTextSize(size);
		updateLayout();
	}

	public void setLetterSpacing(int letterSpacing) {
		this.letterSpacing = letterSpacing;
		updateLayout();
	}

	public void setTypeface(Typeface tf) {
		this.typeface = tf;
		paint.setTypeface(typeface);
		strokePaint.setTypeface(typeface);
		updateLayout();
	}

	public void releaseRenderer() {
		renderer.release();
	}

	/** Name of the bundled font at the typeface index; null past the list. */
	public String getFontName() {
		resources.FontItem font = new fontmanager.FontList(context).getFont(typefaceIndex);
		return font == null ? null : font.getName();
	}

	public void setTypefaceIndex(int index) {
		typefaceIndex = index;
	}

	public void setAlignMode(int align) {
		alignMode = align;
	}

	public void setUnderlineStyle(UNDERLINES_STYLE underlineStyle) {
		this.underlineStyle = underlineStyle;
	}

	/**
	 * lines must be set before measureTextBounds, which reads getLines. The helper is updated only
	 * after all four results are rebuilt.
	 */
	public void updateLayout() {
		lines = splitLines();
		layoutRects = buildAlignedRects();
		textBounds = measureTextBounds();
		charBounds = buildCharBounds();
		renderer.update();
	}

	public void draw(Canvas canvas, int translateX, int translateY) {
		renderer.draw(canvas, translateX, translateY);
		outlineRenderer.draw(canvas, translateX, translateY);
	}

	public int getRendererFlags() {
		return renderer.getFlags();
	}

	public Rect[] getCharRects() {
		return charBounds;
	}

	/**
	 * Compares the renderer's bounds with the text bounds on each side and keeps the smaller
	 * margin on each axis. A negative margin grows the size by twice its amount. Example: text
	 * width 100, renderer left -10 and right 105 give margins -10 and -5, so the width becomes
	 * 120.
	 */
	public Rect getClipRect() {
		int textOffsetLeft = renderer.getBounds().left;
		int textOffsetTop = renderer.getBounds().top;
		int textOffsetRight = textBounds.right - renderer.getBounds().right;
		int textOffsetBottom = textBounds.bottom - renderer.getBounds().bottom;

		int actualLeftRight = textOffsetLeft;
		int actualTopBottom = textOffsetTop;

		if (textOffsetLeft < textOffsetRight) {
			actualLeftRight = textOffsetLeft;
		} else {
			actualLeftRight = textOffsetRight;
		}

		if (textOffsetTop < textOffsetBottom) {
			actualTopBottom = textOffsetTop;
		} else {
			actualTopBottom = textOffsetBottom;
		}

		int right = textBounds.width();
		int bottom = textBounds.height();

		if (actualLeftRight < 0) {
			right += -2 * actualLeftRight;
		}
		if (actualTopBottom < 0) {
			bottom += -2 * actualTopBottom;
		}

		Rect r = new Rect(0, 0, right, bottom);
		return r;
	}

	public Context getContext() {
		return context;
	}

	public Rect[] getLayoutRects() {
		return layoutRects;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public Paint getPaint() {
		return paint;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public SHADOWALIGN getShadowAlign() {
		return shadowAlign;
	}

	public SHADOWALIGN getShadowAlignAlt() {
		return shadowAlign;
	}

	public int getShadowColor() {
		return this.shadowColor;
	}

	public TextPaint getStrokePaint() {
		return strokePaint;
	}

	public int getUnderlineWidth() {
		return underlineWidth;
	}

	public TEXTALIGN getTextAlign() {
		return textAlign;
	}

	public int getAlpha() {
		return paint.getAlpha();
	}

	/**
	 * paint is set in the constructor and never cleared, so this returns the color field.
	 */
	public int getColor() {
		return paint != null ? color : Color.WHITE;
	}

	public Rect getTextBounds() {
		return textBounds;
	}

	public String[] getLines() {
		return lines;
	}

}
