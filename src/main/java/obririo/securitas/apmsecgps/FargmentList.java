/*
 * Lists the child items that DatabaseClass.getchildItemList returns for the host activity's
 * FormName and LOCID intent extras. Each tapped item and its position are reported to the host
 * through OnURLSelectedListener. onAttach binds the host as listener and onCreateView inflates the
 * layout. onActivityCreated runs once the view exists, loads the list and calls displayListView.
 * isSelected holds one highlight flag per item, which OurListAdapter draws as a gray background.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.example.database.DatabaseClass;

import java.util.ArrayList;
import java.util.List;

public class FargmentList extends Fragment {

	OnURLSelectedListener mListener;
	Intent intent;
	DatabaseClass sql;

	/**
	 * Parallel to mDataSourceList; rebuilt with the same length each time displayListView runs.
	 */
	private boolean[] isSelected;
	    private List<String> mDataSourceList = new ArrayList<String>();

	    private List<FragmentTransaction> mBackStackList=new ArrayList<FragmentTransaction>();

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	    	super.onActivityCreated(savedInstanceState);
	    	sql=new DatabaseClass(getActivity());
	    	// Runs here rather than in onCreate because getView() must be non-null when
	    	// displayListView looks up the ListView.
	    	intent=getActivity().getIntent();
	    	
	    	System.out.println("FormName  "+intent.getStringExtra("FormName"));
	    	System.out.println("LOCID  "+intent.getStringExtra("LOCID"));
	    	System.out.println("DOCTYPE   "+intent.getStringExtra("DOCTYPE"));
	    	
	    	mDataSourceList=sql.getchildItemList(intent.getStringExtra("FormName"),intent.getStringExtra("LOCID"));
	    	displayListView();
	    	
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        return inflater.inflate(R.layout.fragmentlist,container, false);

	       

	    }

	    @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        // This makes sure that the container activity has implemented
	        // the callback interface. If not, it throws an exception
	        try {
	            // A host that does not implement the interface fails at attach time, with a
	            // message naming the host.
	            mListener = (OnURLSelectedListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString() + " must implement OnURLSelectedListener");
	        }
	    }

	    /**
	     *  Container activity must implement this interface so the frag can deliver messages
	     */
	    public interface OnURLSelectedListener {
	           void onURLSelected(String url,int postion);
	    }

	    private void displayListView() {

	        // With an empty list the array is empty and nothing starts highlighted; otherwise item
	        // 0 does.
	        isSelected=new boolean[mDataSourceList.size()];

	        if(mDataSourceList.size()>0)
	        {
	            isSelected[0]=true;
	        }
	        final OurListAdapter dataAdapter = new OurListAdapter(mDataSourceList);
	        ListView listView = (ListView) getView().findViewById(R.id.listofURLs);
	        // Assign adapter to ListView
	        listView.setAdapter(dataAdapter);

	        listView.setTextFilterEnabled(true);

	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> unusedParent, View item,
	                    int position,long id) {
	                        // Flags are only ever set to true here, so each tapped row, and item
	                        // 0, stays gray on later redraws. The two notifications make the list
	                        // rebind its rows with the new flag.
	                        dataAdapter.notifyDataSetInvalidated();
	                        isSelected[position]=true;
	                        dataAdapter.notifyDataSetChanged();

	                        // Colors the tapped view at once, ahead of the rebind.
	                        item.setBackgroundColor(Color.GRAY);
	                        // The cast assumes the row's root view is a TextView.
	                        String selectedArticle = ((TextView) item).getText().toString();
	                        // the container activity must implement this interface so
	                        // destination page and position will be
	                        // delivered
	                        mListener.onURLSelected(selectedArticle,position);
	                    }
	        });

	    }

	    /**
	     * Custom adapter for displaying the child item list
	     *
	     */

	    private class OurListAdapter extends BaseAdapter{

	        List<String> article;
	        public OurListAdapter(List<String> article){
	            this.article = article;
	        }

	        @Override
	        public int getCount() {
	            return article.size();
	        }

	        @Override
	        public String getItem(int position) {
	            return article.get(position);
	        }

	        @Override
	        public long getItemId(int position) {
	            // Every row reports id 0; the click handler goes by position instead.
	            return 0;
	        }

	        @Override
	        public View getView(int position, View rowView, ViewGroup parent) {

	            View vi = rowView;
	            Holder holder;

	            // Inflates a new row only when no recycled view is given, storing the holder as
	            // the tag for reuse.
	            if(vi == null)
	            {

	                holder = new Holder();
	                LayoutInflater inflater = getActivity().getLayoutInflater();
	                vi = inflater.inflate(R.layout.listcontent_article, null);

	                holder.txt_article = (TextView)vi.findViewById(R.id.txt_article);
	                vi.setTag(holder);
	            }
	            else
	            {
	                holder=(Holder)vi.getTag();
	            }
	            holder.txt_article.setText(getItem(position));

	            // The background is set in both cases so that a recycled row does not keep another
	            // row's gray.
	            if(isSelected[position])
	            {
	                vi.setBackgroundColor(Color.GRAY);
	            }
	            else
	            {
	                vi.setBackgroundColor(Color.TRANSPARENT);
	            }
	            return vi;
	        }

	        class Holder
	        {
	            TextView txt_article;
	        }
	    }
	}
