package org.obvivex.syslayerselector.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import colorpicker.OnColorChangedListener;

/**
 * A colour picker for a dialog: a saturation/value square, a hue bar at its right and an alpha
 * bar below (may be hidden), with an optional hex field. The listener gets the colour on each
 * change and on applyColor.
 */
public class ColorPickerDialogView extends LinearLayout {
    private final float[] hsv = new float[3];
    private int alpha = 0xff;
    private boolean alphaSliderVisible = true;
    private OnColorChangedListener listener;
    private final PickerView pickerView;
    private final EditText hexView;

    public ColorPickerDialogView(Context context, int color) {
        super(context);
        setOrientation(VERTICAL);
        pickerView = new PickerView(context);
        float density = getResources().getDisplayMetrics().density;
        addView(pickerView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (260 * density)));
        hexView = new EditText(context);
        hexView.setSingleLine(true);
        hexView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        hexView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                try {
                    setColor(Color.parseColor("#" + v.getText().toString().replace("#", "")));
                    notifyColor();
                } catch (IllegalArgumentException e) {
                    updateHex();
                }
                return false;
            }
        });
        addView(hexView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setColor(color);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        this.alphaSliderVisible = visible;
        if (!visible) {
            alpha = 0xff;
        }
        pickerView.invalidate();
    }

    public void setHexValueEnabled(boolean enabled) {
        hexView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setColor(int color) {
        alpha = alphaSliderVisible ? Color.alpha(color) : 0xff;
        Color.colorToHSV(color, hsv);
        updateHex();
        pickerView.invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** Hands the picked colour to the listener. */
    public void applyColor() {
        notifyColor();
    }

    private void notifyColor() {
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    private void updateHex() {
        hexView.setText(String.format("%08X", getColor()));
    }

    /** Draws the square and bars and turns touches on them into hue, saturation, value, alpha. */
    private class PickerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float gap;
        private final float bar;
        private int dragging = 0;

        PickerView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            gap = 8 * density;
            bar = 30 * density;
        }

        private RectF square() {
            float bottom = alphaSliderVisible ? getHeight() - bar - gap : getHeight();
            return new RectF(0, 0, getWidth() - bar - gap, bottom);
        }

        private RectF hueBar() {
            return new RectF(getWidth() - bar, 0, getWidth(), square().bottom);
        }

        private RectF alphaBar() {
            return new RectF(0, getHeight() - bar, square().right, getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF sq = square();
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(sq.left, 0, sq.right, 0, Color.WHITE,
                    Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP));
            canvas.drawRect(sq, paint);
            paint.setShader(new LinearGradient(0, sq.top, 0, sq.bottom, 0x00000000, 0xff000000, Shader.TileMode.CLAMP));
            canvas.drawRect(sq, paint);
            RectF hue = hueBar();
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
            }
            paint.setShader(new LinearGradient(0, hue.top, 0, hue.bottom, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(hue, paint);
            if (alphaSliderVisible) {
                RectF a = alphaBar();
                int opaque = Color.HSVToColor(hsv);
                paint.setShader(new LinearGradient(a.left, 0, a.right, 0, opaque & 0x00ffffff, opaque, Shader.TileMode.CLAMP));
                canvas.drawRect(a, paint);
            }
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3f);
            canvas.drawCircle(sq.left + hsv[1] * sq.width(), sq.top + (1f - hsv[2]) * sq.height(), gap, paint);
            float hueY = hue.top + (1f - hsv[0] / 360f) * hue.height();
            canvas.drawRect(hue.left, hueY - 3f, hue.right, hueY + 3f, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (square().contains(x, y)) {
                    dragging = 1;
                } else if (hueBar().contains(x, y)) {
                    dragging = 2;
                } else if (alphaSliderVisible && alphaBar().contains(x, y)) {
                    dragging = 3;
                } else {
                    dragging = 0;
                }
            }
            if (dragging == 0) {
                return false;
            }
            if (dragging == 1) {
                RectF sq = square();
                hsv[1] = clamp((x - sq.left) / sq.width());
                hsv[2] = 1f - clamp((y - sq.top) / sq.height());
            } else if (dragging == 2) {
                RectF hue = hueBar();
                hsv[0] = 360f * (1f - clamp((y - hue.top) / hue.height()));
            } else {
                RectF a = alphaBar();
                alpha = (int) (255 * clamp((x - a.left) / a.width()));
            }
            updateHex();
            invalidate();
            notifyColor();
            return true;
        }

        private float clamp(float value) {
            return Math.max(0f, Math.min(1f, value));
        }
    }
}
