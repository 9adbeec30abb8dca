package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.ezetap.sdk.EzetapApiConfig;
import com.ezetap.sdk.EzetapPayApis;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DisplayFrom  extends Activity implements TextToSpeech.OnInitListener {

    private boolean isPaymentRequired;
    Intent intent;
    LinearLayout ll;
    int locid = 1;
    DatabaseClass sqlite;
    SessionManager session;
    String MAKE_LOCID = "mentenlocitd";

    String KEY_ENQ = "";
    String KEY_TID;

    HashMap HMsignature = new HashMap<>();

    private Intent pictureActionIntent = null;

    private TextToSpeech tts;
    boolean DRAFTPROPRRTY = false;
    double lat, lng;

    boolean tansection = false;
    boolean add = true;

    public void autoSaveDocForDraft(boolean trigger) {
        if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
            if (tansection == false) {
                locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
                tansection = true;
            }
        } else {
            locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
            tansection = true;
        }

        HashMap user = session.getUserDetails();

        if (add) {
            sqlite.addNewRowInOffLineTableDataForDraft(intent.getStringExtra("FormName"),
                    String.valueOf(locid), "M");
            add = false;
        }

        for (int i = 1; i < ll.getChildCount(); i++) {
            String NEWfldname = "";
            if (ll.getChildAt(i).getClass() == TextView.class) {

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((TextView) ll.getChildAt(i)).getId()));

                if (NEWfldname.equals("NO")) {
                    continue;
                }

            } else if (ll.getChildAt(i).getClass() == LinearLayout.class) {
                System.out.println("LinearLayout $$$$ @@@@ ");

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getId()));

                KEY_ENQ = String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText());
                KEY_TID = "123";

                if (!NEWfldname.equals("NO")) {
                    sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                            intent.getStringExtra("FormName"),
                            String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText()));
                }

            } else if (ll.getChildAt(i).getClass() == EditText.class) {

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((EditText) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {

                    if (intent.getStringExtra("FormName").equals("Static Survey Form") &&
                            NEWfldname.equals("fld34") &&
                            ((EditText) ll.getChildAt(i)).getText().toString().length() > 0) {

                        double val = Double.parseDouble(((EditText) ll.getChildAt(i)).getText().toString());

                        if (val <= 350.0) {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"), "350");
                        } else {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
                        }
                    } else {
                        sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
                    }
                }
            } else if (ll.getChildAt(i).getClass() == Spinner.class) {
                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((Spinner) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {

                    String docid = sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(),
                            intent.getStringExtra("FormName"),
                            ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());

                    if (intent.getStringExtra("FormName").equals("International Survey") ||
                            intent.getStringExtra("FormName").equals("Packing Document")) {

                        if (NEWfldname.equals("fld10")) {
                            KEY_TID = docid;
                            KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                        }

                    } else {
                        if (NEWfldname.equals("fld1")) {
                            KEY_TID = docid;
                            KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                        }
                    }

                    if (docid.equals(user.get("uid"))) {
                        sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString() +
                                        "[]" + (String) user.get("UserID"));
                    } else {
                        sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                intent.getStringExtra("FormName"), docid);
                    }

                    if (NEWfldname.equals("fld1")) {
                        if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {

                        }
                    }
                }

            } else if (ll.getChildAt(i).getClass() == RadioGroup.class) {

                // radio groups are not saved in drafts

            } else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {
                    sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                            intent.getStringExtra("FormName"), ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
                }

            } else if (ll.getChildAt(i).getClass() == DatePicker.class) {

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {

                    String spdate = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());

                    String monthchoose = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);

                    String formatted_year = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear());

                    formatted_year = formatted_year.substring(2);

                    sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                            intent.getStringExtra("FormName"), String.valueOf(spdate + "/" +
                                    monthchoose + "/" + formatted_year));
                }

            } else if (ll.getChildAt(i).getClass() == Button.class) {
                if (!((Button) ll.getChildAt(i)).getText().equals("SAVE")) {
                    NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                            String.valueOf(((Button) ll.getChildAt(i)).getId()));
                    if (!NEWfldname.equals("NO")) {
                        if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")) {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"), "NoSignature.png");
                        } else {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"),
                                    HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
                        }
                    }
                } else if (((Button) ll.getChildAt(i)).getText().equals("SAVE")) {

                    sqlite.saveDataInOffLine("indexchild", String.valueOf(locid), intent.getStringExtra("FormName"), "Draft");

                    if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
                        double a = Double.parseDouble(sqlite.getChildTotalSizeinCft(String.valueOf(locid), "Furniture Fixtures"));
                        double b = Double.parseDouble(sqlite.getChildTotalSizeinCftOther(String.valueOf(locid), "Others"));
                        double total = a + b;

                        if (total > 200) {
                            sqlite.saveDataInOffLine("fld25", String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(total));
                            sqlite.saveDataInOffLine("fld50", String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(total));
                        } else {
                            sqlite.saveDataInOffLine("fld50", String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(total));
                            sqlite.saveDataInOffLine("fld25", String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf("200"));
                        }
                    }

                    //Static Survey
                    if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
                        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            sqlite.saveDataInOffLine("fld44", String.valueOf(locid), intent.getStringExtra("FormName"), lat + "," + lng);
                        } else {
                            sqlite.saveDataInOffLine("fld44", String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
                        }
                    } else if (intent.getStringExtra("FormName").equals("CFR")) {
                        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            sqlite.saveDataInOffLine("fld55", String.valueOf(locid), intent.getStringExtra("FormName"), lat + "," + lng);
                        } else {
                            sqlite.saveDataInOffLine("fld55", String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
                        }
                    } else if (intent.getStringExtra("FormName").equals("Enquiry Document")) {

                    } else if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {

                    }

                    //Triggers
                    if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "Enquiry Master");
                        }
                    } else if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {
                        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid), intent.getStringExtra("FormName"), lat + "," + lng);
                        } else {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
                        }
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "Static Survey Form");
                        }

                    } else if (intent.getStringExtra("FormName").equals("CFR")) {

                        if (trigger) {
                            sqlite.tigger(KEY_TID, "Quotation Domestic Movement");
                        }

                    } else if (intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")) {
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "International Enquiry");
                        }
                    } else {
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "International Enquiry");
                        }
                    }

                } else {
                    if (!sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                            String.valueOf(((Button) ll.getChildAt(i)).getId())).equals("NO")) {

                        if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")) {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid),
                                    intent.getStringExtra("FormName"), "NoSignature.png");
                        } else if (HMsignature.containsKey(String.valueOf(((Button) ll.getChildAt(i)).getId()))) {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid),
                                    intent.getStringExtra("FormName"),
                                    HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
                        }
                    }
                }
            }
        }
    }


    //get formula number
    private int getFormulanumber() {
        int preCount = new ArrayList<String>().size();
        return preCount;
    }

    @Override
    protected void onPause() {

        if (DRAFTPROPRRTY) {

            for (int i = 1; i < ll.getChildCount(); i++) {

                if (ll.getChildAt(i).getClass() == Spinner.class) {
                    if (!(((Spinner) ll.getChildAt(i)).getSelectedItemPosition() == 0)) {
                        //auto save fun
                        autoSaveDocForDraft(false);
                        break;
                    }
                }
            }
        }
        super.onPause();
    }

    protected void showMsgDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(DisplayFrom.this);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }

                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    void doPayment(String formName) {
        String lock = sqlite.getlockeup(formName);
        String payText = sqlite.getCalText(formName);
        String Cal_Fields = sqlite.Cal_Fields(formName);

        String lockType = (String) ((Spinner) findViewById(Integer.parseInt(lock))).getSelectedItem();
        if (payText.equalsIgnoreCase(lockType)) {
            String mAmount = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[0].split("=")[1]))).getText().toString();
            String mOrderNo = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[2].split("=")[1]))).getText().toString();
            String mMob = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[3].split("=")[1]))).getText().toString();
            String userID = "9000000000";
            String mAggregatorId = userID;
            System.out.println(" username   " + mAggregatorId);
            System.out.println(" amount     " + mAmount);
            System.out.println(" orderNo    " + mOrderNo);
            System.out.println(" mobileNo   " + mMob);
            String remarks = Cal_Fields.split(",")[1];

            EzetapApiConfig apiConfig;
            apiConfig = new EzetapApiConfig(ApiConfigConstants.authMode, "YOUR_EZETAP_API_KEY", "SAMPLE RELOCATION CO", "INR", ApiConfigConstants.appMode, true, ApiConfigConstants.preferredChannel);
            EzetapPayApis api = EzetapPayApis.create(apiConfig);
            api.startCardPayment(this,  2001, userID, Double.parseDouble(""+mAmount), mOrderNo, 0, ""+mMob, remarks, null, null, null);

        } else {
            isPaymentRequired = false;
            Toast.makeText(this, "Wrong payment mode selection", Toast.LENGTH_LONG).show();
        }
    }





    private void buildAlertMessageNoGps(final Context context, final String id) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        dialog.setContentView(R.layout.dialog_gpsprompt);

        Button Camera = (Button) dialog.findViewById(R.id.bttn_Camera);
        Button Delete = (Button) dialog.findViewById(R.id.bttn_Delete);
        Button Gallery = (Button) dialog.findViewById(R.id.bttn_Gallery);

        Camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

                pictureActionIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(pictureActionIntent, 0);

            }
        });

        Delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (HMsignature.containsKey(id)) {
                    HMsignature.remove(id);
                }

                Toast.makeText(DisplayFrom.this, "Image Deleted",
                        Toast.LENGTH_SHORT).show();

            }
        });

        Gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                pictureActionIntent = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                pictureActionIntent.setType("image/*");
                pictureActionIntent.putExtra("return-data", true);
                startActivityForResult(pictureActionIntent, 1);

            }
        });

        dialog.show();

    }

    public void createTrigger(String query) {

        String Str1 = query.replace("}", "},");
        String[] Strfirst_Array = Str1.split(",");

        for (String StrValue : Strfirst_Array) {

            StrValue = StrValue.substring(StrValue.indexOf("{") + 1);
            StrValue = StrValue.substring(0, StrValue.indexOf("}"));

            String getValue = sqlite.getTriggerReplaceValue(StrValue.replace("D_", ""), String.valueOf(locid));

            query = query.replace(StrValue, getValue);
        }

        sqlite.executeSQLquery(query.replace("{", "").replace("}", ""));
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    private void speakOut() {

        tts.speak("please enter mandatory fields", TextToSpeech.QUEUE_FLUSH,
                null);
    }

    private Bitmap addWaterMarkImage(Bitmap src, String watermark) {

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);

        canvas.drawText(watermark, 150, src.getHeight() - 100, paint);

        return result;
    }

}
