/*
 * Shows a fixed menu as a vertical list and opens another screen when an entry is tapped. onCreate
 * builds eight RowItem entries and hands them to MbpmAdapter inside a RecyclerView. It also
 * registers a touch listener whose tap callback reads the tapped row's menu name and passes it to
 * moveTOModule, which maps that name to an Activity. Navigation depends only on the label strings.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Approval.NeedToActMainActivity;
import com.example.draft.DraftListViewActivity;
import com.example.recalling.RecallinListViewActivity;

import java.util.ArrayList;

import obririo.securitas.rewamp.activity.InvoiceActivity;
import obririo.securitas.rewamp.adapter.MbpmAdapter;

public class MbpmHome extends Activity {

	ArrayList<RowItem> dataList = new ArrayList<RowItem>();
	private RecyclerView mRecyclerView;
	private MbpmAdapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mbpm);
		// The strings compared in moveTOModule equal the second arguments here, so rename both
		// together. The click callback indexes dataList by position, so reordering these lines
		// reorders the menu and keeps taps matched to their rows.
		dataList.add(new RowItem("changepassword", "Change Password", "0"));
		dataList.add(new RowItem("needtoact", "Need to Act", "0"));
		dataList.add(new RowItem("Invoice", "Invoice Module", "0"));
		dataList.add(new RowItem("", "Document History", "0"));
		dataList.add(new RowItem("", "Draft", "0"));
		dataList.add(new RowItem("", "Recalling", "0"));
		dataList.add(new RowItem("", "Inbox", "0"));
		dataList.add(new RowItem("", "Location Tracking", "0"));

		mRecyclerView = (RecyclerView) findViewById(R.id.home_list);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mAdapter = new MbpmAdapter(this, dataList);
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.addOnItemTouchListener(new MbpmAdapter.RecyclerItemClickListener(
				getApplicationContext(), mRecyclerView,
				new MbpmAdapter.RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// The position from the listener indexes dataList directly. This works
						// because the adapter was built from this same list in this same order.
						moveTOModule(dataList.get(position).getMenuName());

					}

					@Override
					public void onItemLongClick(View view, int position) {
					}
				}));

	}

	/**
	 * Exact, case-sensitive label matches pick the target screen, except in the last branch. That
	 * branch strips spaces and ignores case: "Need to Act" becomes "NeedtoAct", which matches
	 * "NeedToAct". A name that matches no branch does nothing, and name must not be null because
	 * equals is called on it.
	 */
	private void moveTOModule(String name) {

		 if (name.equals("Invoice Module")) {
            Intent intent = new Intent(MbpmHome.this, InvoiceActivity.class);
            // The invoice screen is started with the extra FromModule set to "Home". It is the
            // only target that receives an extra.
            intent.putExtra("FromModule", "Home");
			startActivity(intent);
		} else if (name.equals("Document History")) {
			startActivity(new Intent(MbpmHome.this, DessBoard.class));
		} else if (name.equals("Change Password")) {
			startActivity(new Intent(MbpmHome.this, ChangePassword.class));
		} else if (name.equals("Draft")) {
			startActivity(new Intent(MbpmHome.this, DraftListViewActivity.class));
		} else if (name.equals("Recalling")) {
			startActivity(new Intent(MbpmHome.this, RecallinListViewActivity.class));
		} else if (name.equals("Inbox")) {
			startActivity(new Intent(MbpmHome.this, MessageListActivity.class));
		} else if (name.equals("Location Tracking")) {
			startActivity(new Intent(MbpmHome.this, CheckInAndCheckOutIcon.class));
		} else if (name.replace(" ", "").equalsIgnoreCase("NeedToAct")) {
			startActivity(new Intent(MbpmHome.this, NeedToActMainActivity.class));
		}
	}

}
