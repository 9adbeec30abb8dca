// Stand-in for TableFixHeaders' BaseTableAdapter (replaces com.inqbarna.tablefixheaders): what a table's adapter gives; row or column -1 is the header.
package com.inqbarna.tablefixheaders.adapters;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTableAdapter {
	public abstract int getRowCount();

	public abstract int getColumnCount();

	public abstract View getView(int row, int column, View convertView, ViewGroup parent);

	/** In pixels. */
	public abstract int getWidth(int column);

	/** In pixels. */
	public abstract int getHeight(int row);

	public abstract int getItemViewType(int row, int column);

	public abstract int getViewTypeCount();
}
