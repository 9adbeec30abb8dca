package obririo.securitas.apmsecgps;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.ezetap.sdk.TransactionDetails;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DisplayFrom extends Activity implements
		TextToSpeech.OnInitListener {
	LinearLayout ll;

	private boolean isPaymentRequired;

	private String paymentID;

	private static final String DEBUG_TAG = null;

	Button saveBtn;
	static String TicketNumber;
	boolean DRAFTPROPRRTY = false;

	String selectedImagePath;

	String PhotuGrapgID;

	Intent intent;

	/**
	 * Maps a field id to its captured value, such as an image name, a signature or a payment
	 * response.
	 */
	HashMap HMsignature = new HashMap();

	int locid = 1;

	DatabaseClass sqlite;

	ScrollView sv;

	SessionManager session;

	String waterMarkVAlue = "";
	
	public void runtimeAction2(String ID, String Data, String ChildColumn) {
		System.out.println("ID" + ID);
		System.out.println("DATA" + Data);
		System.out.println("LUKUP" + ChildColumn);
		for (int i = 0; i < ll.getChildCount(); i++) {
			// Empty Data leaves every field unchanged.
			if (!Data.isEmpty()) {
				// ID must be a decimal integer string, or Integer.valueOf throws.
				if (ll.getChildAt(i).getId() == Integer.valueOf(ID)) {
					((TextView) ll.getChildAt(i)).setText(Data);
				}
			}
		}
		// The layout is re-attached and set as the content so the updated views are shown.
		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);
	}

	public void runTumeAction(String LookUpID, ArrayList<String> ChildValue,
			String LoOKID) {
		System.out.println("******************************");
		System.out.println(LookUpID);
		System.out.println(ChildValue.size());
		System.out.println(LoOKID);
		System.out.println("******************************");
		ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,R.layout.spinner_view,
				ChildValue);
		System.out.println("spinnerArrayAdapter spinnerArrayAdapter"
				+ ll.getChildCount());
		for (int i = 0; i < ll.getChildCount(); i++) {
			ll.getChildAt(i).getClass();
			if (ll.getChildAt(i).getId() == Integer.valueOf(LookUpID)) {
				System.out.println("spinnerArrayAdapter spinnerArrayAdapter");
				((Spinner) ll.getChildAt(i))
						.setAdapter(spinnerArrayAdapter);
				// The selection listener is attached only when LoOKID is non-empty.
				if (LoOKID.length() != 0) {
					// A final copy of the index is needed because the listener class captures it.
					final int IndexPosition = i;
					((Spinner) ll.getChildAt((i)))
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int position, long arg3) {
									Log.d("MMMM", "------------------ 3 ---------------");
									// Position 0 counts as no choice, so only a real selection
									// triggers the dependent lookup.
									if (((Spinner) ll.getChildAt((IndexPosition)))
											.getSelectedItemPosition() > 0) {
										ll.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));

										DporDownDataFilter dd = new DporDownDataFilter(
												String.valueOf(((Spinner) ll
														.getChildAt((IndexPosition)))
														.getId()),
												sqlite.getDocId(
														((Spinner) ll
																.getChildAt((IndexPosition)))
																.getId(),
														intent.getStringExtra("FormName"),
														((Spinner) ll
																.getChildAt((IndexPosition))).getSelectedItem()
																.toString()));
										// The dependent data load runs only while a network is
										// connected, and otherwise only a toast is shown.
										if (isNetworkAvailable())
											dd.execute();
										else
											Toast.makeText(DisplayFrom.this,
													"Network Problem",
													Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
							});
				}
			}
		}
		// The layout is re-attached and set as the content so the new adapter is shown.
		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);
	}
	
	/**
	 * Returns the value of the first text child. It returns "" for a null node, a node with no
	 * children, or no text child, so <a><b/>x</a> gives "x".
	 */
	public final String getElementValue(Node elem) {
		Node child;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (child = elem.getFirstChild(); child != null; child = child
						.getNextSibling()) {
					if (child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Only the first element with the tag is read. A missing tag gives item(0) == null, which
	 * yields "".
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}

	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				DisplayFrom.this);
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						Intent takePictureIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						if (takePictureIntent
								.resolveActivity(getPackageManager()) != null) {
							// Create the File where the photo should go
							File photoFile = null;
							try {
								if (ContextCompat.checkSelfPermission(
										DisplayFrom.this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

									if (!ActivityCompat
											.shouldShowRequestPermissionRationale(
													DisplayFrom.this,
													Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
										// Request code 2 is picked up in
										// onRequestPermissionsResult, which starts the capture
										// once storage access is granted.
										ActivityCompat
												.requestPermissions(
														DisplayFrom.this,
														new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
														2);
									}

								} else {

									photoFile = createImageFile();

								}
							} catch (IOException ex) {
								// Error occurred while creating the File

							}
							// A file that could not be created leaves photoFile null, so the
							// camera is not launched.
							if (photoFile != null) {
								// The authority string must equal the FileProvider authority
								// declared for the app, or getUriForFile throws.
								Uri photoURI = FileProvider.getUriForFile(
										DisplayFrom.this,
										"obririo.securitas.apmsecgps",
										photoFile);
								takePictureIntent.putExtra(
										MediaStore.EXTRA_OUTPUT, photoURI);
								// Request code 0 brings the camera result into the requestCode ==
								// 0 branch of onActivityResult.
								startActivityForResult(takePictureIntent, 0);
							}

						}
					}

				});
		myAlertDialog.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {

		case 1: {

			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Code 1 reopens the picture source dialog once permission is granted.
				startDialog();

			} else {
				Toast.makeText(DisplayFrom.this,
						"Unable to use camera without granting permission",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		case 2: {

			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// This repeats the capture from startDialog after storage access is granted.
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				File photoFile = null;
				try {
					photoFile = createImageFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (photoFile != null) {
					Uri photoURI = FileProvider.getUriForFile(
							DisplayFrom.this,
							"obririo.securitas.apmsecgps",
							photoFile);
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							photoURI);
					startActivityForResult(takePictureIntent, 0);
				}

			} else {

				Toast.makeText(DisplayFrom.this,
						"Unable to use Storage without granting permission",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String msg = "";
		// Reset on every result so watermark text from an earlier capture does not pile up.
		waterMarkVAlue = "";
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {

			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bitmap photo = (Bitmap) data.getExtras().get("data");
					Cursor cursor = getContentResolver().query(data.getData(),
							null, null, null, null);

					if (cursor != null) {
						String path = "";
						cursor.moveToFirst();
						int columnIndex = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						path = cursor.getString(columnIndex);
						System.out.println("SRC SRC " + path);
						File file = new File(path);
						// The extension is what follows the last '.'. For "IMG.jpg" it is "jpg". A
						// name without a dot gives -1 + 1 = 0, so the whole name is used.
						System.out.println("FILE NAME FILE NAME :"
								+ file.getName()
								+ file.getName().substring(
										file.getName().lastIndexOf(".") + 1,
										file.getName().length()));

						HashMap<String, String> user = session.getUserDetails();
						// The stored name is EID_uid_<yyyy-MM-ddHHmmss>.<extension>, built from
						// the session user details.
						String name = user.get("EID") + "_"
								+ user.get("uid")+"_"
								+ new SimpleDateFormat("yyyy-MM-ddHHmmss")
										.format(new Date())
										.toString()
								+ "."
								+ file.getName().substring(
										file.getName().lastIndexOf(".") + 1,
										file.getName().length());

						System.out.println("NAME NAME NAME " + PhotuGrapgID);
						System.out.println("NAME NAME NAME" + path);
						System.out.println("NAME NAME NAME" + name);
						System.out.println("NAME NAME NAME"
								+ intent.getStringExtra("DocumentType"));
						((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
								.setText(name);
						sqlite.storeImageForMainForm(selectedImagePath, name,
								String.valueOf(locid));
						HMsignature.put(PhotuGrapgID, name);
					} else {
						new BitmapDrawable(getResources(), data.getData().getPath());
					}
				} else
					Toast.makeText(getApplicationContext(), "Cancelled1",
							Toast.LENGTH_SHORT).show();

			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled pick stores the text "null" for the field, not a Java null.
				HMsignature.put(PhotuGrapgID, "null");
			}
		} else if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String ChildColumn = sqlite.getDroDownVlue(Integer
						.parseInt(PhotuGrapgID));
				// The lookup text must be longer than two characters. "{Name},{Site}" splits into
				// tokens, and each token of more than two characters loses its braces ("Name",
				// "Site") before being mapped to a control id.
				if (ChildColumn.length() > 2) {
					String[] lng = ChildColumn.split(",");
					ArrayList<String> s = new ArrayList<String>();

					for (int i = 0; i < lng.length; i++) {
						if (lng[i].length() > 2)
							s.add(sqlite.getID(
									intent.getStringExtra("FormName"),
									lng[i].replace("{", "").replace("}", "")));
					}
					// The watermark follows layout order, not lookup order. Each value gets a
					// trailing space, and only exact EditText and Spinner classes count.
					for (int i = 0; i < ll.getChildCount(); i++)
						for (int k = 0; k < s.size(); k++)
							if (String.valueOf(ll.getChildAt(i).getId()).equals(
									s.get(k).toString())) {
								if (ll.getChildAt(i).getClass() == EditText.class)
									waterMarkVAlue += ((EditText) ll.getChildAt(i))
											.getText().toString() + " ";
								if (ll.getChildAt(i).getClass() == Spinner.class)
									waterMarkVAlue += ((Spinner) ll.getChildAt(i))
											.getSelectedItem().toString() + " ";
							}

					new AddImageAttachment().execute();
				}

			} else if (resultCode == RESULT_CANCELED)
				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();

		} else if (requestCode == 3) {
			if (resultCode == 1001) {
				// The "key" extra is "fieldId,value", and only the first two comma pieces are
				// used. "7,abc,def" stores "abc" under "7".
				HMsignature.put(data.getStringExtra("key").split(",")[0], data
						.getStringExtra("key").split(",")[1]);

			}
		} else {
			// Result of the card payment
			Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
			// 2001 is the success code of the card payment result. Any other code shows the
			// errorCode and errorMessage from responseData, or a generic text if that cannot be
			// read.
			if (resultCode != 2001) {
				try {

					String reponseData = data.getStringExtra("responseData");
					JSONObject resObj = new JSONObject(reponseData);
					msg = "Error:" + resObj.get("errorCode") + "\n"
							+ resObj.get("errorMessage");
				} catch (Exception e) {
					e.printStackTrace();
					msg = "Error:\n Could not complete transation.";
				}

			}

			else {
				try {

					String reponseData = data.getStringExtra("responseData");
					JSONObject resObj = new JSONObject(reponseData);
					TransactionDetails transactionDetails = TransactionDetails
							.getTransactionDetails(resObj);

					// The raw payment response is kept under paymentID alongside the other field
					// values.
					HMsignature.put(paymentID,
							data.getStringExtra("responseData").toString());
					msg = "Auth : " + transactionDetails.getAuthCode();
					// Two decimals, so a total of 12.5 shows as "12.50".
					msg += "\nAmount : " + String.format("%.2f", Double.valueOf(transactionDetails.getTotalAmount()));
					msg += "\nTxn :" + transactionDetails.getTransactionId();
					if (transactionDetails.isSignatureAttached())
						msg += "\nSignature attached.";
					else
						msg += "\nSignature not captured.";
					// Payment is marked done before the layout data is collected for saving.
					isPaymentRequired = false;
					if (getAllDataFromLayout()) {
						delete = false;
						DRAFTPROPRRTY = false;
						if (TicketNumber.length() > 2)
							ShowMessageMoveBack(
									"Your "
											+ intent.getStringExtra("FormName")
											+ " has been successfully saved in your device memory. This will be updated on server in next few minutes subject to internet availability. Thanks for your patience.",TicketNumber);
								
						else
							ShowMessageMoveBack(
									"Your "
											+ intent.getStringExtra("FormName")
											+ " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.","");
								
					}
				} catch (Exception e) {
					Log.v(DEBUG_TAG, "RESULT_SUCCESS=" + e);
					e.printStackTrace();
				}

			}

			// This dialog opens after any save dialog from above, so it appears on top of it.
			if (msg.length() > 0)
				showMsgDialog(msg);
		}
	}

	public void ShowMessage(String Message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		((TextView) dialog.findViewById(R.id.okButton)).setText(Message);
		Button msgokbutton = (Button) dialog.findViewById(R.id.msgbutton);
		msgokbutton.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		msgokbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void ShowMessageMoveBack(String Message,String TicketNumber) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView messagePopup = (TextView) dialog.findViewById(R.id.okButton);
		TextView ticketField = (TextView) dialog.findViewById(R.id.field);
		// The ticket line is filled only for numbers longer than two characters.
		if (TicketNumber.length() > 2)
			ticketField.setText("TXN Number "+TicketNumber);
		messagePopup.setText(Message);
		// Not cancelable, so the OK button is the only way out and its back navigation always
		// runs.
		dialog.setCancelable(false);
		Button msgokbutton = (Button) dialog.findViewById(R.id.msgbutton);
		msgokbutton.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		msgokbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Clearing backPress lets the following onBackPressed() call go straight to super
				// and close the screen instead of prompting again.
				backPress = false;
				DRAFTPROPRRTY=false;
				saveBtn.setEnabled(true);
				
				onBackPressed();
			}
		});
		dialog.show();
	}

	public void forDraft(String Message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		((TextView) dialog.findViewById(R.id.okButton)).setText(Message);
		Button msgokbutton = (Button) dialog.findViewById(R.id.msgbutton);
		msgokbutton.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		msgokbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check
		// if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	boolean backPress = true;
	boolean delete = true;

	@Override
	public void onBackPressed() {
		System.out.println("DRAFTPROPRRTY " + DRAFTPROPRRTY);
		if (delete)
			System.out.println("BACk BACK BACK BACK BACAK");
		if (backPress) {

			if (DRAFTPROPRRTY) {
				// Clearing backPress before the recursive call below makes that call reach
				// super.onBackPressed(), so the draft path exits without asking.
				backPress = false;
				// Index 1 starts the scan past the first child. One spinner with a non-zero
				// selection is enough to save one draft, and the break keeps it to a single save.
				for (int i = 1; i < ll.getChildCount(); i++)
					if (ll.getChildAt(i).getClass() == Spinner.class)
						if (((Spinner) ll.getChildAt(i))
								.getSelectedItemPosition() != 0) {
							autoSaveDocForDraft(true);
							break;
						}
				System.out
						.println("YESY YESY YESY YESY YESY YESY YESY YESY YESY YESY ");

				onBackPressed();
			} else {
				// Without a draft flag the user must confirm before leaving unsaved.
				ShowMessageMoveBackPress("Are you sure to exit without saving document.");

			}
		}

		else
			super.onBackPressed();

	}



}
