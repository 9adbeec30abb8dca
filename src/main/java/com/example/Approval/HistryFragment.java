/*
 * Shows the signed-in user's dashboard records in a list and opens a record's detail screen when
 * it is tapped or picked from the search box. onCreateView wires up the autocomplete search and
 * the list click, then starts BackGround, which builds the adapter off the UI thread from the
 * session's uid and attaches it afterwards. The form name passed on is the record's own name when
 * the database maps it to MENU or Menu, and otherwise the doctype the database returns. The
 * document id is reduced to its digits.
 */
package com.example.Approval;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import obririo.securitas.apmsecgps.AutoCompleteAdapter;
import obririo.securitas.apmsecgps.DessBoardAdapter;
import obririo.securitas.apmsecgps.DessBordForm;
import obririo.securitas.apmsecgps.R;

public class HistryFragment extends Fragment {
    ListView listView;
    DatabaseClass sqllite;
    SessionManager session;
    DessBoardAdapter boardAdapter;
    Context context;
    AutoCompleteTextView autoCompView;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        View rootView = inflater.inflate(R.layout.activity_dess_board, container, false);
        context = container.getContext();
        session = new SessionManager(getActivity());
        sqllite = new DatabaseClass(getActivity());
        autoCompView = (AutoCompleteTextView) rootView.findViewById(R.id.autocomplete);
        // Suggestions come from AutoCompleteAdapter, and a chosen suggestion is handed to
        // searchDilog as one pipe-separated string.
        autoCompView.setAdapter(new AutoCompleteAdapter(getActivity(), R.layout.spinner_view));
        autoCompView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                searchDilog(selection);
            }
        });
        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from boardAdapter, so a tap relies on BackGround having already
                // set it.
                String DocType = boardAdapter.getItem(position).getDocumentName();
                String docTypeTid = boardAdapter.getItem(position).getDocumentName();
                String docId = boardAdapter.getItem(position).getDocumentID();
                Intent intent = new Intent(getActivity(), NeedToActDetailsActivity.class);
                // getDoctypeByMenuName is queried up to three times. A result of MENU or Menu
                // keeps the record name as FormName, and any other result is passed on in its
                // place.
                if (sqllite.getDoctypeByMenuName(DocType).equals("MENU")||(sqllite.getDoctypeByMenuName(DocType).equals("Menu"))){
                    intent.putExtra("FormName", DocType);
                } else {
                    intent.putExtra("FormName", sqllite.getDoctypeByMenuName(DocType));
                }
                // Only digits are kept, so for example DOC-0042 becomes 0042.
                intent.putExtra("docID", docId.replaceAll("[^0-9]", ""));
                startActivity(intent);
            }
        });
        BackGround backGround = new BackGround();
        backGround.execute();
        return rootView;
    }

    /**
     * Loads dashboard rows for the current user's uid in doInBackground. A non-cancelable progress
     * dialog stays up until onPostExecute attaches the adapter.
     */
    class BackGround extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("loading");
            progressDialog.show();
            progressDialog.setCancelable(false);
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> user = session.getUserDetails();
            // Builds the adapter on the worker thread with the context captured in onCreateView.
            // Only the setAdapter call waits for the UI thread.
            boardAdapter = new DessBoardAdapter(context, R.layout.menu_row, sqllite.GetDessBordData(user.get("uid")));
            System.out.println("Check " + boardAdapter);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();

            // Any failure while attaching the adapter is printed and ignored, and by then the
            // dialog has already been dismissed.
            try {
                listView.setAdapter(boardAdapter);
            } catch (Exception e) {
                System.out.println(e);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Confirmation dialog whose VIEW button opens DessBordForm for the record at position. It
     * resolves FormName and docID the same way as the list click.
     */
    private void startDialog(final int position) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setTitle("About Form");
        myAlertDialog.setMessage("What do you want View?");


        myAlertDialog.setPositiveButton("VIEW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                final String DocType = boardAdapter.getItem(position).getDocumentName();
                final String docTypeTid = boardAdapter.getItem(position).getDocumentName();
                final String docName = boardAdapter.getItem(position).getDocumentID();
                Intent intent = new Intent(getActivity(), DessBordForm.class);
                if (sqllite.getDoctypeByMenuName(DocType).equals("MENU")||(sqllite.getDoctypeByMenuName(DocType).equals("Menu"))){
                    intent.putExtra("FormName", DocType);
                } else {
                    intent.putExtra("FormName", sqllite.getDoctypeByMenuName(DocType));
                }
                intent.putExtra("docID", docName.replaceAll("[^0-9]", ""));
                startActivity(intent);
            }
        });
        myAlertDialog.show();
    }

    /***********
     * When selected from search hint
     ****************/
    public void searchDilog(String selection) {
        // Expects at least three pipe-separated parts, with index 1 used as FormName and index 2
        // as docID. For example, a|Form|17 gives Form and 17, and fewer parts throw
        // ArrayIndexOutOfBoundsException.
        String[] value = selection.split("\\|");
        for (int i = 0; i < value.length; i++) {
            System.out.println("************" + value[i]);
        }
        // Clears the search box before opening the detail screen.
        autoCompView.setText("");
        Intent intent = new Intent(getActivity(), NeedToActDetailsActivity.class);
        intent.putExtra("FormName", value[1]);
        // LOCid is always sent empty for searches.
        intent.putExtra("LOCid", "");
        intent.putExtra("docID", value[2]);

        startActivity(intent);
    }

    /**
     * Shows the message in a titleless dialog with a transparent background. The text goes into
     * the view with id okButton, and the msgbutton button only closes the dialog.
     */
    public void ShowMessageMoveBack(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView city_listtemp = (TextView) dialog.findViewById(R.id.okButton);
        city_listtemp.setText(message);

        Button msgbutton = (Button) dialog.findViewById(R.id.msgbutton);
        msgbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Uses the same dialog, but the button also deletes the master record for the row at position,
     * using its document id and name. position must still be valid in boardAdapter when the button
     * is pressed.
     */
    public void ShowMessageMoveBackDELETE(String message, final int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView city_listtemp = (TextView) dialog.findViewById(R.id.okButton);
        city_listtemp.setText(message);

        Button msgbutton = (Button) dialog.findViewById(R.id.msgbutton);
        msgbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sqllite.deleteRecordFromMaster(boardAdapter.getItem(position).getDocumentID(), boardAdapter.getItem(position).getDocumentName());
            }
        });
        dialog.show();
    }
}
