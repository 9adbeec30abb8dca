/*
 * Binds DashBordArrayList rows to a row layout for the dashboard list, reusing row views through a
 * holder stored as the view's tag. getView shows the document name, a status line colored by the
 * row's message, and the document ID.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.dashboardgrid.DashBordArrayList;

import java.util.ArrayList;

public class DessBoardAdapter extends ArrayAdapter<DashBordArrayList> {

	Context context;
	int resource;
	ArrayList<DashBordArrayList> arrayListAll = new ArrayList<DashBordArrayList>();
	
	
	public DessBoardAdapter(Context context, int resource,
			ArrayList<DashBordArrayList> arrayListAll) {
		super(context, resource, arrayListAll);
		this.context = context;
		this.resource = resource;
		this.arrayListAll = arrayListAll;

		System.out.println("test1");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RegardingTypeHolder holder;

		if (convertView == null) {

			// The cast requires context to be an Activity; DessBoard passes itself.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(resource, parent, false);
			holder = new RegardingTypeHolder();
			holder.textName = (TextView) convertView
					.findViewById(R.id.menuName);
			holder.textMID = (TextView) convertView.findViewById(R.id.field);
			holder.textone = (TextView) convertView
					.findViewById(R.id.labeltextone);
			holder.texttwo = (TextView) convertView
					.findViewById(R.id.labeltexttwo);
			holder.textthree = (TextView) convertView
					.findViewById(R.id.labeltextthree);
			
			holder.docID = (TextView) convertView.findViewById(R.id.docID);

			convertView.setTag(holder);
		} else {

			holder = (RegardingTypeHolder) convertView.getTag();
		}

		DashBordArrayList reg = arrayListAll.get(position);
		holder.textName.setText(reg.getDocumentName());
		
		// A null message shows "Updated" in green; a message longer than 15 characters shows in
		// red and any other in blue, all bold. For example, "Error(s) in field" has 17 characters
		// and turns red, while "Pending" (7) turns blue. Each branch sets text, color and
		// typeface, so a recycled view keeps no styling from its previous row.
		if(reg.getMassage()!=null){
			if (reg.getMassage().length() > 15) {
				holder.texttwo.setText(reg.getMassage());
				holder.texttwo.setTextColor(Color.RED);
				holder.texttwo.setTypeface(null, Typeface.BOLD);
				

			}else{
				holder.texttwo.setText(reg.getMassage());
				holder.texttwo.setTextColor(Color.BLUE);
				holder.texttwo.setTypeface(null, Typeface.BOLD);
			}
		}else{
			holder.texttwo.setText("Updated");
			holder.texttwo.setTextColor(Color.GREEN);
			holder.texttwo.setTypeface(null, Typeface.BOLD);
		
		}
		
		holder.docID.setText(reg.getDocumentID());
		
		return convertView;

	}

	/**
	 * Caches the views found in a row so getView skips findViewById on recycled rows.
	 */
	static class RegardingTypeHolder {
		TextView textName;
		TextView textMID;
		TextView textone;
		TextView texttwo;
		TextView textthree;
		TextView docID;
	}
}
