// Stand-in for MPAndroidChart's PieDataSet (replaces com.github.mikephil.charting): the slice values and their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
	private final List<Entry> entries;
	private int[] colors;

	public PieDataSet(List<Entry> entries, String label) {
		this.entries = entries;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	/** Colours repeat when there are more slices than colours. */
	public int getColor(int index) {
		return colors[index % colors.length];
	}
}
