// Stand-in for MPAndroidChart's BarEntry (replaces com.github.mikephil.charting): an Entry, as the dashboards build them.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}
