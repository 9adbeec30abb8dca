/*
 * Screen for changing the logged-in user's password. changePassword checks the old password
 * against the session and checks that the new and confirm fields match, then runs
 * HttpChangePassword. That task sends the old and new passwords to the server, reads the XML reply
 * and, on success, stores the new password in the session. Its message is then shown in a dialog
 * and all three fields are cleared.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ChangePassword extends Activity {
	EditText oldPassword, newPassword, confirmPassword;
	Button submitInfo;
	SessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		session = new SessionManager(getApplicationContext());
		oldPassword = (EditText) findViewById(R.id.oldPassword);
		newPassword = (EditText) findViewById(R.id.newPassword);
		confirmPassword = (EditText) findViewById(R.id.confer);
		submitInfo = (Button)findViewById(R.id.submitInfo);
		// Button colour comes from ColorTheme.labelColor, indexed by the currently selected theme.
		submitInfo.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.change_password, menu);
		return true;
	}

	public void changePassword(View view) {
		String oldPass = oldPassword.getText().toString();
		String newPass = newPassword.getText().toString();
		String confer = confirmPassword.getText().toString();
		// The old password is checked locally first, so a wrong one never leads to a server
		// request.
		if (session.isPassword(oldPass)) {
			// An exact, case-sensitive match is required; two empty fields also count as matching.
			if (newPass.equals(confer)) {
				new HttpChangePassword().execute();
				 
			} else {
				ShowMessage("Please Enter Correct Confirm Password");
			}
		} else {
			ShowMessage("Please Enter Correct Old Password");
		}
	}

	/**
	 * Sends the password change request to the server.
	 * 
	 */
	public class HttpChangePassword extends AsyncTask<Void, Void, Void> {
		/**
		 * Field initialisers run when the task is constructed on the UI thread, so the session
		 * details are read before doInBackground starts.
		 */
		HashMap<String, String> user = session.getUserDetails();
		HttpFormDefinitionData data = new HttpFormDefinitionData();
		/**
		 * changPassword starts as "Retry" and is shown unchanged when no document comes back.
		 */
		String url, changPassword = "Retry";
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ChangePassword.this);
			dialog.setMessage("Wait....");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			 // Uri.encode escapes characters such as & or spaces, so each password stays a single
			 // query value.
			 url = AppSettingUrl.BASE_URL
					+ "BPMMobileOffline.svc/ChangePassword?key="
					+ user.get("bpmkey").toString() + "&EID="
					+ user.get("EID") + "&UID="
					+ user.get("uid") + "&cpwd="
					+ Uri.encode(oldPassword.getText().toString()) + "&npwd="
					+ Uri.encode(newPassword.getText().toString());
			System.out.println("Change Password request sent");
			Document doc = data.getDocumentForForm(url);
			if (doc != null) {
				NodeList nlist = doc
						.getElementsByTagName("ChangePasswordResult");
				// result is "<status>,<message>"; status "1" means success
				changPassword   = nlist.item(0).getTextContent().toString().split(",")[1];
				if(nlist.item(0).getTextContent().toString().split(",")[0].equals("1")){
					// Only status "1" updates the session copy, so later local checks of the old
					// password use the new value.
					session.reSetPassword(newPassword.getText().toString());		
				}
				
			}
			System.out.println("Change Password request finished");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, so the dialog can be dismissed and new views
			// shown here.
			dialog.dismiss();
			ShowMessage(changPassword);
			// The fields are cleared after every attempt, whether it succeeded or failed.
			oldPassword.setText("");
			newPassword.setText("");
			confirmPassword.setText("");
			super.onPostExecute(result);
		}
	}

	/**
	 * Shows a message in a dialog.
	 */
	public void ShowMessage(String string) {
		final Dialog dialog = new Dialog(ChangePassword.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);

		// A transparent window background lets the messagedilogbox layout's own shape show.
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// The message goes into the view with id okButton, and the dismiss button has id
		// msgbutton.
		TextView msgText = (TextView) dialog.findViewById(R.id.okButton);
		msgText.setText(string);
		Button buttonOk = (Button) dialog.findViewById(R.id.msgbutton);
		buttonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

}
