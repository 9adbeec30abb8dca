/*
 * Lets the user switch among the roles stored in the session as a comma-separated list. A spinner
 * shows "SELECT" followed by each role, with the saved role preselected if there is one.
 * Confirming marks sync as incomplete, calls DELETEATT on the database, records the role and runs
 * GetMenu. GetMenu fetches the menu for that role, saves each entry through addMenu and opens
 * MainMenu. Declining opens MainMenu directly.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;

import obririo.securitas.rewamp.activity.MainMenu;

public class ChangeUserRole extends Activity {

	private TextView textView1;
	private TextView txt_changeRole;
	private Spinner sp_changeRole;
	private Button bttn_yes,bttn_no;
	DatabaseClass sqlite;
	private SessionManager sessionManager;
	HashMap<String, String> user ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeuserrole);
		bttn_yes =(Button)findViewById(R.id.bttn_yes);
		bttn_no =(Button)findViewById(R.id.bttn_no);
		sessionManager = new SessionManager(getApplicationContext());
		user = sessionManager.getUserDetails();
		String role = user.get("roles");
		// For example, "Admin,Field" gives spinner entries SELECT, Admin and Field, so position 0
		// is always the placeholder.
		String[] rolesList = role.split(",");
		List<String> resultRoleList= new ArrayList<String>();
		resultRoleList.add("SELECT");
		for(int n=0;n<rolesList.length;n++){
				resultRoleList.add(rolesList[n]);
		}
		sqlite = new DatabaseClass(getApplicationContext());
		txt_changeRole=(TextView)findViewById(R.id.txt_changeRole);
		textView1=(TextView)findViewById(R.id.textView1);
		sp_changeRole=(Spinner)findViewById(R.id.sp_changeRole);	
		ArrayAdapter<String> roleadapter = new ArrayAdapter<String>(this ,R.layout.spinner_view, resultRoleList);
		sp_changeRole.setAdapter(roleadapter);
		// An empty saved role leaves the spinner on SELECT and keeps the default prompt text.
		if(!sessionManager.getRoleSelected().equalsIgnoreCase("")){
			sp_changeRole.setSelection(roleadapter.getPosition(sessionManager.getRoleSelected()));	
			textView1.setText("Please select new user role to change from current logged in role");
		}

	}


	public void yesChangeUser(View v){

		// Position 0 is SELECT, so only a real role goes on to the session update and menu
		// request.
		if(sp_changeRole.getSelectedItemPosition()>0){

			sessionManager.chngeUserRole(sp_changeRole.getSelectedItem().toString());
			sessionManager.setSyncUnComplete();	
			sqlite.DELETEATT();
			sessionManager.chngeUserRole(sp_changeRole.getSelectedItem().toString());

			// The request carries uid, EID and key from the session, the device IMEI, the chosen
			// role and ST=complete.
			String urlString = AppSettingUrl.BASE_URL+"BPMMobileSyncAPI.svc/GetUserMenu?UID="+user.get("uid")+"&EID="+user.get("EID")+"&Key="+user.get("bpmkey")+"&IMINumber="+sessionManager.getImeiNumber()+"&UserRole="+sp_changeRole.getSelectedItem().toString()+"&ST=complete";
			GetMenu getMenu = new GetMenu(urlString);
			getMenu.execute();

		}
		else{
			Toast.makeText(getApplicationContext(), "Please Select user role", Toast.LENGTH_SHORT).show();
		}

		// The role is saved so this screen preselects it the next time it opens.
		if(sp_changeRole.getSelectedItemPosition()>0){
			sessionManager.setRoleSelected(sp_changeRole.getSelectedItem().toString());
		}

	}
	public void noChangeUser(View v){
		Intent intent = new Intent(ChangeUserRole.this, MainMenu.class);
		// The "main" extra is "SPLACE" here and "MAIN" after a menu load, so MainMenu can tell the
		// two entry paths apart.
		intent.putExtra("main", "SPLACE");
		startActivity(intent);

	}
	/**
	 * Loads the user menu for the selected role and stores it in the database.
	 */
	public class GetMenu extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;
		HttpMenu httpMenu = new HttpMenu();
		ArrayList<MenuData> menuDatasArrayList;
		String url;
		public GetMenu(String url) {
			this.url = url;
			// The list starts empty and is replaced in doInBackground by the menu parsed from the
			// response.
			menuDatasArrayList = new ArrayList<MenuData>();
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ChangeUserRole.this);
			dialog.setMessage("Binding Menu......");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			System.out.println("MENU URL requested");
			Document doc =  httpMenu.getDocumentForMenu(url);

			menuDatasArrayList = httpMenu.getAllMenu(doc);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog.dismiss();
			// Database writes happen here on the UI thread, with one addMenu call per entry
			// passing form name, image name, MID, menu name and parent menu.
			for(int n = 0 ;n <menuDatasArrayList.size() ; n++ ){
				MenuData menuData = menuDatasArrayList.get(n);
				sqlite.addMenu(menuData.getFormName(), menuData.getImageName(), menuData.getMID(), menuData.getMenuName(), menuData.getPMenu());
			}

			// MainMenu is opened only after every fetched entry has been stored.
			Intent intent = new Intent(ChangeUserRole.this,MainMenu.class);
			intent.putExtra("main", "MAIN");
			startActivity(intent);
		}	

	}
}
