// Stand-in for the TableFixHeaders view (replaces com.inqbarna.tablefixheaders): header row and header column stay in place while the cells are dragged.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TableFixHeaders extends ViewGroup {
	private BaseTableAdapter adapter;
	/** Row and column of each child, in child order. */
	private final List<int[]> cells = new ArrayList<int[]>();
	private int scrollX, scrollY;
	private float lastX, lastY;

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Cells are added first, then the headers and the corner, so each draws over what scrolls beneath it. */
	public void setAdapter(BaseTableAdapter adapter) {
		this.adapter = adapter;
		scrollX = scrollY = 0;
		removeAllViews();
		cells.clear();
		for (int row = 0; row < adapter.getRowCount(); row++) {
			for (int column = 0; column < adapter.getColumnCount(); column++) {
				add(row, column);
			}
		}
		for (int row = 0; row < adapter.getRowCount(); row++) {
			add(row, -1);
		}
		for (int column = 0; column < adapter.getColumnCount(); column++) {
			add(-1, column);
		}
		add(-1, -1);
	}

	private void add(int row, int column) {
		cells.add(new int[] { row, column });
		// Every cell, not just the visible ones, is built once here with a null convertView, and
		// getItemViewType and getViewTypeCount are never called; the library instead builds only
		// the cells on screen and reuses scrolled-off ones, matched by view type, as convertView.
		addView(adapter.getView(row, column, null, this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < cells.size(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(adapter.getWidth(cells.get(i)[1]), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(adapter.getHeight(cells.get(i)[0]), MeasureSpec.EXACTLY));
		}
		int width = adapter == null ? 0 : left(adapter.getColumnCount());
		int height = adapter == null ? 0 : top(adapter.getRowCount());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < cells.size(); i++) {
			int row = cells.get(i)[0], column = cells.get(i)[1];
			int x = column < 0 ? 0 : left(column) - scrollX;
			int y = row < 0 ? 0 : top(row) - scrollY;
			View child = getChildAt(i);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	/** Left edge of a column, the header column (-1) being at 0; left(getColumnCount()) is the full width. */
	private int left(int column) {
		int x = 0;
		for (int c = -1; c < column; c++) {
			x += adapter.getWidth(c);
		}
		return x;
	}

	private int top(int row) {
		int y = 0;
		for (int r = -1; r < row; r++) {
			y += adapter.getHeight(r);
		}
		return y;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		onTouchEvent(event);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && adapter != null) {
			scrollX = Math.max(0, Math.min(scrollX + (int) (lastX - event.getX()), left(adapter.getColumnCount()) - getWidth()));
			scrollY = Math.max(0, Math.min(scrollY + (int) (lastY - event.getY()), top(adapter.getRowCount()) - getHeight()));
			requestLayout();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
