/*
 * Inflates the work_flow_fragment layout, and holds a background task that downloads workflow
 * settings as XML and stores every returned row in the local database. The task builds its request
 * from the session's user details and the device IMEI number, parses the reply into a DOM, and
 * passes each "Rows" element's 30 tag values to insertWorkFlow. Nothing in this class starts the
 * task, so the caller must create and execute it while the fragment is attached.
 */
package com.example.Approval;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.recalling.XMLParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import obririo.securitas.apmsecgps.R;

public class WorkFlowFragment extends Fragment {

	
	SessionManager manager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
				View rootView = inflater.inflate(R.layout.work_flow_fragment, container,
				false);
				
	return rootView;
	}
	
	/**
	 * An inner class, so its field initializers can call the fragment's getActivity(); they run
	 * when the task object is built, which gives null if the fragment is detached then.
	 */
	class WorkFlowSetting extends AsyncTask<Void, Void, Void>
	{
		 SessionManager session = new SessionManager(getActivity());
		 HashMap<String, String> user = session.getUserDetails();
		 /**
		  * Query values are joined in as-is, so a key missing from the user map is sent as the
		  * text "null".
		  */
		 String url = "https://www.bpm.example/BPMMobileSyncAPI.svc/GetWorkFlowSetting?UID=" + user.get("uid") + "&EID=" + user.get("EID") + "&Key=" + user.get("bpmkey") + "&IMINumber=" + session.getImeiNumber() + "&ST=Complete&URole=" + user.get("userRoles");
		
		 DatabaseClass sqlite = new DatabaseClass(getActivity());

		@Override
		protected Void doInBackground(Void... params) {
			ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
			XMLParser parser = new XMLParser();
			// The network fetch runs in doInBackground, off the main thread.
			String xml = parser.getXmlFromUrl(url); // getting XML
			Document doc = parser.getDomElement(xml); // getting DOM element
			if (doc == null) {
				return null; // no reply (no network) or not XML: nothing to store
			}
		
			
			// Each "Rows" element anywhere in the reply is one workflow row; a reply with none
			// stores nothing.
			NodeList nl = doc.getElementsByTagName("Rows");

			for (int i = 0; i < nl.getLength(); i++) {
				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();
				// getElementsByTagName returns only elements, so this cast holds; the 30 values
				// below are passed by position and must stay in the order insertWorkFlow expects.
				Element e = (Element) nl.item(i);
				// storing each row's values in the local database
				sqlite.insertWorkFlow(parser.getValue(e, "TID"), parser.getValue(e, "EID")
	                     , parser.getValue(e, "Dord"), parser.getValue(e, "StatusName")
	                     , parser.getValue(e, "Documenttype"), parser.getValue(e, "isauth")
	                     , parser.getValue(e, "Approve"), parser.getValue(e, "Reject")
	                     
	                     , parser.getValue(e, "Reconsider"), parser.getValue(e, "RejectStatus")
	                     , parser.getValue(e, "Amendment"), parser.getValue(e, "Recall")
	                     , parser.getValue(e, "Cancel"), parser.getValue(e, "ManagebyotherRole")
	                     , parser.getValue(e, "isallowskip"), parser.getValue(e, "RoleName")
	                     , parser.getValue(e, "Edit"), parser.getValue(e, "Split")
	                     , parser.getValue(e, "curDocStatus"), parser.getValue(e, "NewDocStatus")
	                     , parser.getValue(e, "aprovaltype"), parser.getValue(e, "expirydate")
	                     , parser.getValue(e, "afterhours"), parser.getValue(e, "Copy")
	                     
	                     , parser.getValue(e, "autostatus"), parser.getValue(e, "autoaction")
	                     , parser.getValue(e, "autonextstatus"), parser.getValue(e, "isactive")
	                     , parser.getValue(e, "remarks"), parser.getValue(e, "allowprint")
	                     );
				
			}
		
		
			// The result is Void and onPostExecute is not overridden, so the task's only effect is
			// the rows it inserts.
			return null;
	}
}
}
