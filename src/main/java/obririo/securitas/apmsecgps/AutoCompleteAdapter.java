/*
 * Feeds an auto-complete text field with suggestions read from the local database. The filter
 * queries DatabaseClass.getSearchData with the typed text in performFiltering, which Android's
 * Filter runs off the UI thread. publishResults then swaps the adapter's list and either refreshes
 * or invalidates the dropdown.
 */
package obririo.securitas.apmsecgps;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

public class AutoCompleteAdapter extends ArrayAdapter<String> implements
		Filterable {
	private ArrayList<String> resultList;
	DatabaseClass databaseClass;

	public AutoCompleteAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		databaseClass = new DatabaseClass(context);
	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public String getItem(int pos) {
		return resultList.get(pos);
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null constraint leaves values null and count 0, so publishResults keeps the
				// previous list and invalidates the view.
				if (constraint != null) {
					ArrayList<String> list = autocomplete(constraint.toString());
					System.out.println("test test");
					filterResults.values = list;
					filterResults.count = list.size();
				}
				return filterResults;
			}

			private ArrayList<String> autocomplete(String input) {
				ArrayList<String> resultList = new ArrayList<String>();
				resultList = databaseClass.getSearchData(input);
				System.out.println("resultList lENTH" + resultList.size());
				return resultList;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				if (results != null && results.values != null) {
					// The list is replaced only when values are present, so a null result leaves
					// the last suggestions in place.
					resultList = (ArrayList<String>) results.values;
				}
				// Zero matches invalidate the dropdown instead of refreshing it.
				if (results != null && results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
		return filter;
	}
}
