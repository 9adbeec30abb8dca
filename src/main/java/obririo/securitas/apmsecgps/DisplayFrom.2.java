package obririo.securitas.apmsecgps;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.calculation.DateValidator;
import com.example.calculation.TimeValidation;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * This screen builds form controls at run time from field metadata into ll. Most fill-in loops
 * start at child 1, so child 0 of ll is never filled by them.
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {
	LinearLayout ll;
	private String paymentID;
	DatabaseClass sqlite;
	SessionManager session;
	HashMap<String, String> user;
	ArrayList<RulesData> rules;
	Intent intent;
	String PhotuGrapgID;
	Calendar myCalendar = Calendar.getInstance();
	private boolean isPaymentRequired;
	String rdata = "true";
	/**
	 * Every drop-down on the form appends to this one list, and it is never cleared here. Ids from
	 * several controls therefore accumulate in build order, not one list per spinner.
	 */
	ArrayList<String> dropDownListID = new ArrayList<String>();
	String MAKE_LOCID = "mentenlocitd";
	/**
	 * The value starts at 1 and is replaced on the first child-form or upload tap. tansection
	 * marks that this has happened.
	 */
	int locid = 1;
	boolean tansection = false;
	boolean add = true;

	/**
	 * This builds one unattached control for a field, chosen by FieldType. The flags arrive as
	 * strings, and "1" or "0" are compared literally. Any FieldType not listed falls to the final
	 * branch, which makes a disabled text field.
	 */
	private View makeView(String FieldID, String DisPlayName,
			String FieldType, String sessionKey,
			ArrayList<SpinnerDataAdapter> spinarAdapter, String LookUpValue,
			String DataType, String Hide, String Editable, String MaxLength,
			String EnableCall, String DefaultValue, String CallFlag,
			String enableFetch, String ddlLoockup, String MultiLookUpVal,
			String EnableFlag, String lookupName) {
		System.out.println("***************  isEditable  " + Editable);
		System.out.println("***************  DisPlayName " + DisPlayName);
		System.out.println("***************  Field Type " + FieldType);
		System.out.println("MultiLookUpVal :: " + MultiLookUpVal);

		String sentence = "Book Your Domain And Get     Online Today.";
		String efect = sentence.replaceAll("\\s+", " ");
		// rejects typed symbols and punctuation
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// A chunk is dropped only when the whole inserted text is a substring of the
				// symbol list. Typing "#" alone is rejected, and so is a pasted "()" because it
				// appears in the list as is. A pasted "a#" is kept, because the list does not
				// contain "a#". Returning null keeps the input as typed.
				if (source != null
						&& "+\u00d7\u00f7=%\u20ac\u00a3\u00a5\u20a9#$/^&*()'\":;!?,".contains("" + source)) {
					return "";
				}
				return null;
			}
		};
		if (FieldType.equals("Auto Number")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			// Tag and id both carry the field id. Other handlers find controls by ll child ids and
			// by findViewById, so ids must be unique on the form. FieldID must be integer text, or
			// parseInt throws NumberFormatException.
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			// MaxLength "0" means no length limit.
			if (!MaxLength.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			editText.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			if (CallFlag.equals("1")) {
				System.out
						.println("///////////////////////////////////////////////////////////////////");
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						// The number is dialled only when it is exactly 10 characters. Returning
						// false leaves the long click unconsumed.
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ editText.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}
				});
				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A plain tap dials whatever text is present, with no length check.
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ editText.getText().toString()));
						startActivity(callIntent);
					}
				});
			}
			final ArrayList<String> dropDownSpinnerID = new ArrayList<String>();
			// Leaving the field recalculates the dependent values.
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						calculateValue();
					}
				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		} else if (FieldType.equals("Text Box")) {
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.setPadding(10, 10, 10, 10);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			// The picked date is written as two-digit day, month and year separated by slashes, in
			// Locale.US. The date is stored in the shared myCalendar, so the next picker opens at
			// the last chosen date, even from another field.
			final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
									  int monthOfYear, int dayOfMonth) {
					myCalendar.set(Calendar.YEAR, year);
					myCalendar.set(Calendar.MONTH, monthOfYear);
					myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					String myFormat = "dd/MM/yy";
					SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
							Locale.US);

					editText.setText(sdf.format(myCalendar.getTime()));
				}

			};
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			editText.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			if (!MaxLength.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			// A view keeps only one focus listener. The Numeric, Time and Datetime branches below
			// set their own, and that replaces this colouring listener.
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						if (editText.getText().length() >= 1) {
							// A filled field turns the theme colour. setBackgroundResource can
							// reset padding from the drawable, so padding is reapplied whenever
							// the rounded background comes back.
							editText.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
							editText.setFilters(new InputFilter[]{filter});

						} else {
							editText.setBackgroundResource(R.drawable.rounded_edittext);
							editText.setPadding(10, 10, 10, 10);
						}
					}
				}
			});
			if (CallFlag.equals("1")) {
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ editText.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}
				});
				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
			editText.setLayoutParams(params2);
			// Numeric fields start at "0". Gaining focus clears the text, including anything typed
			// earlier, and losing focus recalculates.
			if (DataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.setText("0");
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View arg0, boolean arg1) {
						if (!arg1) {
							calculateValue();
						} else {
							editText.setText("");
							editText.setPadding(10, 10, 10, 10);
						}
					}
				});
			} else if (DataType.equals("Text")) {
				// plain text needs no extra setup
			} else if (DataType.equals("New Datetime")) {
				// A single "S" prints milliseconds without padding. For example, 7 ms gives ".7"
				// and 45 ms gives ".45". The default locale is used.
				String myFormat = "yyyy-MM-dd HH:mm:ss.S";
				SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

				Date date5 = Calendar.getInstance().getTime();
				long timeinmilis = date5.getTime();
				editText.setText(sdf.format(timeinmilis));
			} else if (DataType.equals("Time")) {
				if (Hide.equals("1")) {
					editText.setVisibility(View.GONE);
				}
				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
				Time now = new Time(Time.getCurrentTimezone());
				now.setToNow();
				// The hour and minute are not zero-padded, so 9:05 is written as "9:5". The
				// fallback below uses padded HH:mm.
				editText.setText(now.hour + ":" + now.minute);
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View arg0, boolean f) {
						if (!f) {
							// When focus is lost check that the text
							// field has valid values.
							String data = editText.getText().toString();
							TimeValidation validator = new TimeValidation();
							// Text that fails TimeValidation on blur is replaced by the current
							// time as HH:mm.
							if (!validator.validate(data)) {
								// Time is invalid, fall back to the current time
								SimpleDateFormat sdf = new SimpleDateFormat(
										"HH:mm");
								String currentDateandTime = sdf
										.format(new Date());
								editText.setText(currentDateandTime
										.toString());
								editText.setPadding(10, 10, 10, 10);
								editText.setFilters(new InputFilter[]{filter});
								ShowMessage("Please Enter Time In Correct Format");
							}
						}
					}
				});

				if (Editable.equals("0")) {
					editText.setEnabled(false);
				}
			} else if (DataType.replace(" ", "").trim().equals("Datetime")) {
				// A date dialog opens on touch-down. Returning true consumes every touch, so
				// tapping never places a cursor or raises the keyboard.
				editText.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
							if (DataType.replace(" ", "").trim()
									.equals("Datetime")) {
								new DatePickerDialog(DisplayFrom.this, date,
										myCalendar.get(Calendar.YEAR),
										myCalendar.get(Calendar.MONTH),
										myCalendar.get(Calendar.DAY_OF_MONTH))
										.show();
							}

						}

						return true;
					}
				});
				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
				// The field starts at today's date. Text that fails DateValidator on blur is
				// replaced by today's date after the message.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
				String currentDateandTime = sdf.format(new Date());
				editText.setText(currentDateandTime.toString());
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View arg0, boolean f) {
						if (!f) {
							System.out.println("LOST FOCUSE LOST FOCUSE");
							String data = editText.getText().toString();
							DateValidator validator = new DateValidator();
							if (!validator.validate(data)) {
								// Date is invalid!
								ShowMessage("Please Enter Date In Correct Format like dd/mm/yy ");
								SimpleDateFormat sdf = new SimpleDateFormat(
										"dd/MM/yy");
								String currentDateandTime = sdf
										.format(new Date());
								editText.setText(currentDateandTime
										.toString());
								editText.setPadding(10, 10, 10, 10);
								editText.setFilters(new InputFilter[]{filter});
							}
						}
					}
				});

				if (Hide.equals("1")) {
					editText.setVisibility(View.GONE);
				}
				if (Editable.equals("0")) {
					editText.setEnabled(false);
				}
			}

			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			// A non-empty DefaultValue overwrites whatever the type branches wrote, such as the
			// "0", the current time or today's date.
			if (DefaultValue.length() != 0) {
				editText.setText(DefaultValue);
				editText.setPadding(10, 10, 10, 10);
			}
			return editText;
		} else if (FieldType.equals("Text Area")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			editText.setLayoutParams(params2);
			editText.setPadding(10, 10, 10, 10);
			editText.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			editText.setText(DefaultValue);
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			if (!MaxLength.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			if (CallFlag.equals("1")) {
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ editText.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}
				});
			}
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						calculateValue();
					}
				}
			});
			// Text areas are also single-line.
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		} else if (FieldType.equals("Child Item")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			Button buton = new Button(DisplayFrom.this);
			buton.setId(Integer.parseInt(FieldID));
			buton.setLayoutParams(params2);
			buton.setBackgroundResource(R.drawable.rounded_button);
			buton.setText(DisPlayName);
			buton.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			buton.setTextColor(Color.WHITE);
			buton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String formKey = sqlite.getFormKey(FieldID);
					sqlite.getInLine(formKey);
					// The locid is taken once per activity. If the counter row under MAKE_LOCID
					// exists, the first tap advances it through locidGetAndUpdate, and tansection
					// blocks any second advance. If the row is missing, getLOCidAndInsert supplies
					// the value. Child forms, file uploads and the signature screen all read this
					// same locid.
					if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
						if (!tansection) {
							locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
							tansection = true;
						}
					} else {
						locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
						tansection = true;
					}

					ArrayList<String> InlineCondition = sqlite
							.getInlineEditingForm(formKey);
					// "1" marks an inline child form, anything else a normal child form
					if (InlineCondition.get(0).equals("1")) {
						Intent i = new Intent(DisplayFrom.this,
								InlineChildFormActivity.class);
						// The InlineCondition entry 1 has the shape "left=right", and both sides
						// are '|' lists. Take "P-12|Q=R|34" as an example. controlAll becomes
						// ["P","12"], and controlAll[1] "12" is sent as controlId. control[1] "34"
						// must be the id of a Spinner inside ll. A missing '=', '|' or '-' throws
						// ArrayIndexOutOfBoundsException.
						String[] controlLookup = InlineCondition.get(1)
								.split("\\=");
						String[] control = controlLookup[1].split("\\|");
						String[] controlArray = controlLookup[0].split("\\|");
						String[] controlAll = controlArray[0].split("-");
						String controlData = "";
						// Child 0 of ll is never searched. The child whose id matches control[1]
						// is cast to Spinner. If no child matches, controlData stays "".
						for (int temp = 1; temp < ll.getChildCount(); temp++) {
							if (control[1]
									.equals(String.valueOf(ll.getChildAt(temp)
											.getId()))) {
								controlData = ((Spinner) ll.getChildAt(temp))
										.getSelectedItem().toString();
								break;
							}
						}
						ArrayList<String> defaultValue = sqlite
								.getInlineDefaultRowCount(controlData,
										control[1], InlineCondition.get(2)
												.toString());

						// The entry at index 0 is the control tid. The entry at index 1 must be
						// integer text holding the expected row count.
						int rowCount = Integer.valueOf(defaultValue.get(1)
								.toString());

						int count = sqlite.getchilroCount(formKey,
								String.valueOf(locid));
						// The offline rows are matched to the expected row count. With none stored
						// yet, rowCount rows are copied from the sync table. Otherwise only the
						// difference is passed, with a direction. For example, 5 stored and 3
						// expected sends "delete" with 2. 2 stored and 3 expected sends "append"
						// with 1. Equal counts send "append" with 0.
						if (count == 0) {
							// Inline Sync table to Offline table
							moveDataInlineChildFormtoOfflinetable(locid,
									intent.getStringExtra("FormName"), formKey,
									rowCount);
						} else {
							String type;
							if (count > rowCount) {
								type = "delete";
								rowCount = count - rowCount;
							} else {
								type = "append";
								rowCount = rowCount - count;
							}
							updateDataInlineChildFormtoOfflinetable(locid,
									intent.getStringExtra("FormName"), formKey,
									rowCount, type);
						}
						i.putExtra("FormName", formKey);
						i.putExtra("LOCID", String.valueOf(locid));
						i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
						i.putExtra("controlData", controlData);
						i.putExtra("controlId", controlAll[1]);
						i.putExtra("controlTid", defaultValue.get(0)
								.toString());
						i.putExtra("inlineDoc",
								InlineCondition.get(2).toString());
						startActivity(i);
					} else {
						int count = sqlite.getchilroCount(formKey,
								String.valueOf(locid));
						if (count == 0) {
							// move Data from Sync table to Offline table
							moveDataChildFormtoOfflinetable(locid,
									intent.getStringExtra("FormName"), formKey);
						}
						Intent i = new Intent(DisplayFrom.this,
								ChildFormActivity.class);
						i.putExtra("FormName", formKey);
						i.putExtra("LOCID", String.valueOf(locid));
						i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
						startActivity(i);
					}
				}

				private void moveDataChildFormtoOfflinetable(int locid,
															 String intenttype, String formKey) {
					sqlite.chilSYNtoOffline(locid, intenttype, formKey);
				}

				private void moveDataInlineChildFormtoOfflinetable(int locid,
																   String intenttype, String formKey, int rowCount) {
					sqlite.chilInlineSYNtoOffline(locid, intenttype, formKey,
							rowCount);
				}

				private void updateDataInlineChildFormtoOfflinetable(int locid,
																	 String intenttype, String formKey, int rowCount, String type) {
					sqlite.updateInlineSYNtoOffline(locid, intenttype, formKey,
							rowCount, type);
				}
			});
			if (Hide.equals("1")) {
				buton.setVisibility(View.GONE);
			}
			return buton;
		} else if (FieldType.equals("Child Item Total")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText1 = new EditText(DisplayFrom.this);
			editText1.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText1.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText1.setBackgroundResource(R.drawable.rounded_edittext);

			editText1.setPadding(10, 10, 10, 10);
			if (!MaxLength.equals("0")) {
				editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			editText1.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			editText1.setTag(Integer.parseInt(FieldID));
			editText1.setId(Integer.parseInt(FieldID));
			editText1.setText("0");
			editText1.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText1.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText1.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			editText1.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						calculateValue();
					}
				}
			});
			editText1.setSingleLine(true);
			editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText1;
		} else if (FieldType.equals("Calculative Field")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText2 = new EditText(DisplayFrom.this);
			editText2.setBackgroundResource(R.drawable.rounded_edittext);
			editText2.setPadding(10, 10, 10, 10);
			editText2.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText2.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText2.setTag(Integer.parseInt(FieldID));
			editText2.setId(Integer.parseInt(FieldID));
			editText2.setText(DefaultValue);
			editText2.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			editText2.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText2.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText2.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			editText2.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						System.out.println("LOST FOCUSE LOST FOCUSE");
						calculateValue();
					}
				}
			});
			editText2.setSingleLine(true);
			editText2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText2;
		} else if (FieldType.equals("Multi LookUP")) {
			Spinner listView = new Spinner(DisplayFrom.this);
			listView.setId(Integer.parseInt(FieldID));
			listView.setBackgroundResource(R.drawable.rounded_edittext);
			ArrayList<String> dropDownList = new ArrayList<String>();
			dropDownList.add("SELECT");
			if (spinarAdapter != null) {
				// The list text is read in one of three shapes, and only element 0 of
				// spinarAdapter is used. With '$' entries, "$7~North$9~South" gives SELECT, North,
				// South, and ids 7 and 9 are added to dropDownListID. Empty segments are skipped.
				// Without '$' but with commas, "a,b" gives SELECT, A, B in upper case. Otherwise
				// the text is split on '~', so a lone "7~North" gives both "7" and "North" as
				// labels.
				String[] lengthChecker = String.valueOf(
						spinarAdapter.get(0).getAdapterString()).split("\\$");
				if (lengthChecker.length == 1) {
					String[] CommaArray = String.valueOf(
							spinarAdapter.get(0).getAdapterString()).split(",");
					if (CommaArray.length == 1) {
						String[] plainData = String.valueOf(
								spinarAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < plainData.length; i++) {
							dropDownList.add(plainData[i]);
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					} else {
						for (int i = 0; i < CommaArray.length; i++) {
							dropDownList.add(CommaArray[i].toUpperCase());
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					}
				} else if (lengthChecker.length > 1) {
					for (int i = 0; i < lengthChecker.length; i++) {
						if (!lengthChecker[i].isEmpty()) {
							String[] cursorColmn = lengthChecker[i]
									.split("~");
							if (cursorColmn.length > 1) {
								dropDownList.add(cursorColmn[1]);
								dropDownListID.add(cursorColmn[0]);
							}
						}
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							DisplayFrom.this,
							R.layout.spinner_view, dropDownList);
					listView.setAdapter(adapter);
					listView.setPopupBackgroundDrawable(new ColorDrawable(
							Color.parseColor("#FFFFFF")));
					// getCursorCount must be integer text, or parseInt throws.
					int dropDownLenth = Integer.parseInt(spinarAdapter.get(0)
							.getCursorCount());
				}
			}
			// Whichever branch ran, this adapter is the one left on the spinner. It wraps the same
			// dropDownList, so the items are the same.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					DisplayFrom.this, R.layout.spinner_view, dropDownList) {
				@Override
				public View getView(int position, View convertView,
									ViewGroup parent) {
					return super.getView(position, convertView, parent);
				}

				@Override
				public View getDropDownView(int position, View convertView,
											ViewGroup parent) {
					return super.getDropDownView(position, convertView, parent);
				}
			};
			listView.setAdapter(adapter);
			listView.setPopupBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#FFFFFF")));
			return listView;
		}
		else if (FieldType.equals("Drop Down") || FieldType
				.equals("LookupDDL")) {
			if (enableFetch == null) {
				final Spinner listView = new Spinner(DisplayFrom.this);
				listView.setBackgroundResource(R.drawable.rounded_edittext);
				listView.setId(Integer.parseInt(FieldID));
				ArrayList<String> dropDownList = new ArrayList<String>();
				// This branch has no null check, so spinarAdapter must be non-null here and hold
				// at least one element.
				String[] lengthChecker = String.valueOf(
						spinarAdapter.get(0).getAdapterString()).split("\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length "
						+ lengthChecker.length);
				dropDownList.add("SELECT");
				if (lengthChecker.length == 1) {
					String[] CommaArray = String.valueOf(
							spinarAdapter.get(0).getAdapterString()).split(
							",");
					if (CommaArray.length == 1) {
						String[] plainData = String.valueOf(
								spinarAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < plainData.length; i++) {
							dropDownList.add(plainData[i]);
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
					} else {
						for (int i = 0; i < CommaArray.length; i++) {
							dropDownList.add(CommaArray[i].toUpperCase());
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					}
					System.out.println("Drop DOWN 2 " + DisPlayName);
				}
				else {
					System.out.println("Drop DOWN 3 " + DisPlayName);
					if (lengthChecker.length > 1) {
						System.out.println("Drop DOWN 3 unempty" + DisPlayName);
						for (int i = 0; i < lengthChecker.length; i++) {
							System.out
									.println(lengthChecker.length
											+ "    adapterarray.length " + i);
							System.out.println("Drop DOWN 3 unempty in loop "
									+ DisPlayName + " " + "adapterarray[i] "
									+ lengthChecker[i]);
							if (!lengthChecker[i].isEmpty()) {
								String[] cursorColmn = lengthChecker[i]
										.split("~");
								System.out.println("ARRAY LENTH "
										+ cursorColmn.length);
								if (cursorColmn.length > 1) {
									dropDownList.add(cursorColmn[1]);
									dropDownListID.add(cursorColmn[0]);
								}
							}
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
						int dropDownLenth = Integer.parseInt(spinarAdapter.get(
								0).getCursorCount());
					}
				}

				// This adapter replaces whichever one the branch above set. It wraps the same
				// dropDownList.
				final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						DisplayFrom.this, R.layout.spinner_view, dropDownList) {
					@Override
					public View getView(int position, View convertView,
										ViewGroup parent) {
						return super.getView(position, convertView, parent);
					}

					@Override
					public View getDropDownView(int position, View convertView,
												ViewGroup parent) {
						return super.getDropDownView(position, convertView, parent);
					}
				};
				listView.setAdapter(adapter);
				listView.setPopupBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#FFFFFF")));

				// This fills related fields when an option past SELECT with a label longer than
				// one character is picked and MultiLookUpVal is at most 5 characters long. Each
				// comma entry of the lookup string must contain '-', or secondArray[1] throws. The
				// results, plus any DDL lookups, go into EditText children of ll from index 1 on.
				if (LookUpValue.length() > 0) {
					System.out.println("ENTER FOR 1243 :: LookUpValue " + LookUpValue);
					listView.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							Log.d("MMMM", "------------------ 1 ---------------");
							listView.getSelectedItemPosition();
							if (listView.getSelectedItemPosition() > 0) {
								if (listView.getSelectedItem().toString().length() > 1) {
									System.out.println("MultiLookUpVal ::out  " + MultiLookUpVal);
									if (MultiLookUpVal.length() > 5) {
										System.out.println("MultiLookUpVal :: " + MultiLookUpVal);
									} else {
										String x = sqlite
												.getlockeup(String.valueOf(listView.getId()));
										listView.getSelectedItem().toString();
										String idata = sqlite.getDocId(
												listView.getId(),
												intent.getStringExtra("FormName"),
												listView.getSelectedItem().toString());
										System.out.println("iddata 1191 Displayform" + idata);
										ArrayList<LockupFilter> filterArray1 = new ArrayList<LockupFilter>();
										String[] lockUpDataArray = x.split(",");
										for (int i = 0; i < lockUpDataArray.length; i++) {
											System.out.println("dataArray[i] " + lockUpDataArray[i]);
											String[] secondArray = lockUpDataArray[i].split("\\-");

											filterArray1.add((new LockupFilter(
													secondArray[0],
													sqlite.getFilterData(secondArray[0],
															secondArray[1], idata,
															listView.getId()))));
										}
										ArrayList<LockupFilter> arrayList = new ArrayList<LockupFilter>();
										arrayList = sqlite.getDDlLockup(String.valueOf(listView.getId()), idata);
										if (arrayList.size() != 0) {
											filterArray1.addAll(arrayList);
										}

										for (int temp = 1; temp < ll.getChildCount(); temp++) {
											for (int i = 0; i < filterArray1.size(); i++) {
												// The match uses endsWith, so a child with id 12
												// also matches control ids like "412" or "512". Any
												// matching child is cast to EditText.
												if (filterArray1.get(i).getControlId()
														.endsWith(String.valueOf(ll.getChildAt(temp).getId()))) {
													((EditText) ll.getChildAt(temp))
															.setText(filterArray1.get(i).getData());
												}
											}
										}
									}
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				}
				if (Hide.equals("1")) {
					listView.setVisibility(View.GONE);
				}
				return listView;
			} else if (enableFetch.equals("1")) {
				// The orientation value 1 is vertical. The values -1 and -2 are MATCH_PARENT and
				// WRAP_CONTENT. The container has no id, and the EditText inside carries FieldID.
				final LinearLayout llInner = new LinearLayout(DisplayFrom.this);
				llInner.setOrientation(1);
				llInner.setPadding(5, 2, 5, 2);
				llInner.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				llInner.setBackgroundResource(R.drawable.row_border);
				EditText MapperText = new EditText(DisplayFrom.this);
				MapperText.setPadding(5, 2, 5, 2);
				MapperText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				MapperText.setId(Integer.valueOf(FieldID));
				Button fetchButton = new Button(DisplayFrom.this);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params2.setMargins(0, 20, 0, 10);
				fetchButton.setLayoutParams(params2);
				fetchButton.setBackgroundResource(R.drawable.rounded_button);
				fetchButton.setText("Fetch " + DisPlayName + " Data");
				MapperText.setPadding(5, 2, 5, 2);
				fetchButton.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				llInner.addView(MapperText);
				llInner.addView(fetchButton);
				// The EditText was added first, so child 0 is the text and child 1 is the button.
				// The fetch reads the text and id of child 0.
				llInner.getChildAt(1).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new GetExterNalLookup(((EditText) llInner.getChildAt(0)).getText().toString(), String.valueOf(((EditText) llInner.getChildAt(0)).getId())).execute(new Void[0]);

					}
				});
				return llInner;
			} else {

				final Spinner listView = new Spinner(DisplayFrom.this);
				listView.setId(Integer.parseInt(FieldID));

				if (Editable.equals("0")) {
					listView.setEnabled(false);
				}
				ArrayList<String> dropDownList = new ArrayList<String>();
				String[] lengthChecker = String.valueOf(
						spinarAdapter.get(0).getAdapterString()).split("\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length "
						+ lengthChecker.length);
				dropDownList.add("SELECT");
				if (lengthChecker.length == 1) {
					String[] CommaArray = String.valueOf(
							spinarAdapter.get(0).getAdapterString()).split(
							",");
					if (CommaArray.length == 1) {
						String[] plainData = String.valueOf(
								spinarAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < plainData.length; i++) {
							dropDownList.add(plainData[i]);
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList) {
							@Override
							public View getView(int position, View convertView,
												ViewGroup parent) {
								return super.getView(position, convertView,
										parent);
							}
							@Override
							public View getDropDownView(int position,
														View convertView, ViewGroup parent) {
								View view = super.getDropDownView(position,
										convertView, parent);

								Typeface externalFont = Typeface
										.createFromAsset(getAssets(),
												"33535gillsansmt.ttf");
								((TextView) view)
										.setTypeface(null, Typeface.BOLD);
								((TextView) view)
										.setTypeface(externalFont);

								return view;
							}
						};
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					} else {
						for (int i = 0; i < CommaArray.length; i++) {
							dropDownList.add(CommaArray[i].toUpperCase());
						}

						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList) {
							@Override
							public View getView(int position, View convertView,
												ViewGroup parent) {
								return super.getView(position, convertView,
										parent);
							}

							@Override
							public View getDropDownView(int position,
														View convertView, ViewGroup parent) {
								return super.getDropDownView(position,
										convertView, parent);
							}
						};


						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					}
					System.out.println("Drop DOWN 2 " + DisPlayName);
				} else {
					System.out.println("Drop DOWN 3 " + DisPlayName);
					if (lengthChecker.length > 1) {
						System.out.println("Drop DOWN 3 unempty"
								+ DisPlayName);
						for (int i = 0; i < lengthChecker.length; i++) {
							System.out.println(lengthChecker.length
									+ "    adapterarray.length " + i);
							System.out.println("Drop DOWN 3 unempty in loop "
									+ DisPlayName + " "
									+ "adapterarray[i] " + lengthChecker[i]);
							if (!lengthChecker[i].isEmpty()) {
								System.out.println("MODI");
								String[] cursorColmn = lengthChecker[i]
										.split("~");
								System.out.println("ARRAY LENTH "
										+ cursorColmn.length);
								if (cursorColmn.length > 1) {
									dropDownList.add(cursorColmn[1]);
									dropDownListID.add(cursorColmn[0]);
								}
							}
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList"
								+ dropDownList.size());
						System.out.println("dropDownListID"
								+ dropDownListID.size());
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList) {
							@Override
							public View getView(int position, View convertView,
												ViewGroup parent) {
								return super.getView(position, convertView,
										parent);
							}

							@Override
							public View getDropDownView(int position,
														View convertView, ViewGroup parent) {
								return super.getDropDownView(position,
										convertView, parent);
							}
						};
						listView.setAdapter(adapter);

						System.out.println("WORK WORK WORK WORK" + spinarAdapter.get(0).getCursorCount());
						// getCursorCount must be integer text, or parseInt throws.
						int dropDownLenth = Integer.parseInt(spinarAdapter
								.get(0).getCursorCount());
						if (dropDownLenth > 100) {
							System.out.println("WORK WORK WORK WORK");
						}
					}
				}

				// This adapter replaces whichever one the branches above set. It wraps the same
				// dropDownList, so the options are kept. The popup colour used here is grey, where
				// other spinners use white.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						DisplayFrom.this, R.layout.spinner_view, dropDownList) {
					@Override
					public View getView(int position, View convertView,
										ViewGroup parent) {
						return super.getView(position, convertView, parent);
					}

					@Override
					public View getDropDownView(int position,
												View convertView, ViewGroup parent) {
						return super.getDropDownView(position, convertView,
								parent);
					}
				};

				listView.setAdapter(adapter);
				listView.setPopupBackgroundDrawable(new ColorDrawable(
						Color.parseColor("#A9A9A9")));

				listView.setBackgroundResource(R.drawable.rounded_edittext);
				// Once an item past SELECT is picked, the spinner turns the theme colour. Then
				// every rule whose control field is this spinner's id and that runs on CONTROL is
				// evaluated. A failing "CHANGE DROPDOWN COLOR" rule gives its target a red border.
				// A passing rule restores row_border. Targets are cast to EditText.
				listView.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						if (!listView.getSelectedItem().toString()
								.equals("SELECT")) {
							listView.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
							for (int i = 0; i < rules.size(); i++) {
								if (rules.get(i).getControlField()
										.equals(String.valueOf(listView.getId()))) {
									if (rules.get(i).getWhentoRun()
											.equals("CONTROL")) {
										boolean condition = parseruleCondition(rules
												.get(i).getCondition());
										if ((!condition)
												&& (rules
												.get(i)
												.getFailActiontype()
												.equals("CHANGE DROPDOWN COLOR"))) {
											EditText et2 = (EditText) ll
													.findViewById(Integer.valueOf(rules
															.get(i)
															.getTargetControlField()));
											et2.setBackgroundResource(R.drawable.red_border);
										}
										if (condition) {
											EditText et2 = (EditText) ll
													.findViewById(Integer.valueOf(rules
															.get(i)
															.getTargetControlField()));
											et2.setBackgroundResource(R.drawable.row_border);
										}
									}
								}
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
				if (LookUpValue.length() > 0 || ddlLoockup.length() > 0) {
					System.out.println("ENTER FOR 1447 :: LookUpValue " + LookUpValue);
					// A Spinner keeps only one OnItemSelectedListener. When LookUpValue or
					// ddlLoockup is set, this listener replaces the rule-checking one above, and
					// the CONTROL rules no longer run for this spinner.
					listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							Log.d("MMMM", "------------------ 2 ---------------");
							listView.getSelectedItemPosition();
							ArrayList<DataLocalPdf> arrayList = sqlite.getListForMultilookUpValue(String.valueOf(listView.getId()),
									intent.getStringExtra("FormName"), listView.getSelectedItem().toString(), DisplayFrom.this);
							if (arrayList.size() != 0 && listView.getSelectedItem().toString() != null) {
								ArrayList<String> arrayList1 = sqlite.getMultilookupValue(String.valueOf(listView.getId()),
										intent.getStringExtra("FormName"),
										listView.getSelectedItem().toString(), DisplayFrom.this);
								System.out.println("SIZE " + arrayList.size());
								System.out.println("arrayList " + arrayList);
								for (int temp = 1; temp < ll.getChildCount(); temp++) {
									for (int j = 0; j < arrayList.size(); j++) {
										System.out.println("array list key " + arrayList.get(j).getKeypdf().toString());
										System.out.println("chield id " + String.valueOf(ll.getChildAt(temp).getId()));

										if (arrayList.get(j).getKeypdf().toString().equals(String.valueOf(ll.getChildAt(temp).getId()))) {
											System.out.println("YESY YESY ");

											// Matching EditText children get fixed text. Matching
											// Spinner children get the multi-lookup list and
											// select the entry equal to the stored value.
											if (ll.getChildAt(temp).getClass() == EditText.class) {
												((EditText) ll.getChildAt(temp)).setText("Test");
											} else if (ll.getChildAt(temp).getClass() == Spinner.class) {
												((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
												ArrayAdapter<String> multiAdapter = new ArrayAdapter<String>(getApplicationContext(),
														R.layout.spinner_view, arrayList1) {
													@Override
													public View getView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super.getView(
																position,
																convertView,
																parent);
													}

													@Override
													public View getDropDownView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super
																.getDropDownView(
																		position,
																		convertView,
																		parent);
													}
												};
												((Spinner) ll.getChildAt(temp)).setAdapter(multiAdapter);
											}
											if (ll.getChildAt(temp).getClass() == Spinner.class) {
												int listSize = ((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
												for (int l = 0; l < listSize; l++) {
													System.out.println("getAdapter " + ((Spinner) ll.getChildAt(temp)).getAdapter().getItem(l));
													System.out.println("getValue " + arrayList.get(j).getValue());
													if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(l).equals(arrayList.get(j).getValue())) {
														((Spinner) ll.getChildAt(temp)).setSelection(l);
														System.out.println("YESY YESY " + (Spinner) ll.getChildAt(temp));
														break;
													}
												}
											}
										}
									}
								}
							}
							// The selection must be past SELECT, non-empty and not the literal
							// text "null".
							if (listView.getSelectedItemPosition() > 0 & listView.getSelectedItem().toString().length() > 0
									& !listView.getSelectedItem().toString().equals("null")) {
								System.out.println("ENTER FOR 1454 DISPLAY FORM:: LookUpValue " + LookUpValue);
								System.out.println("MultiLookUpVal ::1615 " + MultiLookUpVal);
								// Child spinners named by the DDL lookup are moved to the stored
								// value. Their lists are left unchanged.
								if (ddlLoockup.length() > 0) {
									System.out.println("ddlLoockup*********");
									ArrayList<DataLocalPdf> ddlArrayList = sqlite.getDDlLockupAllControlArray(String.valueOf(listView.getId()), intent.getStringExtra("FormName"), listView.getSelectedItem().toString());
									System.out.println("SIZE " + ddlArrayList.size());
									for (int temp = 1; temp < ll.getChildCount(); temp++) {
										for (int j = 0; j < ddlArrayList.size(); j++) {
											System.out.println("@@@@@@@@ " + ddlArrayList.get(j).getKeypdf().toString());
											if (ddlArrayList.get(j).getKeypdf().toString().equals(String.valueOf(ll.getChildAt(temp).getId()))) {
												System.out.println("YESY YESY ");
												if (ll.getChildAt(temp).getClass() == Spinner.class) {
													int listSize = ((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
													for (int l = 0; l < listSize; l++) {
														if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(l).equals(ddlArrayList.get(j).getValue())) {
															((Spinner) ll.getChildAt(temp)).setSelection(l);
															break;
														}
													}
												}
											}
										}
									}
								}
								try {
									if (MultiLookUpVal.length() > 5) {
										System.out.println("DISPLAY FORM 1685 :: " + MultiLookUpVal);
										String valueData = sqlite.getmultiLooUpDependency(MultiLookUpVal);
										System.out.println("1690 Desplay Form " + valueData);
									}
								} catch (Exception e) {
									System.out.println(e);
								}

								String x = sqlite.getlockeup(String.valueOf(listView.getId()));
								if (!x.isEmpty() && x != null) {
									// For the "Site Visit" form, picking a Site Address stores
									// that site's TID in the session.
									if (intent.getStringExtra("FormName").equalsIgnoreCase("Site Visit")
											&& DisPlayName.contains("Site Address")) {
										String spinVla = listView.getSelectedItem().toString();
										String siteTID = sqlite.getSiteTID(spinVla);
										session.setSite(siteTID);
									}
									String idata = sqlite.getDocId(listView.getId(), intent.getStringExtra("FormName"), listView.getSelectedItem().toString());
									ArrayList<LockupFilter> filterArray = new ArrayList<LockupFilter>();
									String[] lockUpFieldArray = x.split(",");
									System.out.println("lockupString : " + x);
									listView.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
									// Lookup pairs are read only when the lookup string is longer
									// than 3 characters.
									if (x.length() > 3) {
										for (int i = 0; i < lockUpFieldArray.length; i++) {
											String[] secondArray = lockUpFieldArray[i].split("\\-");
											System.out.println("DF 1703 secondArray lenth : " + secondArray.length);
											System.out.println("DF 1704 secondArray[0] : " + secondArray[0]);
											System.out.println("DF 1705 secondArray[0] : " + secondArray[0]);
											filterArray.add((new LockupFilter(secondArray[0], sqlite.getFilterData(secondArray[0],
													secondArray[1], idata, listView.getId()))));
										}
									}
									ArrayList<LockupFilter> ddlFilterArray = new ArrayList<LockupFilter>();
									ddlFilterArray = sqlite.getDDlLockup(String.valueOf(listView.getId()), idata);
									if (ddlFilterArray.size() != 0) {
										filterArray.addAll(ddlFilterArray);
									}
									for (int temp = 1; temp < ll.getChildCount(); temp++) {
										for (int i = 0; i < filterArray.size(); i++) {
											// The match uses endsWith, so short child ids can
											// match several control ids. The getClass() checks
											// compare exact classes. Subclasses such as
											// AutoCompleteTextView fall into neither branch.
											if (filterArray.get(i).getControlId().endsWith(String.valueOf(ll.getChildAt(temp).getId()))) {
												if (ll.getChildAt(temp).getClass() == EditText.class) {
													((EditText) ll.getChildAt(temp)).setText(filterArray.get(i).getData());

												} else if (ll.getChildAt(temp).getClass() == Spinner.class) {
													int listSize = ((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
													System.out.println("Adpter Cout : " + filterArray.get(i).getData());
													System.out.println("Adpter Cout $$$$ : " + (filterArray.get(i).getData()).length());
													// Data that starts with "S|" carries a fresh option
													// list in the form "S|$id~label$id~label". For
													// example, "S|$4~Alpha$5~Beta" becomes SELECT,
													// Alpha, Beta. Any other data is either a TID,
													// mapped to its label through getValueBtTID, or the
													// label itself. The spinner is then moved to that
													// entry.
													if (!filterArray.get(i).getData().split("\\|")[0].equals("S") && ((filterArray.get(i).getData()).replace(" ", "")).length() != 0) {
														if (filterArray.get(i).getData().length() != 0) {
															if (sqlite.isContentTIDin(String.valueOf(ll.getChildAt(temp).getId()), filterArray.get(i).getData())) {
																String valueBetweenArry = sqlite.getValueBtTID(String.valueOf(ll.getChildAt(temp).getId()),
																		filterArray.get(i).getData());
																for (int j = 0; j < listSize; j++) {
																	System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j));
																	if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j).equals(valueBetweenArry)) {
																		((Spinner) ll.getChildAt(temp)).setSelection(j);
																		break;
																	}
																}
															} else {
																for (int j = 0; j < listSize; j++) {
																	System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j));
																	if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j).equals(filterArray.get(i).getData())) {
																		((Spinner) ll.getChildAt(temp)).setSelection(j);
																		break;
																	}
																}
															}
														} else {
															ArrayList<String> array_sppiner = new ArrayList<String>();
															array_sppiner.add("SELECT");
															ArrayAdapter<String> selectAdapter = new ArrayAdapter<String>(DisplayFrom.this,
																	R.layout.spinner_view, array_sppiner) {
																@Override
																public View getView(
																		int position,
																		View convertView,
																		ViewGroup parent) {
																	return super.getView(
																			position,
																			convertView,
																			parent);
																}

																@Override
																public View getDropDownView(
																		int position,
																		View convertView,
																		ViewGroup parent) {
																	return super
																			.getDropDownView(
																					position,
																					convertView,
																					parent);
																}
															};
															((Spinner) ll.getChildAt(temp)).setAdapter(selectAdapter);
														}
													} else {
														System.out.println("Enterd in sssss");
														ArrayList<String> array_sppiner = new ArrayList<String>();
														array_sppiner.add("SELECT");
														if (filterArray.get(i).getData().length() != 0) {
															String[] spinnerValu = filterArray.get(i).getData().split("\\|")[1].split("\\$");
															for (int k = 0; k < spinnerValu.length; k++) {
																if (spinnerValu[k].length() != 0) {
																	array_sppiner.add(spinnerValu[k].split("~")[1].toString());
																}
															}
														}
														ArrayAdapter<String> selectAdapter = new ArrayAdapter<String>(DisplayFrom.this,
																R.layout.spinner_view, array_sppiner) {
															@Override
															public View getView(
																	int position,
																	View convertView,
																	ViewGroup parent) {
																return super.getView(
																		position,
																		convertView,
																		parent);
															}

															@Override
															public View getDropDownView(
																	int position,
																	View convertView,
																	ViewGroup parent) {
																return super
																		.getDropDownView(
																				position,
																				convertView,
																				parent);
															}
														};
														((Spinner) ll.getChildAt(temp)).setAdapter(selectAdapter);
													}
												}
											}
										}
									}
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				}
				if (Hide.equals("1")) {
					listView.setVisibility(View.GONE);
				}
				// A single option equal to the signed-in user name is preselected.
				if ((listView.getAdapter().getCount() == 2)
						&& (listView.getAdapter().getItem(1)
						.equals(user.get("uName")))) {
					listView.setSelection(1);
				}
				if ((listView.getAdapter().getCount() == 2)
						&& (listView.getAdapter().getItem(1)
						.equals(user.get("uName")))) {
					listView.setSelection(1);
				}
				// Session-based defaulting applies only for keys longer than one character. If the
				// stored tid differs from the user's UserID, the matching filtered value is
				// selected, or index 0 if none matches. If it is the user's own tid, the whole
				// list is replaced by the session-filtered data.
				if ((sessionKey.length() > 1)) {
					String tid = this.sqlite.getTidforDrop(user.get("uName"),
							sessionKey);
					if (tid != null) {
						if (!tid.equals(user.get("UserID"))) {
							String filterData = this.sqlite.getFilteredsessiondata(
									sessionKey, user.get("uName"), DisPlayName,
									intent.getStringExtra("FormName"), tid);
							int selection = 0;
							for (int j = 0; j < listView.getAdapter().getCount(); j++) {
								if (listView.getAdapter().getItem(j).equals(filterData)) {
									selection = j;
									break;
								}
							}
							listView.setSelection(selection);
						} else {
							String useridFilter = user.get("uid");
							ArrayList<String> filterLookupData = this.sqlite
									.getFilteredSessionArrayData(sessionKey,
											user.get("uName"), DisPlayName,
											intent.getStringExtra("FormName"),
											useridFilter);
							ArrayAdapter<String> adapterFilterSp = new ArrayAdapter<String>(
									getApplicationContext(), R.layout.spinner_view,
									filterLookupData);
							listView.setAdapter(adapterFilterSp);
						}
					}
				}
				// Any spinner that ends with exactly two entries, SELECT plus one option, gets the
				// option preselected. This runs after the session filtering above.
				if (listView.getAdapter().getCount() == 2) {
					listView.setSelection(1);
				}
				return listView;
			}
		} else if (FieldType.equals("File Uploader")) {
			final Button btn = new Button(DisplayFrom.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 20, 0, 10);
			btn.setLayoutParams(params2);
			btn.setText(DisPlayName);
			btn.setId(Integer.valueOf(FieldID));
			btn.setBackgroundResource(R.drawable.rounded_button);
			btn.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// This records which upload button opened the camera.
					PhotuGrapgID = String
							.valueOf(btn.getId());
					String dropDownOnPhotoGraphy = sqlite.getDroDownVlue(btn
							.getId());
					// The dependency list holds comma-separated "{id}" tokens. Tokens of 2
					// characters or fewer are skipped, and the braces are stripped before getID is
					// called. Each resolved control must be filled before the camera opens. For an
					// EditText that means non-empty, and for a Spinner it means past SELECT.
					if (dropDownOnPhotoGraphy.length() > 2) {
						String[] tId = dropDownOnPhotoGraphy.split(",");
						ArrayList<String> conditionArray = new ArrayList<String>();
						for (int t = 0; t < tId.length; t++) {
							if (tId[t].length() > 2) {
								String queryData = sqlite.getID(
										intent.getStringExtra("FormName"),
										tId[t].replace("{", "").replace("}", ""));
								conditionArray.add(queryData);
							}
						}
						boolean cameraOpen = true;
						for (int i = 0; i < ll.getChildCount(); i++) {
							for (int j = 0; j < conditionArray.size(); j++) {
								System.out.println(conditionArray.get(j)
										.toString());
								if (String.valueOf(ll.getChildAt(i).getId())
										.equals(conditionArray.get(j)
												.toString())) {
									if (ll.getChildAt(i).getClass() == EditText.class) {
										if (((EditText) ll.getChildAt(i))
												.getText().length() == 0) {
											String controlName = sqlite
													.getDiespalyName(ll
															.getChildAt(i)
															.getId());
											ShowMessage("Please Enter Value in "
													+ controlName);
											cameraOpen = false;
											// The break leaves only the inner loop. Later children
											// are still checked and may show their own message.
											break;
										}
									} else if (ll.getChildAt(i).getClass() == Spinner.class) {
										if (((Spinner) ll.getChildAt(i))
												.getSelectedItemPosition() == 0) {
											String controlName = sqlite
													.getDiespalyName(ll
															.getChildAt(i)
															.getId());
											ShowMessage("Please Select "
													+ controlName);
											cameraOpen = false;
											break;
										}

									}
								}
							}
						}
						if (cameraOpen) {
							if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
								if (!tansection) {
									locid = sqlite
											.locidGetAndUpdate(MAKE_LOCID);
									tansection = true;
								}
							} else {
								locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
								tansection = true;
							}
							// The camera dialog opens only when the permission is already held. If
							// it is missing and no rationale is needed, it is requested with code
							// 1. If a rationale should be shown, this tap does nothing.
							if (ContextCompat
									.checkSelfPermission(
											DisplayFrom.this,
											Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
								if (!ActivityCompat
										.shouldShowRequestPermissionRationale(
												DisplayFrom.this,
												Manifest.permission.CAMERA)) {
									ActivityCompat
											.requestPermissions(
													DisplayFrom.this,
													new String[]{Manifest.permission.CAMERA},
													1);
								}
							} else {
								// Permission is already granted.
								startDialog();
							}
						}
					} else {
						if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
							if (!tansection) {
								locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
								tansection = true;
							}
						} else {
							locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
							tansection = true;
						}
						if (ContextCompat.checkSelfPermission(
								DisplayFrom.this,
								Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							if (!ActivityCompat
									.shouldShowRequestPermissionRationale(
											DisplayFrom.this,
											Manifest.permission.CAMERA)) {
								ActivityCompat.requestPermissions(
										DisplayFrom.this,
										new String[]{Manifest.permission.CAMERA},
										1);
							}
						} else {
							// Permission is already granted.
							startDialog();
						}
					}
				}

			});
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			btn.setLayoutParams(params);
			return btn;
		} else if (FieldType.equals("Radio Button")) {
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			RadioGroup radioGroup = new RadioGroup(DisplayFrom.this);
			// This branch adds one button whose id is 0.
			for (int i = 0; i < 1; i++) {
				RadioButton button = new RadioButton(DisplayFrom.this);
				button.setId(i);
				button.setText("TEST");
				radioGroup.addView(button);
			}
			return radioGroup;
		} else if (FieldType.equals("Lookup")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setId(Integer.parseInt(FieldID));
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.setPadding(10, 10, 10, 10);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			String dynamicData = "";

			// If the lookup query throws, the error is printed and the field falls back to
			// DefaultValue alone.
			if (lookupName != null && lookupName.length() > 0) {
				try {

					dynamicData = sqlite.getLoockUpValue(
							intent.getStringExtra("FormName"), lookupName,
							session.getUID(), FieldID);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The lookup result is appended to the default. An empty default with a lookup of "X"
			// gives "X".
			String data = DefaultValue + dynamicData;
			editText.setText(data);
			Typeface externalFont = Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf");
			editText.setTextColor(getResources().getColor(R.color.black));
			// This filter is applied whatever MaxLength holds, so MaxLength must be integer text
			// here.
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
					Integer.valueOf(MaxLength))});
			editText.setTag(Integer.parseInt(FieldID));
			// For Numeric data, "0" replaces the lookup text.
			if (DataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.setText("0");
			}
			editText.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			// This field dials on a long press whether or not CallFlag is set.
			editText.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (editText.getText().length() == 10) {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ editText.getText().toString()));
						startActivity(callIntent);
					}
					return false;
				}
			});
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean f) {
					if (!f) {
						if (editText.getText().length() >= 1) {

							editText.getBackground()
									.setColorFilter(
											getResources()
													.getColor(
															R.color.materialgreen),
											PorterDuff.Mode.SRC_ATOP);
							editText.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
						} else {
							editText.setBackgroundResource(R.drawable.rounded_edittext);
							editText.setPadding(10, 10, 10, 10);
						}
					}
				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		} else if (FieldType.equals("AutoComplete")) {
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(
					DisplayFrom.this);
			autocomlet.setId(Integer.parseInt(FieldID));
			autocomlet.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			autocomlet.setTextColor(getResources().getColor(R.color.black));
			autocomlet.setTypeface(null, Typeface.NORMAL);
			autocomlet
					.setHint("Please type minimum  3 character for filtering");
			autocomlet.setHintTextColor(getResources().getColor(R.color.black));
			autocomlet.setSingleLine(true);
			autocomlet.setBackgroundResource(R.drawable.rounded_edittext);
			autocomlet.setPadding(10, 10, 10, 10);
			autocomlet.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View arg0, boolean f) {
					// On blur, checkValidAutocompDataInMainForm returns "true" or a name to show
					// in the message. Text it rejects is cleared. rdata keeps the last result for
					// the whole activity.
					if (!f) {
						if (autocomlet.getText().length() > 0) {
							rdata = sqlite
									.checkValidAutocompDataInMainForm(String
													.valueOf(autocomlet.getId()),
											autocomlet.getText().toString());
							if (!rdata.equals("true")) {
								ShowValidationMessage("Please Enter Correct Value in "
										+ rdata);
								autocomlet.setText("");
							}
						}
					}
				}
			});
			autocomlet.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence ss, int start,
										  int before, int count) {
					// Text inserted by picking a suggestion does not trigger a new query.
					if (autocomlet.isPerformingCompletion()) {
						return;
					}
					// The database is queried only from 3 characters on. Suggestions come back
					// separated by ':'.
					if (ss.length() >= 3) {
						System.out.println("CharSequence ");
						String data = sqlite.getAutoCompleteData(
								String.valueOf(autocomlet.getId()),
								ss.toString());
						SpecialAdapter adapter = new SpecialAdapter(
								getApplicationContext(),
								R.layout.spinner_view, data.split(":"));
						System.out.println("row DAta " + data);
						autocomlet.setAdapter(adapter);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0,
											  int arg1, int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});
			// fills the dependent fields from the picked suggestion
			autocomlet.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					if (LookUpValue.length() > 0) {
						// Fields are filled only when the text is longer than 3 characters, while
						// suggestions start at 3.
						if (autocomlet.getText().length() > 3) {
							System.out.println("autocomlet :: "
									+ autocomlet.getText().toString());

							String x = sqlite
									.getlockeup(String.valueOf(autocomlet
											.getId()));

							String dropDownString = sqlite
									.getDropDownString(String.valueOf(autocomlet
											.getId()));
							// The suggestion position is used as an index into the stored
							// "$"-separated string, skipping the segment before the first '$'.
							// With "$7~A$9~B", position 1 gives "9~B" and idata "9".
							String splitE = dropDownString.split("\\$")[position + 1];
							String[] stringValue = splitE.split("~");
							String idata = stringValue[0];
							System.out.println("idata 1658 " + idata);
							ArrayList<LockupFilter> filterArray1 = new ArrayList<LockupFilter>();
							String[] lockUpFieldArray = x.split(",");
							for (int i = 0; i < lockUpFieldArray.length; i++) {
								String[] secondArray = lockUpFieldArray[i]
										.split("\\-");

								filterArray1.add((new LockupFilter(
										secondArray[0], sqlite.getFilterData(
										secondArray[0], secondArray[1],
										idata, autocomlet.getId()))));
							}
							for (int temp = 1; temp < ll.getChildCount(); temp++) {
								for (int i = 0; i < filterArray1.size(); i++) {
									if (filterArray1
											.get(i)
											.getControlId()
											.endsWith(
													String.valueOf(ll.getChildAt(
															temp).getId()))) {
										if (ll.getChildAt(temp).getClass() == EditText.class) {
											((EditText) ll.getChildAt(temp))
													.setText(filterArray1.get(i)
															.getData());
											((EditText) ll.getChildAt(temp))
													.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
										} else if (ll.getChildAt(temp)
												.getClass() == Spinner.class) {
											System.out.println("PROBLEM "
													+ ll.getChildAt(temp)
													.getClass()
													+ " Data: "
													+ filterArray1.get(i).getData());
											int listSize = ((Spinner) ll
													.getChildAt(temp))
													.getAdapter().getCount();
											System.out.println("Adpter Cout : "
													+ filterArray1.get(i).getData());
											// An "S|" prefix means the data is a new option list,
											// and the spinner is rebuilt from it. For example,
											// "S|$4~Alpha$5~Beta" becomes SELECT, Alpha, Beta.
											// Other data selects the matching existing entry.
											// Empty data resets the spinner to SELECT only.
											if (filterArray1.get(i).getData().split("\\|")[0].equals("S")) {
												ArrayList<String> array_sppiner = new ArrayList<String>();
												array_sppiner.add("SELECT");
												String[] spinnerValu = filterArray1
														.get(i).getData()
														.split("\\|")[1]
														.split("\\$");
												for (int k = 0; k < spinnerValu.length; k++) {
													if (spinnerValu[k].length() != 0) {
														array_sppiner
																.add(spinnerValu[k]
																		.split("~")[1]
																		.toString());
													}
												}
												ArrayAdapter<String> adapter = new ArrayAdapter<String>(
														DisplayFrom.this,
														R.layout.spinner_view,
														array_sppiner) {
													@Override
													public View getView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super.getView(
																position,
																convertView,
																parent);
													}

													@Override
													public View getDropDownView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super
																.getDropDownView(
																		position,
																		convertView,
																		parent);
													}
												};
												((Spinner) ll
														.getChildAt(temp))
														.setAdapter(adapter);
											} else {
												if (filterArray1.get(i)
														.getData().length() != 0) {
													for (int j = 0; j < listSize; j++) {
														System.out
																.println(" VALUE :"
																		+ ((Spinner) ll
																		.getChildAt(temp))
																		.getAdapter()
																		.getItem(j));
														if (((Spinner) ll
																.getChildAt(temp))
																.getAdapter()
																.getItem(j)
																.equals(filterArray1
																		.get(i)
																		.getData())) {

															((Spinner) ll
																	.getChildAt(temp))
																	.setSelection(j);
															break;
														}
													}
												} else {
													ArrayList<String> array_sppiner = new ArrayList<String>();
													array_sppiner
															.add("SELECT");
													ArrayAdapter<String> adapter = new ArrayAdapter<String>(
															DisplayFrom.this,
															R.layout.spinner_view,
															array_sppiner) {
														@Override
														public View getView(
																int position,
																View convertView,
																ViewGroup parent) {
															return super
																	.getView(position,
																			convertView,
																			parent);
														}

														@Override
														public View getDropDownView(
																int position,
																View convertView,
																ViewGroup parent) {
															return super
																	.getDropDownView(
																			position,
																			convertView,
																			parent);
														}
													};
													((Spinner) ll
															.getChildAt(temp))
															.setAdapter(adapter);
												}

											}
										}
									}
								}
							}
							autocomlet.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
						}
						System.out.println("LOST FOCUSE LOST FOCUSE");

					}
				}
			});
			return autocomlet;

		} else if (FieldType.equalsIgnoreCase("signature")) {
			final Button Signature = new Button(DisplayFrom.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 20, 0, 10);
			Signature.setLayoutParams(params2);
			Signature.setBackgroundResource(R.drawable.rounded_button);
			Signature.setId(Integer.parseInt(FieldID));
			Signature.setText("signature");
			Signature.setTextColor(Color.WHITE);
			Signature.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));

			Signature.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String dataTable = intent.getStringExtra("FormName");
					System.out.println("$$$$$$$$$$ "
							+ intent.getStringExtra("FormName"));
					// This local intent shadows the field. The extras are copied from the
					// activity's own intent first. The id key is spelled "LOCid" here, unlike
					// "LOCID" for child forms. locid is 1 unless a child or upload tap has already
					// assigned one.
					Intent intent = new Intent(DisplayFrom.this,
							Signature.class);
					intent.putExtra("FormName", dataTable);
					intent.putExtra("LOCid", String.valueOf(locid));
					intent.putExtra("fieldID",
							String.valueOf(Signature.getId()));
					startActivityForResult(intent, 3);
				}

			});
			return Signature;
		} else if (FieldType.equalsIgnoreCase("PG Control")) {
			// Building this control marks the form as needing payment and remembers which field
			// carries it. The button shows DefaultValue and is always disabled.
			isPaymentRequired = true;
			paymentID = FieldID;
			Button payNowButton = new Button(DisplayFrom.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 20, 0, 10);
			payNowButton.setLayoutParams(params2);
			payNowButton.setBackgroundResource(R.drawable.rounded_button);
			payNowButton.setId(Integer.parseInt(FieldID));
			payNowButton.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (Hide.equals("1")) {
				payNowButton.setVisibility(View.GONE);
			}
			System.out.println("DEFAULT DEFAULT " + FieldType);
			payNowButton.setText(DefaultValue);
			payNowButton.setLayoutParams(params3);
			payNowButton.setEnabled(false);
			return payNowButton;
		} else {
			// Formula Field and every other type become a read-only text field
			FieldType.equals("Formula Field");
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.setPadding(10, 10, 10, 10);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			editText.setText(DefaultValue);
			editText.setLayoutParams(params2);
			// The final branch always gives a read-only field.
			editText.setEnabled(false);
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		}

	}

	/**
	 * This builds the label shown above a field. A mandatory value of "1" appends "*". A
	 * VisiBility value of "1" hides the label, the same convention as Hide. The text size 20 is in
	 * sp.
	 */
	private View createNewTextView(String text, String VisiBility, String mandatory) {
		final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final TextView textView = new TextView(DisplayFrom.this);
		textView.setPadding(0, 25, 0, 5);// in pixels (left, top, right, bottom)
		textView.setLayoutParams(lparams);
		if (mandatory.equals("1")) {
			textView.setText(text + "*");
		} else {
			textView.setText(text);
		}

		if (VisiBility.equals("1")) {
			textView.setVisibility(View.GONE);
		}
		Typeface externalFont = Typeface.createFromAsset(getAssets(),
				"33535gillsansmt.ttf");
		textView.setTypeface(null, Typeface.BOLD);
		textView.setTypeface(externalFont);
		textView.setTextColor(getResources().getColor(R.color.labelColor));
		textView.setTextSize(20);
		return textView;
	}

}
