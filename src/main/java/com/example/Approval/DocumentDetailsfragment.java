/*
 * Builds a read-only table of a document's movement details and its future movements from the
 * local database. The document id comes from the hosting activity's docID extra unless locID is
 * already set. Each query result is a list whose entry 0 holds value rows and entry 1 holds
 * matching label rows. Each row becomes a coloured heading followed by label/value pairs, stacked
 * in a TableLayout inside vertical and horizontal scroll views that are appended to the inflated
 * layout. Any exception while building is caught, and the layout is then returned without the
 * table.
 */
package com.example.Approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;

import obririo.securitas.apmsecgps.ChildItemView;
import obririo.securitas.apmsecgps.R;

public class DocumentDetailsfragment extends Fragment {
    DatabaseClass sqllite;
    Context context;
    Intent intent;
    /**
     * Each result is indexed as [0 = values, 1 = labels][row][field], and labels pair with values
     * by position.
     */
    ArrayList<ArrayList<ArrayList<String>>> arrayListItem, arrayListItemFuture;
    /**
     * Hold the value and label lists of whichever result is being rendered, and both rendering
     * passes reuse them.
     */
    ArrayList<ArrayList<String>> WorkFlowstatus, WorkFlowlevel;

    protected static final int CAMERA_REQUEST = 0;
    protected static final int GALLERY_PICTURE = 1;
    protected static final int SIGNATURE = 3;
    String PhotuGrapgID;
    String locID;
    String documentType;
    NeedToActAdapter needToActAdapter;
    ListView listView;
    SessionManager session;
    DatabaseClass sqlLite;
    AutoCompleteTextView autoCompView;
    boolean flage = false;
    LinearLayout llForDilog;
    String mendetory = "YESH";
    private ArrayAdapter<String> listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null here, because its context is taken directly.
        context = container.getContext();
        View rootView = inflater.inflate(R.layout.claim_details_fragment, container, false);
        sqlLite = new DatabaseClass(getActivity());
        intent = getActivity().getIntent();
        System.out.println("DocumentDetailsfragment locID " + locID);
        // locID is read from the intent only when it is still unset, so a value assigned before
        // the view is created is kept.
        if (locID == null) {
            locID = intent.getStringExtra("docID");
            if (locID.isEmpty() || locID.length() < 0 || locID == null) {
                locID = intent.getStringExtra("docID");
            }
        }
        System.out.println("tester Form " + intent.getStringExtra("FormName"));
        System.out.println("DocumentDetailsfragment ++++++++++++++++++++++++++++++" + locID);
        System.out.println("Activity ++++++++++++++++++++++++++++++" + locID);
        // Both queries use the same id. The first feeds the MOVEMENT DETAILS groups and the second
        // the FUTURE MOVEMENT groups.
        arrayListItem = sqlLite.getDocumentDetails(locID);
        arrayListItemFuture = sqlLite.getRecordFutureMovement(locID);
        System.out.println(arrayListItem.size());
        try {
            // The nesting is ScrollView, then HorizontalScrollView, then a vertical LinearLayout,
            // then the TableLayout, so the table can scroll in both directions.
            final ScrollView scrollView = new ScrollView(getActivity());
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());
            horizontalScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout layout = new LinearLayout(getActivity());
            llForDilog = new LinearLayout(getActivity());
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            horizontalScrollView.addView(layout);
            layout.setOrientation(LinearLayout.VERTICAL);
            TableLayout tableLayout = new TableLayout(getActivity());
            tableLayout.setGravity(Gravity.CENTER);
            // Takes entry 0 as values and entry 1 as labels and ignores any further entries. If
            // the result is empty on a first build, WorkFlowstatus stays null, the next loop
            // throws, and the catch below leaves the table out.
            for (int i = 0; i < arrayListItemFuture.size(); i++) {
                if (i == 0) {
                    WorkFlowstatus = new ArrayList<ArrayList<String>>();
                    WorkFlowstatus = arrayListItemFuture.get(i);
                } else if (i == 1) {
                    WorkFlowlevel = new ArrayList<ArrayList<String>>();
                    WorkFlowlevel = arrayListItemFuture.get(i);
                }
            }
            // Each heading goes in at index 0 with its fields right after it, so every new group
            // lands above the previous ones. With three rows the headings are inserted as 3, 2, 1,
            // so size - rowCount makes them read 1, 2, 3 from the top.
            for (int rowCount = 0; rowCount < WorkFlowstatus.size(); rowCount++) {
                ArrayList<String> docTypeArrayList = new ArrayList<>();
                // Labels use the same row index as the values, so the label list needs at least as
                // many rows and fields as the value list.
                docTypeArrayList = WorkFlowlevel.get(rowCount);
                ArrayList<String> docTypeArrayValue = new ArrayList<>();
                docTypeArrayValue = WorkFlowstatus.get(rowCount);
                TableRow tableRowHeading = new TableRow(getActivity());
                tableRowHeading.addView(createHeadingViewFuture("FUTURE MOVEMENT:  " + ((WorkFlowstatus.size() - rowCount))), 0);
                tableLayout.addView(tableRowHeading, 0);
                // Field k goes to index k + 1, directly under the heading just placed at 0, so the
                // fields keep their query order within a group.
                for (int fieldCount = 0; fieldCount < docTypeArrayValue.size(); fieldCount++) {
                    String nameKey = docTypeArrayList.get(fieldCount);
                    String nameKeyValue = docTypeArrayValue.get(fieldCount);
                    TableRow tableRow = new TableRow(getActivity());
                    tableRow.setPadding(1, 1, 1, 1);
                    TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
                    tableRowParam.gravity = Gravity.CENTER;
                    tableRow.setLayoutParams(tableRowParam);
                    tableRow.addView(createTextViewLable(nameKey), 0);
                    System.out.println("POSITION " + fieldCount);
                    // An empty fieldType always selects the plain TextView branch of
                    // createTextViewResult.
                    tableRow.addView(createTextViewResult(nameKeyValue, ""), 1);
                    tableLayout.addView(tableRow, fieldCount + 1);
                }
            }
            // Reloads the shared fields from the document-details result. If that result has fewer
            // than two entries, the labels left over from the future-movement result are used.
            for (int i = 0; i < arrayListItem.size(); i++) {
                if (i == 0) {
                    WorkFlowstatus = new ArrayList<ArrayList<String>>();
                    WorkFlowstatus = arrayListItem.get(i);
                } else if (i == 1) {
                    WorkFlowlevel = new ArrayList<ArrayList<String>>();
                    WorkFlowlevel = arrayListItem.get(i);
                }
            }
            // Uses the same insertion scheme, but numbers rows as rowCount + 1, so these groups
            // read N down to 1 from the top. Because they are inserted later, they sit above all
            // future-movement groups.
            for (int rowCount = 0; rowCount < WorkFlowstatus.size(); rowCount++) {
                ArrayList<String> docTypeArrayList = new ArrayList<>();
                docTypeArrayList = WorkFlowlevel.get(rowCount);
                ArrayList<String> docTypeArrayValue = new ArrayList<>();
                docTypeArrayValue = WorkFlowstatus.get(rowCount);
                TableRow tableRowHeading = new TableRow(getActivity());
                tableRowHeading.addView(createHeadingView("MOVEMENT DETAILS:  " + (rowCount + 1)), 0);
                tableLayout.addView(tableRowHeading, 0);
                for (int fieldCount = 0; fieldCount < docTypeArrayValue.size(); fieldCount++) {
                    String nameKey = docTypeArrayList.get(fieldCount);
                    String nameKeyValue = docTypeArrayValue.get(fieldCount);
                    TableRow tableRow = new TableRow(getActivity());
                    tableRow.setPadding(1, 1, 1, 1);
                    TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
                    tableRowParam.gravity = Gravity.CENTER;
                    tableRow.setLayoutParams(tableRowParam);
                    tableRow.addView(createTextViewLable(nameKey), 0);
                    System.out.println("POSITION " + fieldCount);
                    tableRow.addView(createTextViewResult(nameKeyValue, ""), 1);
                    tableLayout.addView(tableRow, fieldCount + 1);
                }
            }
            layout.addView(tableLayout);
            scrollView.addView(horizontalScrollView);
            ((ViewGroup) rootView).addView(scrollView);

        } catch (Exception exc) {

        }
        return rootView;
    }

    /**
     * Returns the value cell for a row. A fieldType equal to Child Item, ignoring case, gives a
     * button that opens ChildItemView with FormName and docID from the hosting activity's intent
     * plus this fragment's locID. Any other fieldType gives a black text view.
     */
    public View createTextViewResult(String msg, String fieldType) {
        if (msg.contains(".png")) {
            System.out.println(".png");
        }
        System.out.println("fieldType" + fieldType);
        if (fieldType.equalsIgnoreCase("Child Item")) {
            Button button = new Button(getActivity());
            button.setBackgroundResource(R.drawable.bluegradient);
            button.setText(msg);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChildItemView.class);
                    intent.putExtra("FormName", DocumentDetailsfragment.this.intent.getStringExtra("FormName"));
                    intent.putExtra("LOCid", locID);
                    intent.putExtra("docID", DocumentDetailsfragment.this.intent.getStringExtra("docID"));
                    startActivity(intent);
                }
            });
            return button;
        } else {
            TextView tv = new TextView(getActivity());
            tv.setText("  " + msg);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
            return tv;
        }

    }

    /**
     * Label cells are blue. The two leading spaces, shared by every cell builder, inset the text
     * from the cell edge.
     */
    public View createTextViewLable(String msg) {
        TextView tv = new TextView(getActivity());
        tv.setText("  " + msg);
        tv.setTextColor(Color.BLUE);
        tv.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
        return tv;
    }

    /**
     * Red headings mark MOVEMENT DETAILS groups, and the green variant below marks FUTURE MOVEMENT
     * groups.
     */
    public View createHeadingView(String msg) {
        TextView tv = new TextView(getActivity());
        tv.setText("  " + msg);
        tv.setTextColor(Color.RED);
        tv.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
        return tv;
    }

    public View createHeadingViewFuture(String msg) {
        TextView tv = new TextView(getActivity());
        tv.setText("  " + msg);
        tv.setTextColor(Color.GREEN);
        tv.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
        return tv;
    }


}
