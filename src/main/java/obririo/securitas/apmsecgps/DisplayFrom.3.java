package obririo.securitas.apmsecgps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.example.database.DatabaseClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity that shows a form built at runtime inside ll. getAllDataFromLayout checks the controls
 * in layout order and then writes each mapped value to the offline table and the master-data
 * table. Both writes use the row key locid.
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {

	LinearLayout ll;
	DatabaseClass sqlite;
	Button saveBtn;
	HashMap<String, String> user;
	Intent intent;
	int locid = 1;
	boolean DRAFTPROPRRTY = false;

	String KEY_TID;
	String KEY_ENQ = "";

	static String TicketNumber;

	double lat;
	double lng;

	String rdata = "true";
	private boolean isPaymentRequired;

	/**
	 * The value "YESH" turns off the required-field check. Any other value is a list that is
	 * searched for control ids. EditText controls are searched by their tag instead of their id.
	 */
	String mendetory = "YESH";

	/**
	 * Maps a control id, as a String, to a stored image name. A missing key and the text "null"
	 * both count as no image.
	 */
	HashMap HMsignature = new HashMap<>();

	/**
	 * Stays true until the first successful save creates the rows for locid. Later saves on this
	 * screen update those rows instead of adding new ones.
	 */
	boolean add = true;

	/**
	 * This method makes two passes over ll. The first pass only validates and writes nothing. Any
	 * failure returns false and re-enables the save button so the user can retry. The second pass
	 * stores every value. Then it updates the dashboard, and the inventory for Sales and Purchase
	 * documents, before returning true.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "SimpleDateFormat", "WorldReadableFiles" })
	public boolean getAllDataFromLayout() {
		// Collects the labels of required controls that are empty. They are reported together once
		// the whole scan is done.
		ArrayList<String> blankFldArray = new ArrayList<String>();
		String main1Panel = "", main2Panel = "", TicketNoPanel = "";
		String labelTemp = "";

		// The loop starts at 1, so child 0 is never read as a field.
		for (int i = 1; i < ll.getChildCount(); i++) {

			if (ll.getChildAt(i).getClass() == TextView.class) {
				// Each control is reported under the nearest TextView before it. A label must
				// therefore come before its control in ll.
				labelTemp = ((TextView) ll.getChildAt(i)).getText().toString();

				sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
			} else if (ll.getChildAt(i).getClass() == EditText.class) {

				if (!mendetory.equals("YESH")) {
					if (mendetory.contains(new String(String
							.valueOf(((EditText) ll.getChildAt(i)).getTag())))) {
						System.out.println("**** " + labelTemp);
						if (((EditText) ll.getChildAt(i)).getText().length() == 0) {
							blankFldArray.add(labelTemp);
						}
					}
				}
			} else if (ll.getChildAt(i).getClass() == Button.class) {

				if (!mendetory.equals("YESH")) {

					if (mendetory.contains(String.valueOf(((Button) ll
							.getChildAt(i)).getId()))) {
						if (((Button) ll.getChildAt(i)).getText().toString()
								.equalsIgnoreCase("signature")) {
							System.out.println("ENTER FOR signature");

							if (!HMsignature.containsKey(new String(
									String.valueOf(((Button) ll.getChildAt(i))
											.getId())))
									|| HMsignature
											.get(String.valueOf(((Button) ll
													.getChildAt(i)).getId()))
											.equals("null")) {
								blankFldArray.add(labelTemp);
							}
						} else if (sqlite.getControlFieldType(((Button) ll
								.getChildAt(i)).getId()).equals("Child Item")) {
							System.out.println("ENTER FOR Child Item");
							String Name = sqlite.getDroDownVlue(((Button) ll
									.getChildAt(i)).getId());
							// Commas are removed from the name before it is used for the child-row
							// count and the validation lookup.
							Name = Name.replace(",", "");
							int count = sqlite.getchilroCount(Name,
									String.valueOf(locid));
							// A Child Item field is blank when no child rows are saved for locid.
							// It is also blank when its validation flag is false.
							if (count == 0
									|| !AppSettingUrl.childFromValidation.get(
											Name).booleanValue()) {
								System.out.println("COUNT "
										+ sqlite.getchilroCount(Name,
												String.valueOf(locid)));
								System.out.println("name "
										+ ((Button) ll.getChildAt(i)).getText());
								blankFldArray.add(labelTemp);
							}
						} else if (!HMsignature.containsKey(new String(String
								.valueOf(((Button) ll.getChildAt(i)).getId())))
								|| HMsignature
										.get(String.valueOf(((Button) ll
												.getChildAt(i)).getId()))
										.equals("null")) {
							blankFldArray.add(labelTemp);
							System.out.println("OTHER IMAGE");
						}
					}
				}

			} else if (ll.getChildAt(i).getClass() == Spinner.class) {

				if (!mendetory.equals("YESH")) {

					if (mendetory.contains(String.valueOf(((Spinner) ll
							.getChildAt(i)).getId()))) {

						// Position 0 is treated as the unselected placeholder. It counts as blank
						// even if its text is not empty.
						if ((((Spinner) ll.getChildAt(i))
								.getSelectedItemPosition() == 0 ||
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString().equals("null") ||
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString().length() == 0)) {
							blankFldArray.add(labelTemp);
						}
					}

				}

			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {

				if (!mendetory.equals("YESH")) {

					if (mendetory
							.contains(new String(
									String.valueOf(((AutoCompleteTextView) ll
											.getChildAt(i)).getId())))) {
						System.out.println("**** " + labelTemp);
						if (((AutoCompleteTextView) ll.getChildAt(i)).getText()
								.length() == 0) {
							blankFldArray.add(labelTemp);
						}
					}

				}

				// Every autocomplete is checked here, required or not. The first invalid one stops
				// the method before anything is written. rdata holds the name shown in the
				// message.
				String key = new String(String
						.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
								.getId()));
				String data = new String(String
						.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
								.getText()));
				rdata = sqlite.checkValidAutocompDataInMainForm(key, data);
				if (!rdata.equals("true")) {
					ShowValidationMessage("Please Enter Correct Value in "
							+ rdata);
					saveBtn.setEnabled(true);
					return false;
				}

			}

		}
		String blankfFiledName = "";
		// Each label is followed by a comma, e.g. "Please fill these fields Name,Phone,".
		if (blankFldArray.size() > 0) {
			for (int i = 0; i < blankFldArray.size(); i++) {
				blankfFiledName += blankFldArray.get(i).toString() + ",";
			}
			saveBtn.setEnabled(true);
			ShowMessage("Please fill these fields " + blankfFiledName);
			speakOut();
			return false;
		}
		// The first save inserts the rows and clears add. A repeat save takes the else branch
		// instead. It rewrites isauth, indexchild and docid for the same locid rather than
		// inserting again.
		if (add) {
			DRAFTPROPRRTY = false;
			System.out
					.println("ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ");
			sqlite.addNewRowInOffLineDataOfForm(intent.getStringExtra("FormName"), String.valueOf(locid), "M", "0");
			sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid), user.get("uid"));
			add = false;
		} else {
			DRAFTPROPRRTY = false;
			sqlite.saveDataInOffLine("isauth", String.valueOf(locid), intent.getStringExtra("FormName"), "1");
			sqlite.saveDataInOffLine("indexchild", String.valueOf(locid), intent.getStringExtra("FormName"), "");
			sqlite.saveDataInOffLine("docid", String.valueOf(locid), intent.getStringExtra("FormName"), "M");
			sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid), user.get("uid"));
		}

		labelTemp = "";
		String fieldname = "";
		// This is the storing pass. Positions 1 to 6 also feed the dashboard. The labels at 1, 3
		// and 5 are joined by "::" to the values at 2, 4 and 6.
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				labelTemp = ((TextView) ll.getChildAt(i)).getText().toString();
				if (i == 1) {
					main1Panel = labelTemp;
				}
				if (i == 3) {
					main2Panel = labelTemp;
				}

				if (i == 5) {
					TicketNoPanel = labelTemp;
				}

				sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
			} else if (ll.getChildAt(i).getClass() == LinearLayout.class) {
				// A wrapped field is a LinearLayout whose first child must be an EditText. Any
				// other first child throws ClassCastException.
				fieldname = sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getId()));
				if (!fieldname.equals("NO")) {
					sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(((EditText) ((LinearLayout) ll
									.getChildAt(i)).getChildAt(0)).getText()));
					sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText()));
				}
			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				// Unlike the other controls, an EditText is mapped by its tag.
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((EditText) ll.getChildAt(i)).getTag()));
				System.out.println("............. " + ((EditText) ll.getChildAt(i)).getText().toString());
				if (i == 2) {
					main1Panel += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
				}
				if (i == 4) {
					main2Panel += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
				}

				if (i == 6) {
					TicketNoPanel += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
				}
				// A mapping of "NO" means the control is not stored.
				if (fieldname.equals("NO")) {
					System.out.println("NO NO NO NO NO NO NO NO ");
				} else {
					if (intent.getStringExtra("FormName").equals("Static Survey Form") && fieldname.equals("fld34")
							&& ((EditText) ll.getChildAt(i)).getText().toString().length() > 0) {
						// the stored value for this field is never below 350
						double FindMax = Double.parseDouble(((EditText) ll.getChildAt(i)).getText().toString());
						System.out.println("VAl VAL VAL VAL " + FindMax);
						// Examples: 120 is stored as "350", 350 as "350", and 420.5 as typed. Text
						// that is not numeric makes parseDouble throw NumberFormatException.
						if (FindMax <= 350) {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "350");
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "350");
						} else {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
						}
					} else {
						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
					}
				}
			} else if (ll.getChildAt(i).getClass() == Spinner.class) {
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((Spinner) ll.getChildAt(i)).getId()));
				System.out.println("Spinner Spinner Spinner Spinner Spinner");
				if (fieldname.equals("NO")) {
					System.out.println("NO NO NO No no nO nO No no No No");
				} else {
					// keyId is the master-data document id for the selected text. The master table
					// stores keyId and the offline table stores the text.
					String keyId = sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());

					// This picks the field that supplies KEY_TID and KEY_ENQ. It is fld10 for
					// these two forms and fld1 for all others. The SAVE block reads both values,
					// so this spinner must come before the SAVE button in ll.
					if (intent.getStringExtra("FormName").equals("International Survey")
							|| intent.getStringExtra("FormName")
									.equals("Packing Document")) {
						if (fieldname.equals("fld10")) {
							System.out.println("fld10 fld10 fld10 fld10 fld10 fld10 GOT GOT GOT " + keyId);
							KEY_TID = keyId;
							KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							System.out.println("Spinner Spinner Spinner Spinner "
									+ fieldname + " Spinner " + keyId + " Spinner " + intent.getStringExtra("FormName"));
						}
					} else {
						if (fieldname.equals("fld1")) {
							System.out.println("GOT GOT GOT GOT " + keyId);
							KEY_TID = keyId;
							KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							System.out.println("Spinner Spinner Spinner Spinner "
									+ fieldname + " Spinner " + keyId + " Spinner " + intent.getStringExtra("FormName"));
						}
					}

					System.out.println("Spinner Spinner Spinner Spinner " + fieldname + " Spinner " + keyId + " Spinner " + intent.getStringExtra("FormName"));
					// When the selection resolves to the current user's uid, the offline text gets
					// "[]" plus UserID appended, e.g. "Selected[]U7".
					if (keyId.equals(user.get("uid"))) {
						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString() + "[]" + user.get("UserID"));
					} else {

						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
					}

					// For this form only, fld1 is stored in master data as the shown text rather
					// than the document id.
					if (fieldname.equals("fld1")
							&& intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
					} else {
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), keyId);
					}
				}
				// The dashboard text is appended even when the mapping is "NO".
				if (i == 2) {
					main1Panel += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
				}
				if (i == 4) {
					main2Panel += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
				}

				if (i == 6) {
					TicketNoPanel += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
				}
			} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {
				// radio groups are not stored here
			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId()));
				if (!fieldname.equals("NO")) {
					sqlite.saveDataInOffLine(fieldname,String.valueOf(locid),intent.getStringExtra("FormName"),((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
					sqlite.saveDataMasterData(fieldname, String.valueOf(locid),intent.getStringExtra("FormName"),((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
				}

			} else if (ll.getChildAt(i).getClass() == DatePicker.class) {
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));
				if (fieldname.equals("NO")) {
					System.out.println("NO NO No NO NO ON");
				} else {
					String day = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());
					// DatePicker months run from 0 to 11, so adding 1 gives the calendar month.
					// The year keeps only its last two digits, giving a day/month/yy value.
					String month = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);
					String year = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear()).substring(2);
					System.out.println("DDDDDDDDDDDDDDD  " + day + "/" + month + "/" + year + "....." + fieldname);
					if (i == 2) {
						main1Panel += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}
					if (i == 4) {
						main2Panel += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}

					if (i == 6) {
						TicketNoPanel += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}

					sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(day + "/" + month + "/" + year));
					sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(day + "/" + month + "/" + year));
				}
			} else if (ll.getChildAt(i).getClass() == Button.class) {
				// For signature buttons, the stored image name is saved. When none is recorded,
				// "NoSignature.png" is saved in both tables.
				if (((Button) ll.getChildAt(i)).getText().equals("signature")) {
					fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((Button) ll.getChildAt(i)).getId()));
					if (!fieldname.equals("NO")) {
						if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")) {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "NoSignature.png");
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "NoSignature.png");
						} else {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
						}
					}
				} else if (((Button) ll.getChildAt(i)).getText().equals("SAVE")) {
					// The SAVE button block runs when the loop reaches it. Controls placed after
					// it in ll are written afterwards, and only spinners before it have set
					// KEY_TID and KEY_ENQ.
					fieldname = sqlite.getmappingFromFieldType(intent.getStringExtra("FormName"),"Auto Number");
					if (fieldname.length() != 0) {
						// Auto number format is UserID_ddMMyyHHmmss, to one-second resolution. It
						// is kept in the static TicketNumber.
						TicketNumber = user.get("UserID") + "_" + new SimpleDateFormat("ddMMyyHHmmss").format(new Date()).toString();
						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), TicketNumber);
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), TicketNumber);
					}

					fieldname = sqlite.getmappingFromFieldType(intent.getStringExtra("FormName"), "Geo Point");
					if (fieldname.length() != 0) {
						final LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

						// With GPS off, the text "null,null" is stored. Otherwise lat and lng are
						// stored as they currently stand; they are not refreshed here.
						if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
						} else {
							sqlite.saveDataInOffLine(fieldname,String.valueOf(locid),intent.getStringExtra("FormName"),lat + "," + lng);
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid),
									intent.getStringExtra("FormName"), lat + ","
											+ lng);
						}

					}
					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {
						// Both child size totals are parsed as doubles. A result that is not
						// numeric throws.
						double value1 = Double.parseDouble(sqlite
								.getChildTotalSizeinCft(String.valueOf(locid),
										"Furniture Fixtures"));
						double value2 = Double.parseDouble(sqlite
								.getChildTotalSizeinCftOther(
										String.valueOf(locid), "Others"));
						double total = value1 + value2;
						System.out.println("Yy YAYA YA YAYA YA YA " + total);

						// fld50 always gets the total, but fld25 never goes below 200. For
						// example, a total of 150 stores fld50 "150.0" and fld25 "200". A total of
						// 250.5 stores "250.5" in both.
						if (total > 200) {
							sqlite.saveDataInOffLine("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
							sqlite.saveDataMasterData("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));

							sqlite.saveDataInOffLine("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
							sqlite.saveDataMasterData("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
						} else {
							sqlite.saveDataInOffLine("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
							sqlite.saveDataMasterData("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));

							sqlite.saveDataInOffLine("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(200));
							sqlite.saveDataMasterData("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(200));
						}
					}

					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {
						final LocationManager manager = (LocationManager) getApplicationContext()
								.getSystemService(Context.LOCATION_SERVICE);

						if (!manager
								.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							sqlite.saveDataInOffLine("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
							sqlite.saveDataMasterData("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
						} else {
							sqlite.saveDataInOffLine("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
							sqlite.saveDataMasterData("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
						}
					} else {
						if (intent.getStringExtra("FormName").equals("CFR")) {
							final LocationManager manager = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);
							if (!manager
									.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
								sqlite.saveDataInOffLine("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);
								sqlite.saveDataMasterData("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);
							} else {
								sqlite.saveDataInOffLine("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"), lat
												+ "," + lng);
								sqlite.saveDataMasterData("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"), lat
												+ "," + lng);
							}
						} else if (intent.getStringExtra("FormName").equals(
								"Quotation Domestic Movement")) {
							// The enquiry number drops "ENQ/" and keeps the text before the first
							// '-'. For example, "ENQ/123-A" becomes "123". An empty KEY_ENQ gives
							// "".
							sqlite.createAutonumberUpdate(intent
									.getStringExtra("FormName"), locid, KEY_ENQ
									.replace("ENQ/", "").split("-")[0]);
						}
					}

					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {
						// This uses KEY_TID from the spinner pass. It stays null if no matching
						// spinner was mapped before SAVE.
						sqlite.tigger(KEY_TID, "Enquiry Master");
					} else if (intent.getStringExtra("FormName").equals(
							"Quotation Domestic Movement")) {

						final LocationManager manager = (LocationManager) getApplicationContext()
								.getSystemService(Context.LOCATION_SERVICE);
						if (!manager
								.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							sqlite.saveDataInOffLine("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
							sqlite.saveDataMasterData("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
						} else {
							sqlite.saveDataInOffLine("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
							sqlite.saveDataMasterData("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
						}
					}
					// When payment is required, "save" and "trycount" are not set here.
					if (!isPaymentRequired) {
						sqlite.saveDataInOffLine("save", String
								.valueOf(locid), intent
								.getStringExtra("FormName"), "SAVE");
						sqlite.saveDataInOffLine("trycount", String
								.valueOf(locid), intent
								.getStringExtra("FormName"), "0");
					}
					// The master row is marked as pending for update on every save.
					sqlite.saveDataMasterData("indexchild", String.valueOf(locid),intent.getStringExtra("FormName"), "Pending for update");
				} else {
					System.out.println("START PG 1");
					fieldname = sqlite
							.getFieldNameMapping(intent
									.getStringExtra("FormName"), String
									.valueOf(((Button) ll.getChildAt(i))
											.getId()));
					if (fieldname.equals("NO")) {
						System.out.println("START PG 3 NO ");
					} else {
						System.out.println("START PG 4 NO ");
						if (String
								.valueOf(
										HMsignature
												.get(String
														.valueOf(((Button) ll
																.getChildAt(i))
																.getId())))
								.equals("null")) {
							System.out.println("START PG 6 null NO ");
							// Other image buttons: with no image, only the master table gets
							// "NoSignature.png". With an image, both tables get it, the master
							// table first.
							sqlite.saveDataMasterData(fieldname, String
									.valueOf(locid), intent
									.getStringExtra("FormName"),
									"NoSignature.png");
						} else {
							System.out.println("START PG 8 null NO ");
							System.out.println("ENTER ... "
									+ String.valueOf(((Button) ll.getChildAt(i))
											.getId()));
							if (HMsignature.containsKey(String.valueOf(
									((Button) ll.getChildAt(i)).getId()))) {
								System.out
										.println("ENTER ... "
												+ HMsignature
														.get(String
																.valueOf(((Button) ll
																		.getChildAt(i))
																		.getId())
																.toString()));

								sqlite.saveDataMasterData(
										fieldname,
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										HMsignature
												.get(String
														.valueOf(((Button) ll
																.getChildAt(i))
																.getId()))
												.toString());
								sqlite.saveDataInOffLine(
										fieldname,
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										HMsignature
												.get(String
														.valueOf(((Button) ll
																.getChildAt(i))
																.getId()))
												.toString());
							}
						}
					}

				}
			}
		}
		// Example arguments: main1Panel "Client::abc", and then "Ref::12~Ticket::T1" joined with
		// '~'.
		sqlite.SaveDessBoardValue(intent.getStringExtra("FormName"),
				String.valueOf(locid), main1Panel, main2Panel + "~"
						+ TicketNoPanel);

		// This runs after all fields are written, so the inventory balance sees the values just
		// saved.
		if (intent.getStringExtra("FormName").contains("Sales Document")
				|| intent.getStringExtra("FormName").contains(
						"Purchase Document")) {
			sqlite.updateInventoryBalance(intent.getStringExtra("FormName"),
					String.valueOf(locid));
		}

		DRAFTPROPRRTY = false;
		return true;
	}

}
