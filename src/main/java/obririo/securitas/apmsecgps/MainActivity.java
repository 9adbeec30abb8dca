/*
 * Runs the login screen and drives everything that must happen before the main menu opens.
 * onCreate builds the helpers and views. When online, it shows a disclaimer that leads into an
 * IMEI entry dialog if no IMEI is stored, then asks for the runtime permissions. A login either
 * matches the stored session and opens MainMenu directly, or sends an authentication request
 * through AppManager's user manager. Replies come back as EventBus MessageEvents, delivered only
 * between onStart and onStop. A successful authentication saves the session, then requests the
 * menu, then rewrites the menu table before MainMenu opens. onResume and onActivityResult keep
 * prompting until GPS is switched on or the user cancels.
 */
package obririo.securitas.apmsecgps;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.w3c.dom.Document;

import obririo.securitas.rewamp.activity.MainMenu;
import obririo.securitas.rewamp.connectvity.WebServiceHelper;
import obririo.securitas.rewamp.manager.AppManager;
import obririo.securitas.util.AppPermission;
import obririo.securitas.util.MessageEvent;
import obririo.securitas.util.ProgressDialogUtils;
import obririo.securitas.util.Util;

public class MainActivity extends AppCompatActivity  {
    private static final String TAG = MainActivity.class.getSimpleName();
    private EditText userName, password, entityID;
    // SessionManager
    private SessionManager session;
    /**
     * A snapshot of the session's user details, read once in createObject; later session changes
     * are not reflected here.
     */
    private HashMap<String, String> user;
    private ConnectionDetector cd;
    private DatabaseClass sqlite;
    private Util util;
    private WebServiceHelper webServiceHelper;
    private ProgressDialogUtils gProgressDialog;
    private LocationManager mLocationManager;
    private AppPermission appPermission;
    private TextView deviceIMEI;
    /**
     * The GPS prompt currently or last shown, kept so a second prompt is not stacked on top of a
     * visible one.
     */
    private Dialog gpsDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        createObject();
        createView();
        // While offline, only a toast is shown, and the IMEI prompt and permission check are
        // skipped for this launch.
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(getBaseContext(), "Please check internet connection", Toast.LENGTH_LONG).show();
        } else {
            // An empty stored IMEI starts the disclaimer-then-IMEI-dialog chain. showImeiStuff
            // still runs straight away, so the permission request and IMEI label appear while that
            // dialog is pending.
            if (session.getImeiNumber().length() == 0) {
                showSettingsAlert();
            }
            showImeiStuff();
        }
    }

    /**
     * Sent only after fine location is granted. Its answer comes back to
     * onRequestPermissionsResult under MY_BACKGROUND_LOCATION_REQUEST.
     */
    private void requestBackgroundLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                appPermission.MY_BACKGROUND_LOCATION_REQUEST);
    }

    private void requestFineLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                appPermission.MY_FINE_LOCATION_REQUEST);
    }

    /**
     * this method help to show Imei Number stuff
     */
    private void showImeiStuff() {
        // Runtime permission requests only exist from Android M onward; earlier versions grant
        // them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        }

        // A stored entity ID is written into the hidden field, so startLogin's non-empty check
        // passes without the user typing it.
        if (user.get("entityID") != null) {
            entityID.setVisibility(View.GONE);
            entityID.setText(user.get("entityID"));
        }
        // Shows whatever IMEI is stored, which may be empty until the IMEI dialog saves one.
        displayImeiNo();
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("Disclaimer");
        // Not cancelable, so the only way out is OK, and OK always opens the IMEI dialog.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("This app collects location data to enable for track the user movement and to get the Site visit location even when the app is closed or not in use.");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showImeiDialog();
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    private void displayImeiNo() {
        deviceIMEI.setVisibility(View.VISIBLE);
        deviceIMEI.setText("Device IMEI: " + session.getImeiNumber());

    }

    /**
     * This method is used to initialise all the objects of the class
     */
    private void createObject() {
        util = new Util(this);

        // Session Manager
        session = new SessionManager(
                getApplicationContext());
        cd = new ConnectionDetector(
                getApplicationContext());

        sqlite = new DatabaseClass(this);
        appPermission = new AppPermission(this);
        user = session.getUserDetails();
        gProgressDialog =
                new ProgressDialogUtils(this);
        webServiceHelper = new WebServiceHelper(this);
        // Kept for onResume and onActivityResult, which both query whether the GPS provider is
        // enabled.
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    /**
     * This method is used to initialise the views of the login screen
     */
    private void createView() {
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.newPassword);
        entityID = findViewById(R.id.companyID);
        deviceIMEI = findViewById(R.id.tv_device_id);
    }

    /**
     * on submit button click
     *
     * @param view
     */
    public void submitLoginInfo(View view) {
        startLogin();
    }

    /**
     * this method is used to start a login process
     */
    public void startLogin() {
        hideKeyboard();
        // Emptiness is checked on untrimmed text, so fields holding only spaces pass here. The
        // server request below then sends them trimmed.
        if (userName.getText().toString().length() > 0
                && password.getText().toString().length() > 0
                && entityID.getText().toString().length() > 0) {

            HashMap<String, String> uinfo = session
                    .getUserDetails();
            // This is the local path: it needs the untrimmed user name to equal the stored UserID,
            // the password to match the session, and sync to be complete. No server call is made.
            if (userName.getText().toString()
                    .equals(uinfo.get("UserID"))
                    && session.isPassword(password
                    .getText()
                    .toString())
                    && session.isSyncComplete()) {


                session.makeLogin();
                Intent i = new Intent(MainActivity.this,
                        MainMenu.class);
                // "S" marks a login from the stored session, while saveMenu passes "MAIN" after a
                // server login.
                i.putExtra("main", "S");
                startActivity(i);
                finish();

            } else {
                // The progress dialog cannot be cancelled. onMessageEvent dismisses it on failure,
                // on server error, or after the menu arrives.
                gProgressDialog.showProgress("Authenticating you ...", false);
                String url = webServiceHelper.AuthanticateUserUrl(userName.getText().toString().trim(),
                        password.getText().toString().trim(), entityID.getText().toString().trim());
                // This call is asynchronous; the outcome arrives later in onMessageEvent as an
                // AUTHENTICATING_USER_* or SERVER_ERROR event.
                AppManager.getAppManager().getUserManager().authenticatingUser(url);
            }
        } else {
            ShowMessage("Please Fill the credentials");
        }
    }

    /**
     * this method us used to validating forget password
     *
     * @param view
     */
    public void forGotPassword(View view) {
        // Both user name and entity ID are required, though the message shown on failure mentions
        // only the user name.
        if (!userName.getText().toString().isEmpty()
                && !entityID.getText().toString().isEmpty()) {
            gProgressDialog.showProgress("Sending data ...", false);
            String url = webServiceHelper.getForgotPasswordUrl(userName.getText().toString().trim(), entityID.getText().toString().trim());
            AppManager.getAppManager().getUserManager().forgetPassword(url);
        } else {
            ShowMessage("Enter user Name");

        }

    }

    /**
     * this method us used to providing the error messages
     *
     * @param message
     */
    private void ShowMessage(String message) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        // The dialog is shown before setContentView so the custom layout replaces the
        // AlertDialog's default content.
        dialog.show();
        dialog.setContentView(R.layout.messagedilogbox);
        // The view with id okButton holds the message text; the msgbutton view is the one that
        // closes the dialog.
        TextView txt = dialog.findViewById(R.id.okButton);
        txt.setText(message);
        Button dialogButton = dialog.findViewById(R.id.msgbutton);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        // Finishes this screen directly on back.
        finish();
    }

    @Override
    protected void onResume() {
        /**
         * this check the device GPS is Enable or not if not then it will pop up for set GPS On
         */


        boolean enabled = mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Checked on every resume, including the return from the location settings screen.
        if (!enabled) {
            buildAlertMessageNoGps(this);
        }
        super.onResume();
    }

    private void buildAlertMessageNoGps(Context context) {
        // Both onResume and onActivityResult can call this, and the guard keeps only one prompt
        // visible.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            return;
        }
        final Dialog dialog = new AlertDialog.Builder(context).create();
        gpsDialog = dialog;
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.dialog_gpspromptone);
        Button bttnEnable = (Button) dialog.findViewById(R.id.bttn_enable);
        Button bttnCancel = (Button) dialog.findViewById(R.id.bttn_cancel);
        bttnEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Request code 22 is what onActivityResult matches to re-check GPS when the
                // settings screen returns.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 22);

            }
        });
        bttnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling closes the login screen, so login cannot go ahead with GPS off.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 22:
                // onActivityResult runs before the following onResume. Together with the guard in
                // buildAlertMessageNoGps, this yields one prompt rather than two if GPS is still
                // off.
                boolean enabled = mLocationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabled) {
                    buildAlertMessageNoGps(this);
                }

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission() {
        // Asks for the whole PERMISSIONS set in one request; the result arrives under
        // GET_PERMISSION_ALL.
        if (!appPermission.hasPermissions(appPermission.PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, appPermission.PERMISSIONS, appPermission.GET_PERMISSION_ALL);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == appPermission.GET_PERMISSION_ALL) {
            // Only the first result is inspected. An empty result array, as from an interrupted
            // request, counts as denial and closes the screen.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

        } else if (requestCode == appPermission.MY_FINE_LOCATION_REQUEST) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Background location is asked for separately, and only after fine location is
                // confirmed granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestBackgroundLocationPermission();

                }
            } else {
                Toast.makeText(this, "ACCESS_FINE_LOCATION permission denied", Toast.LENGTH_LONG).show();
                // A false rationale after a denial is taken as "never ask again", so the app's
                // settings page is opened for a manual grant.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) == false) {
                    // User has denied this permission and checked Never ask again
                    // This is how you can launch app Settings so that the user can modify the permissions on his own
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }
        } else if (requestCode == appPermission.MY_BACKGROUND_LOCATION_REQUEST) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Background location Permission Granted", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Background location permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * need for Eventbus
     */

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registering in onStart and unregistering in onStop limits event delivery to while
            // the screen is visible. The catch keeps a failing call from crashing the activity.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * need for Eventbus
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught, so the keyboard call is simply skipped.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * its handle all event on login page
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Authentication success deliberately leaves the progress dialog up, because the menu
        // request follows. Every other handled event dismisses it.
        switch (event.event) {
            case MessageEvent.SERVER_ERROR:
                gProgressDialog.dissmisProgress();
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
                break;
            case MessageEvent.AUTHENTICATING_USER_SUCCESS:
                saveUserDetails(event.message);
                break;
            case MessageEvent.AUTHENTICATING_USER_FAILURE:
                gProgressDialog.dissmisProgress();
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
                break;
            case MessageEvent.GET_MENU_SUCCESS:
                gProgressDialog.dissmisProgress();
                saveMenu(event.message);
                Toast.makeText(this, "Authenticating user is successfully", Toast.LENGTH_SHORT).show();
                break;
            case MessageEvent.ACTION_ON_FORGET_PWD_SUCCESS:
                // A successful forgot-password request clears the user name field but keeps the
                // entity ID.
                Toast.makeText(this, "" + event.message, Toast.LENGTH_SHORT).show();
                gProgressDialog.dissmisProgress();
                userName.setText("");
                break;
            default:
                break;


        }


    }

    private void saveUserDetails(String msg) {
        Document xmlDoc = AppManager.getAppManager().getUserManager().convertStringToDocument(msg);
        // Every tag must be present in the reply. item(0) returns null for a missing tag, and the
        // next call on it then throws.
        session.createLoginSession(xmlDoc.getElementsByTagName("BPMKEY").item(0).getTextContent().toString(),
                xmlDoc.getElementsByTagName("EID").item(0).getTextContent().toString(),
                xmlDoc.getElementsByTagName("EmailID").item(0).getTextContent().toString(),
                xmlDoc.getElementsByTagName("Roles").item(0).getTextContent().toString(),
                xmlDoc.getElementsByTagName("UID").item(0).getTextContent().toString(),
                xmlDoc.getElementsByTagName("UserName").item(0).getTextContent().toString(),
                xmlDoc.getElementsByTagName("UserRole").item(0).getTextContent().toString(),
                password.getText().toString(), userName.getText().toString(), entityID.getText().toString()
        );

        // The menu reply comes back as GET_MENU_SUCCESS, which leads to saveMenu.
        AppManager.getAppManager().getUserManager().getMenus(webServiceHelper.getMenuUrl());
    }

    private void saveMenu(String msg) {
        Document xmlDoc = AppManager.getAppManager().getUserManager().convertStringToDocument(msg);
        ArrayList<MenuData> menu = AppManager.getAppManager().getUserManager().getAllMenu(xmlDoc);
        // Clearing first makes the table hold exactly the latest server list; an empty list leaves
        // it empty.
        sqlite.deleteAllDataFromMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuData menuData = menu.get(i);
            sqlite.addMenu(menuData.getFormName(), menuData.getImageName(), menuData.getMID(), menuData.getMenuName(), menuData.getPMenu());
        }

        Intent i = new Intent(MainActivity.this,
                MainMenu.class);
        i.putExtra("main", "MAIN");
        startActivity(i);
        finish();
    }

    /**
     * show a dialog box where user should enter the enter and confirm IMEI number
     */
    private void showImeiDialog() {
        // Not cancelable, so it closes only after the save button passes validation.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_imei);
        dialog.setCancelable(false);
        final EditText imeiNo, confirmImeiNo;
        Button btnSaveImei;
        imeiNo = dialog.findViewById(R.id.edt_imei);
        confirmImeiNo = dialog.findViewById(R.id.edt_confirm_imei);
        btnSaveImei = dialog.findViewById(R.id.btn_save_imei);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        btnSaveImei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String imeiNumber = imeiNo.getText().toString().trim();
                String confirmImeiNumber = confirmImeiNo.getText().toString().trim();
                if (validationImei(imeiNumber, confirmImeiNumber)) {
                    session.setImeiNumber(imeiNumber);
                    // The label is refreshed only when the stored value reads back non-empty.
                    if (session.getImeiNumber().length() > 0)
                        deviceIMEI.setText("Device IMEI: " + session.getImeiNumber());
                    dialog.dismiss();

                }
            }
        });
    }

    /**
     * Passes only when the trimmed IMEI has at least 11 characters and equals the confirmation,
     * ignoring case. For example, "12345678901" entered twice passes, while "1234567890" fails the
     * length check; characters are not checked for digits.
     */
    private boolean validationImei(String imeiNumber, String confirmImeiNumber) {
        boolean statusFlag = false;
        if (imeiNumber == null || imeiNumber.length() < 11) {
            Toast.makeText(this, "Please enter correct IMEI number", Toast.LENGTH_SHORT).show();
        } else if (!imeiNumber.equalsIgnoreCase(confirmImeiNumber)) {
            Toast.makeText(this, "IMEI and confirm IMEI number should be same", Toast.LENGTH_SHORT).show();
        } else
            statusFlag = true;

        return statusFlag;

    }




}
