/*
 * Lists the records the signed-in user needs to act on and opens the detail screen for a tapped
 * record. User details are read once in onCreateView. background then queries the database with
 * the uid and builds the adapter off the UI thread, attaching it and closing the progress dialog
 * in onPostExecute.
 */
package com.example.Approval;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import obririo.securitas.apmsecgps.R;

public class NeedFragmentList extends Fragment {
    ListView listView;
    Context context;
    HashMap<String, String> user;
    SessionManager session;
    DatabaseClass sqllite;
    ArrayList arrayList;
    NeedToActAdapter needToActAdapter;
    private ArrayAdapter<String> listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        sqllite = new DatabaseClass(getActivity());
        session = new SessionManager(getActivity());
        user = session.getUserDetails();
        context = container.getContext();
        View rootView = inflater.inflate(R.layout.need_toact_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Needs needToActAdapter to be set, which happens only after background has run.
                String tid = needToActAdapter.getItem(position).getTID();
                String subjeCt = needToActAdapter.getItem(position).getSUBJECT();
                Intent intent = new Intent(getActivity(), NeedToActDetailsActivity.class);
                System.out.println("TID ++++++++++++++" + tid);
                // FormName is looked up from the row's subject caption, and docID keeps only the
                // digits of the TID, so for example TID-15 becomes 15.
                intent.putExtra("FormName", sqllite.getFormNameFromCaption(subjeCt));
                intent.putExtra("docID", tid.replaceAll("[^0-9]", ""));
                startActivity(intent);
            }
        });
        new background().execute();
        return rootView;
    }
    class background extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog belongs to this task rather than to the fragment, so each run shows and
         * closes its own dialog.
         */
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("loading");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the uid from the map loaded in onCreateView, so it uses the session as it was
            // when the view was created.
            String userID = user.get("uid");
            System.out.println("User ID" + userID);
            arrayList = sqllite.getRecordNeedToAct(userID);
            System.out.println("NEED to aCT" + arrayList);
            // Built with getActivity(), which NeedToActAdapter casts to Activity to inflate rows.
            needToActAdapter = new NeedToActAdapter(getActivity(), R.layout.need_to_actrow, arrayList);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Exceptions from setAdapter or dismiss are printed rather than thrown.
            try {
                listView.setAdapter(needToActAdapter);
                progressDialog.dismiss();
            } catch (Exception e) {
                System.out.println(e);
            }
            super.onPostExecute(result);
        }
    }
}
