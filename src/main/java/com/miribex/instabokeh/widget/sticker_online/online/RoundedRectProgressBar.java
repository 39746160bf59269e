/*
 * Draws a rounded progress bar with a centred percentage label, filled in two phases.
 * startAnimation drives the fill from 0 to 70 on a timer, and setProgress values are only stored
 * until then; past 70 they map onto the last 30 points. Once the fill is at 100 and setTextString
 * has set text, that text replaces the percentage and each such draw calls the OnProgressListener.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.miribex.instabokeh.R;

public class RoundedRectProgressBar extends View {
	private float radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int backColor;
	private int barColor;
	private int textColor;
	int progress = 0;
	/**
	 * Last value passed to setProgress; the timer reads it to jump straight to 100 once the first
	 * phase ends.
	 */
	private int targetProgress = 0;
	private String text = null;

	public RoundedRectProgressBar(Context context) {
		this(context, null);
	}

	public RoundedRectProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedRectProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Only attributes set in the layout are visited, so an unset colour or radius stays 0.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.RoundedRectProgressBar, defStyle, 0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.RoundedRectProgressBar_backColor) {
				backColor = a.getColor(attr, Color.GRAY);
			} else if (attr == R.styleable.RoundedRectProgressBar_barColor) {
				barColor = a.getColor(attr, Color.GREEN);
			} else if (attr == R.styleable.RoundedRectProgressBar_textColor) {
				textColor = a.getColor(attr, Color.WHITE);
			} else if (attr == R.styleable.RoundedRectProgressBar_radius) {
				radius = a.getDimensionPixelSize(attr, 0);
			}
		}
		a.recycle();
	}

	Handler handler = new Handler();

	public void startAnimation() {
		handler.post(progressRunnable);
	}

	Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			// Adds one point every 30ms, so the first phase takes about 70 × 30 = 2.1s; the run
			// that reaches 70 stops reposting.
			if (++progress < 70) {
				handler.postDelayed(progressRunnable, 30); //控制速度
			}
		   // If the real progress already reported 100 by then, the bar jumps to full instead of
		   // waiting for another setProgress.
		   if(progress >= 70&&targetProgress >= 100){
			   progress=100;
		   }
			Log.d("ttt", "progress=" + progress);
			postInvalidate();
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(backColor); // 背景色
		paint.setStyle(Paint.Style.FILL);
		RectF rectf = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
		canvas.drawRoundRect(rectf, radius, radius, paint);

		paint.setColor(barColor); // 进度色
		paint.setStyle(Paint.Style.FILL);
		RectF rectf2 = new RectF(0, 0, (getMeasuredWidth() * progress) / 100f,
				getMeasuredHeight());
		// Drawn over the background with the same radius and a width scaled by progress, e.g. 45
		// on a 200px bar fills 90px.
		canvas.drawRoundRect(rectf2, radius, radius, paint);

		paint.setColor(textColor); // 字体颜色
		paint.setTextSize(getMeasuredHeight() / 2.5f);
		paint.setTextAlign(Align.CENTER);
		if (progress >= 100) {
			progress = 100;
		}
		int value = progress;
		// This local String shadows the progress field for the rest of the method.
		String progress = value + "%";
		
		if (value == 100 && text != null) {
			progress = text;
			if (listener != null) {
				listener.onComplete();
			}
		}
	
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Centres the text vertically: with a 100px height, top -30 and bottom 8, the baseline is
		// (100 - 8 - 30) / 2 + 30 = 61.
		int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top; // 使得文本在控件中间显示
		int baseline2 = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top;
		canvas.drawText(progress, (float) (getMeasuredWidth() / 2f),
				(float) (baseline), paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置进度
	 * 
	 * @param trueProgress
	 */
	public void setProgress(int trueProgress) {
		Log.d("ttt", "trueProgress=" + trueProgress);
		this.targetProgress = trueProgress;
		// During the timed phase the value is only stored for the timer to check at 70.
		if (progress < 70) {
			return;
		}
		// Maps 0–100 onto 70–100 with truncation, e.g. 50 gives 85 and 99 gives 99.
		this.progress = 70 + (int) ((double) trueProgress * 0.3);
		if (trueProgress >= 100) {
			this.progress = 100;
		}
		postInvalidate();
	}

	public void setTextString(String str) {
		this.text = str;
		Log.d("ttt", "str=" + str);
		postInvalidate();
	}

	public OnProgressListener listener = null;

	public void setonProgressListner(OnProgressListener listener) {
		this.listener = listener;
	}

	public static interface OnProgressListener {
		public void onComplete();

	}

}
