/*
 * Loads records through sql.GetNextRecallingrData and prints their count and each getMassage value
 * to standard output. It then builds the screen in code: a vertical LinearLayout inside a
 * ScrollView, holding a centred TableLayout of five rows with two header-styled TextViews each.
 * The table's text is fixed and does not come from the loaded records. A progress bar is requested
 * first, shown while the views are built and hidden once content is set.
 */
package com.example.dashboardgrid;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

import obririo.securitas.apmsecgps.R;

public class DashboardGridActivity extends Activity{
	DatabaseClass sql;
	LinearLayout ll;
	ArrayList<DashBordArrayList>dashboardGrids;
	ScrollView sv;
	HorizontalScrollView hr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dashboardGrids=new ArrayList<DashBordArrayList>();
		sql=new DatabaseClass(DashboardGridActivity.this);
		// requestWindowFeature must run before setContentView, otherwise Android throws, which is
		// why it comes before any layout work.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		
		dashboardGrids=sql.GetNextRecallingrData();
		
		System.out.println("SIZE  "+dashboardGrids.size());
		for(int i=0;i<dashboardGrids.size();i++){
			System.out.println(" ARRAY SIZE "+dashboardGrids.get(i).getMassage());
		}
		
		sv=new ScrollView(this);
		hr=new HorizontalScrollView(this);
		ActionBar.LayoutParams param=new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
		
		hr.setLayoutParams(param);
		ll=new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.setOrientation(LinearLayout.VERTICAL);
		TableLayout main_layout=new TableLayout(this);
		main_layout.setGravity(Gravity.CENTER);
		
		// The five rows and two cells per row are fixed counts, and every cell shows the same
		// literal text.
		for (int i = 0; i < 5; i++) 
		{
			
		    TableRow tr =  new TableRow(this);
		    TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT);
		    lp.gravity = Gravity.CENTER;
		    tr.setLayoutParams(lp);
		    
		    for(int j=0;j<2;j++){
		    	
		    	tr.addView(createNewTextView("Alex"),j);
		    }
		    // Each row's id is its loop index, so the ids run from 0 to 4.
		    tr.setId(i);
		    main_layout.addView(tr,i);
		}
		
		ll.addView(main_layout);
		sv.addView(ll);
		// The ScrollView becomes the content root, and the TableLayout reaches the screen through
		// the LinearLayout added to it.
		setContentView(sv);
		setProgressBarVisibility(false);
	
	}
 
	private View createNewTextView(String text)
	{
		   TextView tv =  new TextView(this);
		   tv.setBackgroundResource(R.drawable.header);
		    tv.setText(text);
		    tv.setGravity(113);
		    return tv;
	}
}
