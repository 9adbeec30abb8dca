// Stand-in for MPAndroidChart's PieChart (replaces com.github.mikephil.charting): draws the slices in their colours, with a legend of labels and values.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.util.List;

public class PieChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PieData data;
	private float phase = 1f;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	public void clear() {
		setData(null);
	}

	/** Sweeps the slices open over the given milliseconds. */
	public void animateY(int durationMillis) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null) {
			return;
		}
		List<Entry> entries = data.getDataSet().getEntries();
		float total = 0;
		for (Entry e : entries) {
			total += e.getVal();
		}
		float line = paint.getTextSize() * 1.5f;
		float size = Math.max(0, Math.min(getWidth(), getHeight() - line * entries.size()));
		RectF oval = new RectF((getWidth() - size) / 2, 0, (getWidth() + size) / 2, size);
		float angle = -90;
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			float sweep = total == 0 ? 0 : 360 * phase * e.getVal() / total;
			paint.setColor(data.getDataSet().getColor(i));
			canvas.drawArc(oval, angle, sweep, true, paint);
			angle += sweep;
			float y = size + line * (i + 1);
			canvas.drawRect(0, y - paint.getTextSize(), paint.getTextSize(), y, paint);
			paint.setColor(0xFF000000);
			canvas.drawText(data.getXVals().get(e.getXIndex()) + " (" + Math.round(e.getVal()) + ")", line, y, paint);
		}
	}
}
