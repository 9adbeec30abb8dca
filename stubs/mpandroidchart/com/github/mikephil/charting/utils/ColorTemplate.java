// Stand-in for MPAndroidChart's ColorTemplate (replaces com.github.mikephil.charting): a set of distinct slice colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
	public static final int[] COLORFUL_COLORS = { 0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA };
}
