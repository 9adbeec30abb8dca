/*
 * Shows GpsDataObj records as rows of row_location_list, filling two text views per row from the
 * record at that position.
 */
package obririo.securitas.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obririo.securitas.apmsecgps.R;

public class LocationListAdapter extends ArrayAdapter<GpsDataObj> {
	/**
	 * Set to the same list handed to ArrayAdapter, so the base count and getView read one list.
	 */
	private List<GpsDataObj> locationList = new ArrayList<>();
	private Context context;

	public LocationListAdapter(Context context, ArrayList<GpsDataObj> list) {
		super(context, 0, list);
		locationList=list;
		this.context=context;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates a new row; recycled rows are reused, and both texts are
		// rewritten on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.row_location_list, parent, false);
		}
		GpsDataObj clsData = locationList.get(position);
		TextView tvLatLong = (TextView) convertView
				.findViewById(R.id.tv_lat_long);
		TextView tvTime = (TextView) convertView
				.findViewById(R.id.tv_location_time);
		tvLatLong.setText(clsData.getLatitude()+","+clsData.getLongitude()+",S:"+clsData.getSpeed());
		tvTime.setText(clsData.getcTime() +",D:"+clsData.getDistance());
		return convertView;

	}
}
