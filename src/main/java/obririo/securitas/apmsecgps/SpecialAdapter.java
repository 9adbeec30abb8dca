/*
 * A list adapter over a fixed array of strings that can narrow its rows by case-insensitive
 * substring match. originalItems never changes. getCount, getItem and getView all read
 * filteredItems, and the inner filter replaces that list with a fresh one each time a filter pass
 * publishes its results.
 */
package obririo.securitas.apmsecgps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialAdapter extends BaseAdapter implements Filterable {
	private List<String> originalItems;
	private List<String> filteredItems;
	private Context context;
	private int layoutResource;

	public SpecialAdapter(Context context, int resource, String[] objects) {
		super();
		this.context = context;
		this.layoutResource = resource;
 		// Arrays.asList gives a fixed-size view backed by the caller's array, so later writes to
 		// that array show up here.
 		originalItems = Arrays.asList(objects);
		filteredItems = new ArrayList<String>(originalItems);
	}

	public int getCount() {
		return filteredItems.size();
	}

	public String getItem(int position) {
		return filteredItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		String item = getItem(position);

		if (convertView == null) {
			convertView = inflater.inflate(layoutResource, parent, false);
		}

		((TextView) convertView).setText(item);
		return convertView;
	}

	public Filter getFilter() {
		return new SpecialFilter();
	}

	private class SpecialFilter extends Filter {

		protected FilterResults performFiltering(CharSequence filterString) {

			FilterResults results = new FilterResults();
  
			// A null or empty constraint restores a copy of the full list.
			if (filterString != null && filterString.length() != 0) {

				filterString = filterString.toString().toLowerCase();

				ArrayList<String> items = new ArrayList<String>(originalItems);
				ArrayList<String> filter = new ArrayList<String>();

				for (String item : items) {
					// For example, items "Alpha" and "Beta" with the constraint "AL" search for
					// "al", which only "alpha" contains, so one row remains.
					if (item.toLowerCase().contains(filterString)) {
						filter.add(item);
					}
				}

				results.values = filter;
				results.count = filter.size();

			} else {

				ArrayList<String> items = new ArrayList<String>(originalItems);
				results.values = items;
				results.count = items.size();

			}

			return results;
		}

		protected void publishResults(CharSequence constraint, FilterResults results) {

			filteredItems = (List<String>) results.values;

			// Zero matches invalidate the data set instead of just signalling a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

}
