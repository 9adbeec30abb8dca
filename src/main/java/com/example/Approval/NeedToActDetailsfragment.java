/*
 * Shows one document that is waiting for the user's action and lets the user act on it. When the
 * view is created, a background task reads the workflow history, the form's field values and the
 * allowed actions from the local database, then lays them out as label/value rows with one button
 * per action. Pressing an action button opens a dialog built from that action's field definitions.
 * OK validates the required fields, flattens the dialog's children into a "|label::value" text and
 * posts it with the document id to a remote approval service. The fields llForDilog, mendetory,
 * PhotuGrapgID, mCurrentPhotoPath, waterMarkVAlue and HMsignature are shared between building the
 * dialog, handling picture and camera results, and submitting, and every handler reads the one
 * dialog layout.
 */
package com.example.Approval;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.example.EditForm.EditFormActivity;
import com.example.brodcast.NetworkUtil;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import obririo.securitas.apmsecgps.AppSettingUrl;
import obririo.securitas.apmsecgps.ChildItemView;
import obririo.securitas.apmsecgps.DessboarMainFormData;
import obririo.securitas.apmsecgps.FileUploader;
import obririo.securitas.apmsecgps.HttpFormDefinitionData;
import obririo.securitas.apmsecgps.FormData;
import obririo.securitas.apmsecgps.LockupFilter;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.Signature;
import obririo.securitas.apmsecgps.SpinnerDataAdapter;

public class NeedToActDetailsfragment extends Fragment
{
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. GALLERY_PICTURE is
     * also used when FileUploader is opened to view a stored file, so that activity's result goes
     * through the gallery branch too.
     */
    protected static final int CAMERA_REQUEST = 0;
    protected static final int GALLERY_PICTURE = 1;
    /**
     * Used only for the storage permission request. onRequestPermissionsResult matches on it to
     * reopen the picture chooser once access is granted.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    protected static final int SIGNATURE = 3;
    /**
     * Absolute path of the temporary JPEG made by createImageFile. The camera writes to it, and
     * AddImageAttachment later overwrites the same file with the watermarked copy.
     */
    String mCurrentPhotoPath;
    /**
     * Document id for every query and for the posted DOCID. It is taken from the "docID" intent
     * extra only while still null, so a reload keeps the first value. EditFormActivity receives it
     * with all non-digits removed.
     */
    String locID;
    /**
     * Id, as a string, of the dialog's File Uploader button that last opened the chooser.
     * onActivityResult and AddImageAttachment use it to find that button and as the HMsignature
     * key, so only one pick can be pending at a time.
     */
    String PhotuGrapgID;
    String selectedImagePath;
    SessionManager session;
    HashMap<String,String> user;
    ArrayList<DessboarMainFormData> dessboarFormData;
    DatabaseClass sqlLite;
    TableLayout mainForm;
    ListView listView;
    private ArrayAdapter<String> listAdapter;
    /**
     * Result of getCrmDetails, read by position: entry 0 becomes WorkFlowstatus and entry 1
     * becomes WorkFlowlevel. Any further entries are ignored.
     */
    ArrayList<ArrayList<ArrayList<String>>> arrayListItem;
    LinearLayout ll;
    HorizontalScrollView hr;
    ScrollView sv;
    LinearLayout llForDilog ;
    Context context;
    boolean flage=false;
    Intent intent;
    /**
     * Reset to empty at the start of every activity result. The camera branch then appends the
     * text of the linked dialog fields, each followed by a space, and addWaterMarkImage draws the
     * result onto the photo.
     */
    String waterMarkVAlue;
    /**
     * Maps an uploader button id to the stored file name. A cancelled gallery pick stores the
     * literal "null", and a camera shot stores the EID-prefixed name.
     */
    HashMap<String,String> HMsignature = new HashMap<>();

    /**
     * Loaded in onResume1 and sent as the KEY part of the approval request body.
     */
    String apiKey;
    
    /**
     * Set when an action dialog is built, either from the first field definition or from
     * DatabaseClass.actionNameFormType, and sent as DOCTYPE.
     */
    String documentType;

    /**
     * Static, so every instance shares the values. They are overwritten from the session on each
     * load.
     */
    public static String uid 	= "";
    public static String uRole ="";

    ArrayList<ArrayList<String>> WorkFlowstatus;// hold current workflow status value
	ArrayList<ArrayList<String>> WorkFlowlevel;// hold previous level of workflow
	 AutoCompleteTextView autoCompView;
     ArrayList workFlowConrol;
     NeedToActAdapter needToActAdapter;
   /**
    * Builds an empty scroll hierarchy in which sv will hold hr, hr holds ll, and ll later receives
    * mainForm and the action buttons. It then starts the background load. hr is attached to sv
    * only at the end of onResume1, so until then the fragment shows just the inflated layout.
    */
   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
      
	
	   // Kept for building the EditFormActivity intent and for the connectivity check in
	   // SendDocumentApproval. It requires a non-null container.
	   context = container.getContext();
	   
		View inflate = inflater.inflate(R.layout.need_to_act_fragment_details, container, false);
		sv=new ScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		hr=new HorizontalScrollView(getActivity());
		hr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ll=new LinearLayout(getActivity());
		llForDilog  = new LinearLayout(getActivity());
		ll.setGravity(Gravity.CENTER);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		hr.addView(ll);
		ll.setOrientation(LinearLayout.VERTICAL);
		mainForm=new TableLayout(getActivity());
		mainForm.setGravity(Gravity.CENTER);
		((ViewGroup) inflate).addView(sv);

		// background runs onResume1 from doInBackground. The rows and buttons are therefore built
		// off the main thread, and only the final attach is posted back to the UI thread.
		new background().execute();
    	   
		return inflate;
    }


    /**
     * Not a lifecycle override: it is called only from background.doInBackground and calls
     * super.onResume itself. It reads the session, the intent extras and the local database, fills
     * mainForm and ll, and finally attaches hr to sv.
     */
    public void onResume1() {
        super.onResume();

        sqlLite=new DatabaseClass(getActivity());
        // The API key is looked up before anything else, and SendDocumentApproval reads this field
        // when it posts.
        apiKey=sqlLite.getApiKey("66");
        dessboarFormData = new ArrayList<>();
        intent=getActivity().getIntent();
        session = new SessionManager(getActivity());
        user = session.getUserDetails();
 	   	uid = user.get("uid");
 	   	uRole = user.get("userRoles");
      
 	   	
 	   	System.out.println("+++++++++++++ locID "+locID);
 	   // locID is filled from the intent only once. If the activity carries no "docID" extra,
 	   // locID stays null and the database calls below receive null.
 	   if(locID == null) {
		   locID = intent.getStringExtra("docID");
		   if(locID == null || locID.isEmpty() || locID.length()<0) {
			   locID = intent.getStringExtra("docID");
		   }

	   }
		session = new SessionManager(getActivity());
		System.out.println("+++++++++++++ locID "+locID);
		System.out.println("tester Form "+intent.getStringExtra("FormName"));

		System.out.println("NeedToActDetailsfragment Activity");
		// Field definitions for the form named by the "FormName" extra. Each one supplies a label,
		// a mapping and a field type for one row of mainForm.
		dessboarFormData=sqlLite.GetDessBordDataUnEdit(intent.getStringExtra("FormName"));
		arrayListItem=sqlLite.getCrmDetails(locID);
		
		// Only the first two entries are used. If getCrmDetails returns fewer than two,
		// WorkFlowstatus or WorkFlowlevel stays null, the loop below throws, and the catch shows
		// the "Unable to load" toast instead of any rows.
		for (int i = 0; i < arrayListItem.size(); i++) {
			if(i==0){
				WorkFlowstatus=new ArrayList<ArrayList<String>>();
				WorkFlowstatus=arrayListItem.get(i);
			}else if (i==1) {
				WorkFlowlevel=new ArrayList<ArrayList<String>>();
				WorkFlowlevel=arrayListItem.get(i);
			}
		}
		
		System.out.println(dessboarFormData.size());
		
		try {
		
			// For history step i, the level row gives the labels and the status row gives the
			// values, zipped element by element, so the level row must be at least as long. Each
			// row is inserted at index j2, which puts later steps above earlier ones. With steps
			// A=[a0,a1] then B=[b0,b1], the table becomes b0,b1,a0,a1.
			for (int i = 0; i < WorkFlowstatus.size(); i++) {
					ArrayList<String> tempLevel=new ArrayList<>();
					tempLevel=WorkFlowlevel.get(i);
					ArrayList<String> tempStatus=new ArrayList<>();
					tempStatus=WorkFlowstatus.get(i);
					for (int j2 = 0; j2 < tempStatus.size(); j2++) {
						String mapping=tempLevel.get(j2);
						String data=tempStatus.get(j2);
						TableRow tr=new TableRow(getActivity());
						tr.setPadding(1, 1, 1, 1);
						TableRow.LayoutParams param=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
						param.gravity=Gravity.CENTER;
						tr.setLayoutParams(param);
						tr.addView(createTextViewLable(mapping), 0);
						System.out.println("POSITION "+j2);
						tr.addView(createTextViewResult(data, ""), 1);
						mainForm.addView(tr, j2);
					}
					
				}
			// Form fields are also inserted at their own index, so they end up above all workflow
			// rows in definition order. With fields f0,f1 after the example above, the table reads
			// f0,f1,b0,b1,a0,a1. Each value comes from getDataOfflineTableDEASH and is rendered by
			// the three-argument createTextViewResult according to its field type.
			for (int i = 0; i < dessboarFormData.size(); i++) {

				DessboarMainFormData formData = dessboarFormData.get(i);
				TableRow tr=new TableRow(getActivity());
				tr.setPadding(1, 1, 1, 1);
				TableRow.LayoutParams param=new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
				param.gravity=Gravity.CENTER;
				tr.setLayoutParams(param);
				tr.addView(createTextViewLable(formData.getLabel()), 0);
				System.out.println("POSITION "+i);
				tr.addView(createTextViewResult(sqlLite.getDataOfflineTableDEASH(intent.getStringExtra("FormName"),locID, formData.getMapping(),intent.getStringExtra("docID"),formData.getMasterValued(),formData.getDrpoDowan(),formData.getShowOncrm(),user.get("uName")), formData.getFieldType(),formData.getLabel()), 1);
				mainForm.addView(tr, i);

			}

			
			// mainForm is added before the action buttons, so the buttons appear below the table.
			ll.addView(mainForm);

				workFlowConrol = new ArrayList<>();
	System.out.println("Line 117");
				// Returns the action names allowed for this form and document. Only entries whose
				// string form is longer than two characters get a button, so a two-character entry
				// is skipped.
				workFlowConrol = sqlLite.getWorkFlowControl(intent.getStringExtra("FormName"),locID);
			System.out.println("getWorkFlowControl "+workFlowConrol.size());
			System.out.println(workFlowConrol);

			System.out.println("Line 121");
			for (int a = 0; a < workFlowConrol.size(); a++) {
			System.out.println("Line 121");
				if(workFlowConrol.get(a).toString().length()>2) {
	System.out.println(workFlowConrol.get(a).toString());
	ll.addView(createWorkFlowConrol(workFlowConrol.get(a).toString()));
}
			}

			// Attaching hr is the last step and runs on the UI thread, so the whole tree built
			// above becomes visible at once. If anything above throws, hr is never attached and
			// only the toast appears.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sv.addView(hr);
    	     	 }



    	    });
		

		} catch (Exception e) {
			e.printStackTrace();
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), "Unable to load document details", Toast.LENGTH_SHORT).show();
				}
			});
        }

    }

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Creates one full-width button per workflow action. "EDIT", compared case-insensitively,
	 * opens EditFormActivity with locID reduced to digits, so "DOC-0042" becomes "0042". Any other
	 * name loads that action's field definitions with getApprovaldetails, passing the uppercased
	 * name, locID and the name as shown, and opens the action dialog with the name as docAction.
	 */
	private View createWorkFlowConrol(String name) {
		ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final Button btn=new Button(getActivity());
		btn.setLayoutParams(param);
		btn.setText(name);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("working button 186 "+btn.getText().toString()+ " " +locID);
				if(btn.getText().toString().equalsIgnoreCase("EDIT")){
					Intent intent1 = new Intent(context, EditFormActivity.class);
					System.out.println("FORMNAME : "+intent.getStringExtra("FormName"));
					System.out.println("FORMNAME : "+locID.replaceAll("[^0-9]", ""));
					System.out.println("FORMNAME : "+locID.replaceAll("[^0-9]", ""));
					intent1.putExtra("FormName", intent.getStringExtra("FormName"));
					intent1.putExtra("LOCid", locID.replaceAll("[^0-9]", ""));
					intent1.putExtra("docID", locID.replaceAll("[^0-9]", ""));
					startActivity(intent1);
				}
				else {
					ArrayList<FormData> getData = sqlLite.getApprovaldetails(btn.getText().toString().toUpperCase(), locID, btn.getText().toString());
					String documentActionType = btn.getText().toString();
					showActionForm(getData,documentActionType);
				}
			}
		});
		btn.setBackgroundResource(R.drawable.bluegradient);
		return  btn;
	}

	public View createTextViewLable(String data ){
		TextView tv=new TextView(getActivity());
        tv.setText("  "+data);
        tv.setTextColor(Color.BLUE);
        tv.setGravity(115);
		return tv;
	}

	/**
	 * Picks the widget by field type, compared case-insensitively. "signature" and "File Uploader"
	 * become buttons that show the stored file name, or "No Image" when the value is "null" or
	 * "NoSignature.png". "Child Item" becomes a button labelled with childText that opens
	 * ChildItemView. Every other type becomes a plain black text with two leading spaces.
	 */
	public View createTextViewResult(final String string ,String fieldType,String childText){
        System.out.println("@@ fieldType"+fieldType);
        System.out.println("@@ string"+string);


    	if(fieldType.equalsIgnoreCase("signature")){
    		final Button signature=new Button(getActivity());
    		signature.setBackgroundResource(R.drawable.bluegradient);

            if(string.equalsIgnoreCase("null") || string.equalsIgnoreCase("NoSignature.png")) {
                signature.setText("No Image");
            } else {
                signature.setText(string);
            }

    		signature.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
    					// The button text is looked up with getImageForShow. The remote viewer
    					// opens only when the result is longer than four characters, and a shorter
    					// result makes the click do nothing. The URL strips an "EID/" prefix from
    					// the text and then adds the EID back, so "E1/sig.png" with EID E1 gives
    					// the name "sig.png".
    					String Image=sqlLite.getImageForShow(signature.getText().toString());
    			    	System.out.println("Image PAth "+Image);
    			    	if(Image.length()>4){
    			    		String imageName = signature.getText().toString().replace(user.get("EID")+"/", "");
    			            String url ="http://approvals.example/docs/"+user.get("EID")+"/"+imageName;
    			            Intent intent = new Intent(getActivity(),FileUploader.class);
    			            System.out.println("image url"+url);
    			            intent.putExtra("url", url);
    			         	startActivityForResult(intent, GALLERY_PICTURE);
    			    	}
    				
    			}
    		});
    		return signature;
    	}else if(fieldType.equalsIgnoreCase("File Uploader")){
    		final Button signature=new Button(getActivity());
    		signature.setBackgroundResource(R.drawable.bluegradient);

            if(string.equalsIgnoreCase("null") || string.equalsIgnoreCase("NoSignature.png")) {
                signature.setText("No Image");
            } else {
                signature.setText(string);
            }

    		signature.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
					// Removes the "EID/" prefix and then every space, so "E1/my pic.jpg" becomes
					// "mypic.jpg". That name is looked up in the local image table. The outer
					// check ignores empty text and the placeholder names, so the inner first
					// branch fires only when the local lookup is empty and opens the remote URL. A
					// local path longer than four characters opens FileUploader with that path
					// instead.
					String imageName = signature.getText().toString().replace(user.get("EID") + "/", "");
					imageName = imageName.replace(" ", "");
					System.out.println("imageName 418 ::" + imageName  + "::" + user.get("EID"));
					String Image = sqlLite.getImageForShow(imageName);
					System.out.println("Image PAth " + Image);
					if (!signature.getText().toString().equalsIgnoreCase("") && signature.getText().toString() != null
							&& !signature.getText().toString().equalsIgnoreCase("NOsignature.png")
							&& !signature.getText().toString().equalsIgnoreCase("null")
							&& !signature.getText().toString().equalsIgnoreCase("No Image")) {
						if (signature.getText().toString().equalsIgnoreCase("NOsignature.png") || Image.isEmpty() || signature.getText().toString().equalsIgnoreCase("No Image")) {
							String url = "http://approvals.example/docs/66/" + imageName;
							Intent intent = new Intent(getActivity(), FileUploader.class);
							System.out.println("image url" + url);
							intent.putExtra("url", url);
							startActivityForResult(intent, GALLERY_PICTURE);
						} else if (Image.length() > 4) {
							Intent intent = new Intent(getActivity(), FileUploader.class);
							intent.putExtra("PATH", Image);
							startActivityForResult(intent, 1);
						}
					}
    			}
    		});
    		return signature;
    		
    	}else if(fieldType.equalsIgnoreCase("Child Item")){
    		// The button carries the field label rather than the value, and ChildItemView receives
    		// the form name, that label, locID and the original "docID" extra.
    		final Button childButton=new Button(getActivity());
    		childButton.setBackgroundResource(R.drawable.bluegradient);
    		childButton.setText(childText);
    		childButton.setOnClickListener(new OnClickListener() {
    			
    			@Override
        	       public void onClick(View v) {
    				Intent intent1 = new Intent(getActivity(), ChildItemView.class);
                    intent1.putExtra("FormName", intent.getStringExtra("FormName"));
                    intent1.putExtra("NAME", childButton.getText().toString());
                    intent1.putExtra("LOCid", locID);
                    intent1.putExtra("docID", intent.getStringExtra("docID"));
                    startActivity(intent1);
    			}
    		});
    		return childButton;
    	}
    	
    	else{
    		TextView tv=new TextView(getActivity());
    		tv.setText("  " + string);
    		tv.setTextColor(Color.BLACK);
    		tv.setGravity(115);
    		return tv;
    	}
	}
	
	public void onclick1(View v){
		Toast.makeText(getActivity(), "Tab1 Have Clicked",Toast.LENGTH_SHORT).show();
	}
	public void onclick2(View v){
		Toast.makeText(getActivity(), "Tab2 Have Clicked",Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds a modal, non-cancellable dialog whose content is the shared llForDilog layout. Each
	 * field adds a label view and then an input view, followed by OK and Cancel. Because
	 * llForDilog is reused across dialogs, both buttons detach it from its scroll view and clear
	 * its children before dismissing. Otherwise the next call's svForDilog.addView would fail,
	 * since a view can have only one parent.
	 */
	private void showActionForm(ArrayList<FormData> formDatas,final String  docAction) {

		final Dialog dilog=new Dialog(getActivity());
 		final ScrollView svForDilog=new ScrollView(getActivity());
 		svForDilog.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
 		dilog.setCancelable(false);
		llForDilog.setPadding(5, 2, 5, 2);
		llForDilog.setOrientation(llForDilog.VERTICAL);
		// "YESH" is a sentinel meaning no required fields, and getAllDataFromActionForm skips
		// validation while mendetory still equals it.
		mendetory="YESH";
		// When an action has no field definitions, the dialog holds only OK and Cancel, and the
		// document type comes from the static DatabaseClass.actionNameFormType.
		if(formDatas.size()==0)
		{

			documentType = DatabaseClass.actionNameFormType;

		}else{

			documentType=formDatas.get(0).getDocumentType();
			for (int i = 0; i < formDatas.size(); i++) {
				FormData formData = formDatas.get(i);
				// Every input is preceded by its label view. getAllDataFromActionForm depends on
				// this order to name missing fields and to emit each "|label" before its
				// "::value".
				llForDilog.addView(createNewTextView(formData.getDisPlayName(),formData.getInvisible(),formData.isRequired));
				// For each required, visible field, the getFieldType() value is appended wrapped
				// in its own commas, such as "YESH,12,,15,". makeView assigns that same value as
				// the input's view id, and validation tests contains(",id,"). Because of the
				// wrapping commas, id 15 matches while id 1 does not.
				if(formData.isRequired.equals("1")){
					if(!formData.getInvisible().equals("1")){
						mendetory=mendetory+","+formData.getFieldType()+",";
					}
				}
				System.out.println("formData.getDisPlayName(0) "+formData.getDisPlayName());
				// The drop-down source list is loaded only when externallookupformobile is null or
				// "0". For any other value makeView receives a null list.
				View makeView = makeView(formData.getFieldType(), formData.getDisPlayName(), formData.getFieldID(), formData.getAutoFilter(), formData.getExternallookupformobile()==null ?sqlLite.getDropDownDataMainForm(formData.getFieldType(), formData.getFieldID(),intent.getStringExtra("FormName"),""):formData.getExternallookupformobile().equals("0")?sqlLite.getDropDownDataMainForm(formData.getFieldType(), formData.getFieldID(),intent.getStringExtra("FormName"),""): null, formData.getLookupvalue(), formData.getDatatype(), formData.getInvisible(),formData.getIsEditable(),formData.getMaxLen(),formData.getMinLen(),formData.getDefaultValue(),formData.getIsPhone(),formData.getExternallookupformobile());
				System.out.println("formData.getDisPlayName(1) "+formData.getDisPlayName());
				llForDilog.addView(makeView);
			}
		}
		Button okk=new Button(getActivity());
    	okk.setText("OK");

    	okk.setTextColor(Color.WHITE);
    	Button canCel=new Button(getActivity());
    	canCel.setText("Cancel");
    	canCel.setTextColor(Color.WHITE);
    	llForDilog.addView(okk);
    	llForDilog.addView(canCel);
    	svForDilog.addView(llForDilog);
    	dilog.setContentView(svForDilog);
    	canCel.setOnClickListener(new  OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			svForDilog.removeView(llForDilog);
    			llForDilog.removeAllViews();
    			dilog.dismiss();
    		}
    	});
    	okk.setOnClickListener(new  OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// A result of "NO" means getAllDataFromActionForm has already toasted the missing
    			// field labels, and the dialog stays open. On success the form is flattened again
    			// for the stored value and once more for the log line, and only then is the dialog
    			// torn down and the request started.
    			if(!getAllDataFromActionForm().equalsIgnoreCase("NO")){
    				String resulrData=getAllDataFromActionForm();
    				System.out.println("REsponce "+ getAllDataFromActionForm());
    				svForDilog.removeView(llForDilog);
    				llForDilog.removeAllViews();
    				dilog.dismiss();
    				new SendDocumentApproval(documentType,resulrData,docAction).execute();
    				
    			}
    		}
    	});
    	dilog.show();
    }

	/**
	 * Required labels get a trailing "*", which getAllDataFromActionForm removes when it
	 * serialises. A label is hidden when invisible is "1", matching its input.
	 */
	private View createNewTextView(String displayName, String invisible, String isRequired) {
		ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView tv=new TextView(getActivity());
		tv.setLayoutParams(param);
		if(isRequired.equals("1")){
			tv.setText(displayName+"*");
		}else{
			tv.setText(displayName);
		}
		if(invisible.equals("1")){
			tv.setVisibility(View.GONE);
		}
		return tv;
	}

	/**
	 * Branches on its third parameter, compared case-insensitively with type names such as "Text
	 * Box". Most branches set the view id with Integer.parseInt on the first parameter, so a
	 * non-numeric value throws and the dialog is never shown. The "1" flags mean hidden
	 * (invisible) and phone (isPhone), and isEditable "0" disables the input.
	 */
	private View makeView(String fiedID, String disPlayName,String fieldType, String AutoFilter, final ArrayList<SpinnerDataAdapter> adapter, final String lockingValue, String dataType, String invisible, String isEditable, String maxLen, String minLen, String defaultVal, String isPhone, String externalLookUp) {
		if(fieldType.equalsIgnoreCase("Auto Number")) {
			System.out.println("**** " + disPlayName + " ++++ " + fiedID);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(getActivity());
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setId(Integer.parseInt(fiedID));
			// A maxLen of "0" means no length limit, and any other value must parse as an integer
			// to become a LengthFilter.
			if(!maxLen.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(maxLen))});
			}
			editText.setLayoutParams(lp);
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + disPlayName);
			}

            // A long press dials only when the text is exactly ten characters, while a plain tap
            // dials whatever is entered. ACTION_CALL needs the CALL_PHONE permission. Returning
            // false leaves the long press unconsumed.
            if (isPhone.equals("1")) {
				System.out.println("///////////////////////////////////////////////////////////////////");
				editText.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {

						if (editText.getText().length() == 10) {
							Intent intent = new Intent(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + editText.getText().toString()));
							startActivity(intent);
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});
				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + editText.getText().toString()));
						startActivity(intent);
					}
				});
			}
			final ArrayList<LockupFilter>  filterData= new ArrayList<>();
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						final ArrayList<LockupFilter>  filterData= new ArrayList<>();
						// When focus leaves the field, its id, the form name and the entered text
						// are passed to dropDownLateBinding. The result is not used here.
						sqlLite.dropDownLateBinding(String.valueOf(editText.getId()),intent.getStringExtra("FormName"),editText.getText().toString());
					}
				}
			});

			return editText;
		}
		else if(fieldType.equalsIgnoreCase("Text Box")){
			System.out.println("**** " + disPlayName + " ++++ " + fiedID);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(getActivity());
			editText.setId(Integer.parseInt(fiedID));
			if(!maxLen.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(maxLen))});
			}

            if (isPhone.equals("1")) {
				System.out.println("///////////////////////////////////////////////////////////////////");
				editText.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {

						if (editText.getText().length() == 10) {
							Intent intent = new Intent(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + editText.getText().toString()));
							startActivity(intent);
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});
				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
					}
				});
			}
			editText.setLayoutParams(lp);
			editText.setBackgroundResource(R.drawable.row_border);
			if(dataType.equalsIgnoreCase("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.setText("0");
			}else if(dataType.equalsIgnoreCase("Text")) {


			}else if(dataType.replace(" ","").trim().equalsIgnoreCase("Datetime")) {
				// The calendar is captured by the listener, so reopening the picker starts from
				// the last chosen date. DatePicker's month is zero-based, which is also what
				// Calendar.MONTH expects.
				final  Calendar myCalendar = Calendar.getInstance();

				final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
										  int dayOfMonth) {
						myCalendar.set(Calendar.YEAR, year);
						myCalendar.set(Calendar.MONTH, monthOfYear);
						myCalendar.set(Calendar.DATE, dayOfMonth);
						// dd/MM/yy pads the day and month, so day 5 of month index 2 is written as
						// "05/03" followed by the two-digit year. The field's initial text uses
						// the same pattern with today's date.
						String myFormat = "dd/MM/yy";
						SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

						editText.setText(sdf.format(myCalendar.getTime()));
					}

				};
				editText.setHintTextColor(Color.GRAY);
				java.util.Date date1 = new java.util.Date();
				editText.setText(new SimpleDateFormat("dd/MM/yy").format(date1).toString());

				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
				editText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						DatePickerDialog datePickerDialog =new DatePickerDialog(getActivity(), date, myCalendar
								.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
								myCalendar.get(Calendar.DAY_OF_MONTH));
						datePickerDialog.show();
					}
				});
				editText.setId(Integer.parseInt(fiedID));
				if(invisible.equals("1")){
					editText.setVisibility(View.GONE);
				}
				if(isEditable.equals("0")){
					editText.setEnabled(false);
				}
				return editText;
			}
			// These steps apply only to the non-date text box cases, because the date case has
			// already returned.
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + disPlayName);
			}

			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						System.out.println("LOST FOCUSE LOST FOCUSE");
					}

				}
			});
			if(defaultVal.length()!=0){
				editText.setText(defaultVal);
			}
			return editText;
		}else if(fieldType.equalsIgnoreCase("Text Area")){
			System.out.println("**** " + disPlayName + " ++++ " + fiedID);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(getActivity());
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setId(Integer.parseInt(fiedID));
			editText.setLayoutParams(lp);
			editText.setText(defaultVal);
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + disPlayName);
			}

			if(!maxLen.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(maxLen))});
			}

            if (isPhone.equals("1")) {
				System.out.println("///////////////////////////////////////////////////////////////////");
				editText.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {

						if (editText.getText().length() == 10) {
							Intent intent = new Intent(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + editText.getText().toString()));
							startActivity(intent);
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});

			}

			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						System.out.println("LOST FOCUSE LOST FOCUSE");
					}

				}
			});
			return editText;
		}

		else if(fieldType.equalsIgnoreCase("Child Item Total")){
			System.out.println("**** "+disPlayName +" ++++ "+fiedID);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(getActivity());
			editText.setBackgroundResource(R.drawable.row_border);
			if(!maxLen.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(maxLen))});
			}
			editText.setId(Integer.parseInt(fiedID));
			editText.setText(defaultVal);
			editText.setLayoutParams(lp);
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + disPlayName);
			}
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						System.out.println("LOST FOCUSE LOST FOCUSE");
					}

				}
			});
			return editText;
		}
		else if(fieldType.equalsIgnoreCase("Calculative Field")){
			System.out.println("**** "+disPlayName +" ++++ "+fiedID);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(getActivity());
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setId(Integer.parseInt(fiedID));
			editText.setText(defaultVal);
			editText.setLayoutParams(lp);
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + disPlayName);
			}

			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						System.out.println("LOST FOCUSE LOST FOCUSE");
					}

				}
			});
			return editText;
		}else if(fieldType.equalsIgnoreCase("Drop Down")){
			if(externalLookUp==null){
				final Spinner adapterView=new Spinner(getActivity());
				adapterView.setId(Integer.parseInt(fiedID));
				adapterView.setBackgroundResource(R.drawable.btn_dropdown);
				final ArrayList<String> list =new ArrayList<>();
				String mainString=String.valueOf(adapter.get(0).getAdapterString());
				String[] adapterarray =mainString.split("\\$");

				System.out.println("Drop DOWN 1 "+disPlayName);
				System.out.println("adapterarray.length "+adapterarray.length);
				list.add("SELECT");

				if(adapterarray.length==1){
					String[] commaSplitby=String.valueOf(adapter.get(0).getAdapterString()).split(",");
					if(commaSplitby.length==1){
						String[] tilSplitby=String.valueOf(adapter.get(0).getAdapterString()).split("~");
						for (int i = 0; i < tilSplitby.length; i++) {
							list.add(tilSplitby[i]);
						}
						adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));
					}else{
						for (int i = 0; i < commaSplitby.length; i++) {
							list.add(commaSplitby[i].toUpperCase());
						}
						adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));
					}

					System.out.println("Drop DOWN 2 "+disPlayName);
				}else{
					System.out.println("Drop DOWN 3 "+disPlayName);
					if(adapterarray.length>1){
						System.out.println("Drop DOWN 3 unempty"+disPlayName);
						for (int i = 0; i < adapterarray.length; i++) {
							System.out.println(adapterarray.length+"    adapterarray.length "+i);
							System.out.println("Drop DOWN 3 unempty in loop "+disPlayName+" adapterarray[i] "+adapterarray[i]);
							if(!adapterarray[i].isEmpty()){
								System.out.println("MODI");
								String[] commaSplitby=adapterarray[i].split("~");
								System.out.println("ARRAY LENTH "+commaSplitby.length);
								if(commaSplitby.length>1){
									list.add(commaSplitby[1]);
								}
							}
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList"+list.size());
						adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));
						System.out.println("WORK WORK WORK WORK"+adapter.get(0).getCursorCount());
						if(Integer.parseInt(adapter.get(0).getCursorCount()) > 100)
						{
							System.out.println("WORK WORK WORK WORK");

						}
					}
				}
				adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));

				// A non-empty lockingValue turns on auto-fill. Selecting an item past "SELECT",
				// longer than one character and not "null", reads a comma list of "field-source"
				// pairs from getlockeup. Each pair is resolved with getFilterData for the chosen
				// item's id, and the getDDlLockup results are added. Every dialog child from index
				// 1 whose id ends a filter's control id gets that filter's data, and the child is
				// cast to EditText.
				if(lockingValue.length()>0) {
					adapterView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

							if ((adapterView.getSelectedItemPosition() > 0 & adapterView.getSelectedItem().toString().length() > 1) & !adapterView.getSelectedItem().toString().equals("null")) {
								String getData = sqlLite.getlockeup(String.valueOf(adapterView.getId()));

								String rowData = adapterView.getSelectedItem().toString();
								System.out.println("&&&&&&&" + getData);
								String getEditTextString = sqlLite.getDocId(adapterView.getId(), intent.getStringExtra("FormName"), adapterView.getSelectedItem().toString());
								System.out.println("iddata iddata iddata iddata" + getEditTextString);
								final ArrayList<LockupFilter> filterData = new ArrayList<>();
								String[] dataSplite = getData.split(",");
								for (int k = 0; k < dataSplite.length; k++) {
									String[] rowStringSplit = dataSplite[k].split("-");
									String FieldID = rowStringSplit[0];
									String FieldData = sqlLite.getFilterData(rowStringSplit[0], rowStringSplit[1], getEditTextString, adapterView.getId());
									filterData.add(new LockupFilter(FieldID, FieldData));
								}
								ArrayList<LockupFilter> dropDownFilterData = new ArrayList<LockupFilter>();
								dropDownFilterData = sqlLite.getDDlLockup(String.valueOf(adapterView.getId()), getEditTextString);
								if (dropDownFilterData.size() != 0) {
									filterData.addAll(dropDownFilterData);
								}
								// The match uses endsWith on the string form, so control id "101"
								// fills the child with id 101 and also one with id 1. Index 0 is
								// always the first label, so starting at 1 skips only that label.
								for (int i2 = 1; i2 < llForDilog.getChildCount(); i2++) {
									for (int m = 0; m < filterData.size(); m++) {
										if (filterData.get(m).getControlId().endsWith(String.valueOf(llForDilog.getChildAt(i2).getId()))) {
											EditText tv = (EditText) llForDilog.getChildAt(i2);
											tv.setText(filterData.get(m).getData());
										}
									}
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> adapterView) {

						}
					});
				}
				if(invisible.equals("1")){
					adapterView.setVisibility(View.GONE);
				}
				return adapterView;
			}

			else if(externalLookUp.equals("1")){
				final LinearLayout linearLayout=new LinearLayout(getActivity());
				linearLayout.setOrientation(linearLayout.VERTICAL);
				linearLayout.setPadding(5, 2, 5, 2);
				linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				linearLayout.setBackgroundResource(R.drawable.row_border);
				final EditText editText =new EditText(getActivity());
				editText.setBackgroundResource(R.drawable.row_border);
				editText.setPadding(5, 2, 5, 2);
				editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				editText.setId(Integer.valueOf(fiedID));

				Button btn=new Button(getActivity());
				btn.setText("Fetch "+disPlayName+" Data");
				editText.setPadding(5, 2, 5, 2);
				btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				linearLayout.addView(editText);
				linearLayout.addView(btn);
				linearLayout.getChildAt(1).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				return linearLayout;
			}

			// Handles any other non-null externalLookUp and builds the list exactly as the null
			// case does. Only "0" receives a list from showActionForm.
			final Spinner adapterView=new Spinner(getActivity());
			adapterView.setId(Integer.parseInt(fiedID));
			adapterView.setBackgroundResource(R.drawable.btn_dropdown);
			final ArrayList<String> list =new ArrayList<>();
			String mainString=String.valueOf(adapter.get(0).getAdapterString());
			String[] adapterarray =mainString.split("\\$");

			System.out.println("Drop DOWN 1 "+disPlayName);
			System.out.println("adapterarray.length "+adapterarray.length);
			list.add("SELECT");

			if(adapterarray.length==1){
				String[] commaSplitby=String.valueOf(adapter.get(0).getAdapterString()).split(",");
				if(commaSplitby.length==1){
					String[] tilSplitby=String.valueOf(adapter.get(0).getAdapterString()).split("~");
					for (int i = 0; i < tilSplitby.length; i++) {
						list.add(tilSplitby[i]);
					}
					adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));
				}else{
					for (int i = 0; i < commaSplitby.length; i++) {
						list.add(commaSplitby[i].toUpperCase());
					}
					adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));
				}

				System.out.println("Drop DOWN 2 "+disPlayName);
			}else{
				System.out.println("Drop DOWN 3 "+disPlayName);
				if(adapterarray.length>1){
					System.out.println("Drop DOWN 3 unempty"+disPlayName);
					for (int i = 0; i < adapterarray.length; i++) {
						System.out.println(adapterarray.length+"    adapterarray.length "+i);
						System.out.println("Drop DOWN 3 unempty in loop "+disPlayName+" adapterarray[i] "+adapterarray[i]);
						if(!adapterarray[i].isEmpty()){
							System.out.println("MODI");
							String[] commaSplitby=adapterarray[i].split("~");
							System.out.println("ARRAY LENTH "+commaSplitby.length);
							if(commaSplitby.length>1){
								list.add(commaSplitby[1]);
							}
						}
						System.out.println("MODI 222 ");
					}
					System.out.println("dropDownList"+list.size());
					adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));
					System.out.println("WORK WORK WORK WORK"+adapter.get(0).getCursorCount());
					if(Integer.parseInt(adapter.get(0).getCursorCount()) > 100)
					{
						System.out.println("WORK WORK WORK WORK");

					}
				}
			}
			adapterView.setAdapter(new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, list));

			if(lockingValue.length()>0) {
				adapterView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

						if ((adapterView.getSelectedItemPosition() > 0 & adapterView.getSelectedItem().toString().length() > 1) & !adapterView.getSelectedItem().toString().equals("null")) {
							String getData = sqlLite.getlockeup(String.valueOf(adapterView.getId()));

							String rowData = adapterView.getSelectedItem().toString();
							System.out.println("&&&&&&&" + getData);
							String getEditTextString = sqlLite.getDocId(adapterView.getId(), intent.getStringExtra("FormName"), adapterView.getSelectedItem().toString());
							System.out.println("iddata iddata iddata iddata" + getEditTextString);
							ArrayList<LockupFilter> filterData = new ArrayList<LockupFilter>();
							String[] dataSplite = getData.split(",");
							for (int k = 0; k < dataSplite.length; k++) {
								String[] rowStringSplit = dataSplite[k].split("-");
								String FieldID = rowStringSplit[0];
								String FieldData = sqlLite.getFilterData(rowStringSplit[0], rowStringSplit[1], getEditTextString, adapterView.getId());
								filterData.add(new LockupFilter(FieldID, FieldData));
							}
							ArrayList<LockupFilter> dropDownFilterData = new ArrayList<LockupFilter>();
							dropDownFilterData = sqlLite.getDDlLockup(String.valueOf(adapterView.getId()), getEditTextString);
							if (dropDownFilterData.size() != 0) {
								filterData.addAll(dropDownFilterData);
							}
							for (int i2 = 1; i2 < llForDilog.getChildCount(); i2++) {
								for (int m = 0; m < filterData.size(); m++) {
									if (filterData.get(m).getControlId().endsWith(String.valueOf(llForDilog.getChildAt(i2).getId()))) {
										EditText tv = (EditText) llForDilog.getChildAt(i2);
										tv.setText(filterData.get(m).getData());
									}
								}
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
			}


			if(invisible.equals("1")){
				adapterView.setVisibility(View.GONE);
			}
			return adapterView;}
		else if(fieldType.equalsIgnoreCase("File Uploader")){

			final Button btn=new Button(getActivity());
			btn.setText(disPlayName);
			btn.setId(Integer.valueOf(fiedID));
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PhotuGrapgID = String.valueOf(btn.getId());
					startDialog();
				}
			});
			btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return  btn;
		}
		else if(fieldType.equalsIgnoreCase("Radio Button")){
            ViewGroup.LayoutParams layoutP =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            final RadioGroup radioGroup=new RadioGroup(getActivity());
        	for (int i = 0; i < 1; i++) {
				final RadioButton radioButton=new RadioButton(getActivity());
				radioButton.setId(i);
				radioButton.setText("TEST");
				radioGroup.addView(radioButton);

			}
			return radioGroup;
		}else if(fieldType.equalsIgnoreCase("Lookup")){

			System.out.println("**** " + disPlayName + " ++++ " + fiedID);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			final EditText editText = new EditText(getActivity());
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setText(defaultVal);
			if(!maxLen.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(maxLen))});
			}
			editText.setId(Integer.parseInt(fiedID));
			if(dataType.equalsIgnoreCase("Numeric")){
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.setText("0");
			}
			editText.setLayoutParams(lp);
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + disPlayName);
			}
			// This long-press dialler is set whatever isPhone holds, and it dials only when
			// exactly ten characters are present.
			editText.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {

					if(editText.getText().length()==10){
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+editText.getText().toString()));
						startActivity(intent);}
					return false;
				}
			});
			return editText;
		}else if(fieldType.equalsIgnoreCase("AutoComplete")){
			final AutoCompleteTextView autoCompView=new AutoCompleteTextView(getActivity());
			autoCompView.setId(Integer.parseInt(fiedID));
			autoCompView.setBackgroundResource(R.drawable.row_border);
			autoCompView.setHint("Please type minimum  3 character for filtering");
			autoCompView.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(final CharSequence s, int start, int before, int count) {
					if(s.length()>=3){
						System.out.println("CharSequence ");
						String rowData=sqlLite.getAutoCompleteData(String.valueOf(autoCompView.getId()),s.toString());
						ArrayAdapter<String> adapter;
						if(rowData.split(":").length>=2){
							adapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, rowData.split(":"));
						}else {
							adapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_view, rowData.split(","));
						}
						System.out.println("row DAta "+rowData);
						autoCompView.setAdapter(adapter);
					}

				}
			});


			// Auto-fill runs on focus loss and needs more than three characters, one more than the
			// suggestion threshold. It resolves fields the same way as the drop-down does but
			// without the getDDlLockup entries.
			if(lockingValue.length()>0) {
				autoCompView.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(!hasFocus){
							if (autoCompView.getText().length() > 3) {
								String getData = sqlLite.getlockeup(String.valueOf(autoCompView.getId()));

								String rowData = autoCompView.getText().toString();
								System.out.println(getData);
								String getEditTextString = sqlLite.getDocId(autoCompView.getId(), intent.getStringExtra("FormName"), autoCompView.getText().toString());
								ArrayList<LockupFilter> filterData = new ArrayList<LockupFilter>();
								String[] dataSplite = getData.split(",");
								for (int k = 0; k < dataSplite.length; k++) {
									String[] rowStringSplit = dataSplite[k].split("-");
									String FieldID = rowStringSplit[0];
									String FieldData = sqlLite.getFilterData(rowStringSplit[0], rowStringSplit[1], getEditTextString, autoCompView.getId());
									filterData.add(new LockupFilter(FieldID, FieldData));
								}
								for (int i2 = 1; i2 < llForDilog.getChildCount(); i2++) {
									for (int m = 0; m < filterData.size(); m++) {
										if (filterData.get(m).getControlId().endsWith(String.valueOf(llForDilog.getChildAt(i2).getId()))) {
											EditText tv = (EditText) llForDilog.getChildAt(i2);
											tv.setText(filterData.get(m).getData());
										}
									}
								}
							}
							System.out.println("LOST FOCUSE LOST FOCUSE");
						}
					}
				});
			}
			return autoCompView;
		}else if(fieldType.equalsIgnoreCase("signature")){
			final Button Signature=new Button(getActivity());
			Signature.setId(Integer.parseInt(fiedID));
			Signature.setBackgroundResource(R.drawable.bluegradient);
			Signature.setText("signature");
			Signature.setOnClickListener(new  OnClickListener() {
				@Override
				public void onClick(View v) {
					String fileName=intent.getStringExtra("FormName");
					System.out.println("$$$$$$$$$$ "+intent.getStringExtra("FormName"));
					Intent Sign=new Intent(getActivity(), Signature.class);
					Sign.putExtra("FormName", fileName);
					Sign.putExtra("LOCid",String.valueOf(locID));
					Sign.putExtra("fieldID",String.valueOf(Signature.getId()));
					startActivityForResult(Sign, SIGNATURE);
				}
			});
			return Signature;

		}else{
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,

					ViewGroup.LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(getActivity());
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setId(Integer.parseInt(fiedID));
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			editText.setText(defaultVal);
			editText.setLayoutParams(lp);
			editText.setEnabled(false);

			return editText;
		}
	}

    /**
     * Pads only one-character numbers: 7 gives "07" and 12 gives "12". Any other length also gets
     * a zero, so 123 gives "0123", while -5 is two characters long and is returned as "-5".
     */
    public String correctDate(int i) {
    	if(String.valueOf(i).length() == 2)
    	{
    		return String.valueOf(i);
    	}
    	else
    	{
    		return "0"+String.valueOf(i);
    	}
    }


	/**
	 * Gallery asks for any image through ACTION_GET_CONTENT. Camera proceeds only when some app
	 * handles image capture and storage access is granted. Without the grant, it asks for the
	 * permission unless a rationale should be shown, in which case nothing happens. A null
	 * photoFile, from a missing grant or a failed file creation, means the camera is not started.
	 */
	private void startDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder.setTitle("Upload Pictures Option");
		alertDialogBuilder
				.setMessage("How do you want to set your picture?")
				.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(
								Intent.ACTION_GET_CONTENT, null);
						intent.setType("image/*");
							System.out.println("image image image imageimage image image ");
						intent.putExtra("return-data", true);
						startActivityForResult(intent, GALLERY_PICTURE);

					}
				})
				.setNegativeButton("Camera",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent takePictureIntent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);

								if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
									File photoFile = null;
									try {
										if (ContextCompat.checkSelfPermission(getActivity(),
												Manifest.permission.WRITE_EXTERNAL_STORAGE)
												!= PackageManager.PERMISSION_GRANTED) {
											if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
													Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
												requestPermissions(
														new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
														REQUEST_WRITE_EXTERNAL_STORAGE);
											}
										} else {
											photoFile = createImageFile();
										}
									} catch (IOException ex) {
										Toast.makeText(getActivity(), "Unable to create image file", Toast.LENGTH_SHORT).show();
									}
									if (photoFile != null) {
										// The authority string must match a FileProvider declared
										// in the manifest, and the camera app writes the full-size
										// picture to this URI rather than returning it in the
										// result.
										Uri photoURI = FileProvider.getUriForFile(getActivity(),
												"obririo.securitas.apmsecgps",
												photoFile);
										takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
										startActivityForResult(takePictureIntent, CAMERA_REQUEST);
									}
								}

							}
						});
		alertDialogBuilder.show();
	}

	/**
	 * After a grant the chooser is shown again, so the user picks Camera a second time and
	 * createImageFile now runs.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startDialog();
		}
	}

	/**
	 * The image goes into the app's own Pictures directory on external storage, which is created
	 * if missing. createTempFile inserts random digits between the prefix and ".jpg", so repeated
	 * shots within one second still get distinct names.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}

		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Gallery results resolve the picked URI to a file path, rename it to EID_uid_timestamp.ext,
	 * label the pending button with the new name and store the path/name pair for locID. Camera
	 * results collect watermark text and start AddImageAttachment. Both branches depend on
	 * PhotuGrapgID still holding the button that opened the chooser.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

        waterMarkVAlue ="";
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_PICTURE) {
            if (getActivity().RESULT_OK == resultCode) {

                if (data != null) {

					Bitmap returnBitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;

					// The path comes from the DATA column of the picked content row. A null cursor
					// skips the renaming entirely, and the button text stays unchanged.
					Cursor imageCursor = getActivity().getContentResolver().query(data.getData(), null, null, null, null);

					if (imageCursor != null){
						imageCursor.moveToFirst();

						int columnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);

						//Now you get the actual path of the file which can be used for transfer
						String path = imageCursor.getString(columnIndex);
						System.out.println("SRC SRC "+path);

						File file =new File(path);
						// Everything after the last dot is taken as the extension. For
						// "IMG_1.jpeg" that is "jpeg". A name without a dot gives index 0, so the
						// whole name becomes the extension.
						String extension  = file.getName().substring(file.getName().lastIndexOf(".")+1,file.getName().length());
						System.out.println("FILE NAME FILE NAME :"+file.getName()+extension);
						HashMap<String, String> user = session.getUserDetails();
						// The timestamp uses the pattern yyyy-MM-ddHHmmss, with no separator
						// between the day and the hour.
						String fileName =  user.get("EID")+"_"+user.get("uid")+"_"+new SimpleDateFormat("yyyy-MM-ddHHmmss").format(new Date()).toString() + "."+extension;
						((Button)llForDilog.findViewById(Integer.parseInt(PhotuGrapgID))).setText(fileName);
						sqlLite.storeImageForMainForm(path,fileName,String.valueOf(locID));
						HMsignature.put(PhotuGrapgID, fileName);
						imageCursor.close();

					}else{
						new BitmapDrawable(getResources(), data.getData().getPath());

					}
                } else {
                    Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
                }
            } else if (getActivity().RESULT_CANCELED == resultCode) {
                // A cancelled pick is recorded with the literal "null" for that button.
                HMsignature.put(PhotuGrapgID, "null");
            }
        } else if (requestCode == CAMERA_REQUEST) {

			// getDroDownVlue returns a comma list of braced field names for this button. Each
			// entry longer than two characters loses its braces and is mapped to a field id
			// through getID. Direct dialog children with those ids add their text or their
			// selected spinner item. The text follows the dialog's child order, not the list
			// order, and is space-separated, such as "A B ".
			if (getActivity().RESULT_OK == resultCode) {

				String rowDataForFetch =sqlLite.getDroDownVlue(Integer.parseInt(PhotuGrapgID));
				if(rowDataForFetch.length()>2){
					String[] data1= rowDataForFetch.split(",");
					final ArrayList<String> filterData= new ArrayList<String>();
					for (int j = 0; j < data1.length; j++) {
						if(data1[j].length()>2){
							String id=sqlLite.getID(intent.getStringExtra("FormName"),data1[j].replace("{", "").replace("}", ""));
							filterData.add(id);
						}
					}
					for (int i2 = 0; i2 < llForDilog.getChildCount(); i2++) {
						for (int m = 0; m < filterData.size(); m++) {

							// Only children whose class is exactly EditText or Spinner contribute.
							// An AutoCompleteTextView with a matching id adds nothing.
							if(String.valueOf(llForDilog.getChildAt(i2).getId()).equalsIgnoreCase(filterData.get(m).toString()))
                            {
								// data for watermark
                                if(llForDilog.getChildAt(i2).getClass() == EditText.class)
                                {
                                    EditText tv = (EditText) llForDilog.getChildAt(i2);
                                    {
                                        waterMarkVAlue = waterMarkVAlue + tv.getText().toString() + " ";
                                    }
                                }
                                if(llForDilog.getChildAt(i2).getClass() == Spinner.class)
                                {
                                    Spinner tv = (Spinner) llForDilog.getChildAt(i2);
                                    {
                                        waterMarkVAlue = waterMarkVAlue + tv.getSelectedItem().toString() + " ";
                                    }
                                }
                            }
						}
					}
				}
				// The attachment task runs even when no linked fields were found, and in that case
				// the drawn text is empty.
				new AddImageAttachment().execute();
            } else if (resultCode == getActivity().RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }

	}

    /**
     * Decodes the photo at full size, copies it into a new bitmap and draws the text in red at
     * 50px. The text starts 150px from the left, with its baseline 100px above the bottom edge, so
     * a 4000px-tall photo gets a baseline at y=3900.
     */
    private Bitmap addWaterMarkImage(String src,String text) {
        //Return bitmap
        System.out.println("filePath " + src);
        System.out.println("watermark " + text);
        File imageFile = new File(src);
        BitmapFactory.Options options =new BitmapFactory.Options();
        Bitmap mBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(),options);
        Bitmap alteredBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
        Canvas canvas = new Canvas(alteredBitmap);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);
        canvas.drawText(text, 150, mBitmap.getHeight() - 100, paint);
        return  alteredBitmap;
    }


	/**
	 * Holds ",id," tokens for the required, visible fields of the open dialog, and is reset to the
	 * sentinel each time showActionForm runs.
	 */
	String mendetory="YESH";

	/**
	 * Makes two passes over the dialog's direct children. The first pass tracks the last label
	 * seen and collects the labels of required inputs left empty, or of spinners still at "SELECT"
	 * or "null". If none are missing, the second pass builds the payload. Otherwise it toasts the
	 * labels and returns "NO". A real payload is empty or starts with "|", so it cannot equal
	 * "NO".
	 */
	private String  getAllDataFromActionForm() {
		StringBuilder result=new StringBuilder();
		ArrayList<String> mendityToFiilMissArray=new ArrayList<>();
		String mendatoryMessage="";
		String label = "";
		// Class checks are exact, so subclasses such as AutoCompleteTextView fall through to the
		// empty branches and are never validated. The label kept for a missing field still carries
		// its "*".
		for (int i = 1; i < llForDilog.getChildCount(); i++) {
			if(llForDilog.getChildAt(i).getClass()==TextView.class){
				TextView views=(TextView)llForDilog.getChildAt(i);
				label=views.getText().toString();
			}
			else if(llForDilog.getChildAt(i).getClass()==EditText.class){


				if(!mendetory.equalsIgnoreCase("YESH")){
					String field=String.valueOf(((EditText)llForDilog.getChildAt(i)).getId());
					if(mendetory.contains(","+field+",")){
						if(((EditText)llForDilog.getChildAt(i)).getText().length()==0){
							mendityToFiilMissArray.add(label);
						}
					}
				}
			}


			else if(llForDilog.getChildAt(i).getClass()==Spinner.class){
				if(!mendetory.equalsIgnoreCase("YESH")){
					String field=String.valueOf(((Spinner)llForDilog.getChildAt(i)).getId());
					if(mendetory.contains(","+field+",")){
						if(((Spinner)llForDilog.getChildAt(i)).getSelectedItemPosition()==0 || ((Spinner)llForDilog.getChildAt(i)).getSelectedItem().toString().equals("null")){
							mendityToFiilMissArray.add(label);
						}
					}
				}
			}
			else if(llForDilog.getChildAt(i).getClass()==RadioGroup.class){
			}else if(llForDilog.getChildAt(i).getClass()==AutoCompleteTextView.class){
			}else{

			}
		}

		// Labels become "|label" without "*", and inputs become "::value" plus a newline. With
		// labels "Remark*" and "Status" holding "ok" and "APPROVED", the payload is
		// "|Remark::ok\n|Status::APPROVED\n". Hidden fields are included as well.
		if(mendityToFiilMissArray.size()==0){
			for (int i = 0; i < llForDilog.getChildCount(); i++) {
				if(llForDilog.getChildAt(i).getClass()==TextView.class){
					TextView views=(TextView)llForDilog.getChildAt(i);
					result.append("|"+views.getText().toString().replace("*", ""));
				}
				else if(llForDilog.getChildAt(i).getClass()==EditText.class){

					EditText views=(EditText)llForDilog.getChildAt(i);
					result.append("::"+views.getText().toString()+"\n");
				}
				else if(llForDilog.getChildAt(i).getClass()==Spinner.class){
					Spinner view=(Spinner)llForDilog.getChildAt(i);
					result.append("::"+view.getSelectedItem().toString()+"\n");
				}
				else if(llForDilog.getChildAt(i).getClass()==Button.class){
					// Every Button, including OK and Cancel, is checked with getControlFieldType,
					// and only ids reported as "File Uploader" contribute their current text.
					if(sqlLite.getControlFieldType(((Button) llForDilog.getChildAt(i)).getId()).equalsIgnoreCase("File Uploader")){
						Button view=(Button)llForDilog.getChildAt(i);
						result.append("::"+view.getText().toString()+"\n");
					}
				}
				else if(flage){
					System.out.println("Other");
				}
			}	System.out.println("Result "+result);
			return result.toString();
		}
		else{
			// Each missing label is followed by a comma, so the toast reads for example "Please
			// fill mandatory fields Remark*,".
			for (int i = 0; i < mendityToFiilMissArray.size(); i++) {
				mendatoryMessage=mendatoryMessage+mendityToFiilMissArray.get(i).toString()+",";
			}
			Toast.makeText(getActivity(), "Please fill mandatory fields "+mendatoryMessage, Toast.LENGTH_SHORT).show();
			return "NO";
		}

	}
	/**
	 * Always returns black text, and fieldType is only printed.
	 */
	public View createTextViewResult(final String string ,String fieldType){
    	System.out.println("fieldType"+fieldType);
    	

    		TextView tv=new TextView(getActivity());
    		tv.setText("  " + string);
    		tv.setTextColor(Color.BLACK);
    		tv.setGravity(115);
    		return tv;
	}

	/**
	 * Watermarks the camera photo in place while a non-cancellable progress dialog is shown. It
	 * records the new name for the pending button and then shows that name on the button.
	 */
	class AddImageAttachment extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog dialog;
		String name;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Saving your attachment..");
			dialog.setCancelable(false);

			dialog.show();
		}

		protected Void doInBackground(Void... parms) {

            // write watermark to photo
            OutputStream os = null;
             // The stored name is EID_uid_millis.jpg. It is independent of the temp file's own
             // name, which stays on disk with the watermarked content.
             name = user.get("EID") + "_" + user.get("uid") + "_" + System.currentTimeMillis() + ".jpg";
            File imageFile = new File(mCurrentPhotoPath);
            try {

                Bitmap bmp = addWaterMarkImage(mCurrentPhotoPath,waterMarkVAlue);


                Bitmap tempBitmap = Bitmap.createBitmap(bmp);
                imageFile.createNewFile();
                os = new FileOutputStream(imageFile);

                // The watermarked bitmap replaces the original file's content, and the JPEG
                // quality comes from AppSettingUrl.compressionPer.
                tempBitmap.compress(Bitmap.CompressFormat.JPEG, AppSettingUrl.compressionPer, os);
                os.close();
            }
            catch  ( IOException e) {
                e.printStackTrace();

            }
            finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

			// The name is recorded and stored even when writing the file failed, because the
			// IOException is only printed.
			HMsignature.put(PhotuGrapgID, user.get("EID") + "/" + name);
			sqlLite.storeImageForMainForm(mCurrentPhotoPath,name,String.valueOf(locID));

			return null;
		}

		/**
		 * Runs on the UI thread, so it can relabel the dialog button whose id equals the pending
		 * uploader id. The new label is the name prefixed with a fixed path segment.
		 */
		protected void onPostExecute(Void submit) {

			dialog.dismiss();

			super.onPostExecute(submit);
			for (int i = 1; i < llForDilog.getChildCount(); i++) {
				if(String.valueOf(llForDilog.getChildAt(i).getId()).equalsIgnoreCase(PhotuGrapgID))
				{
					Button view=(Button) llForDilog.getChildAt(i);
					view.setText("66/" + name);
				}
			}
		}
	}

    /**
     * Sends one action to the approval service and interprets the XML reply. A new task is needed
     * per submission, since an AsyncTask runs once and the HTTP client is shut down afterwards.
     */
    private class SendDocumentApproval extends AsyncTask<Void, Void, Void>
    {
        private ProgressDialog ProgressDialog;
        HttpResponse response = null;
        Document docResponse = null;
        HttpClient httpclient = new DefaultHttpClient();
        int con;
        HttpPost httppost ;
        List<String> nameValuePairs;
        String DocType;
        String Data;
        String actionType;

        /**
         * docAction is accepted but not stored. The ACTIONTYPE sent is DatabaseClass.actionNameDb
         * as it stands when the task is constructed.
         */
        public SendDocumentApproval(String nameFormType, String resulrData, String docAction)
        {
            DocType = nameFormType;
            Data = resulrData;
            actionType = DatabaseClass.actionNameDb;
        }

        protected void onPreExecute()
        {
            ProgressDialog = new ProgressDialog(getActivity());
            ProgressDialog.setMessage("Wait...");
            ProgressDialog.setCancelable(false);
            ProgressDialog.show();
            nameValuePairs = new ArrayList<>(1);
            super.onPreExecute();
        }

        /**
         * Connectivity is sampled before the request, and onPostExecute uses it only to choose the
         * failure message. Any network or encoding exception is printed, and response stays null.
         */
        protected Void doInBackground(Void... params)
        {
            con = NetworkUtil.getConnectivityStatus(context);

            httppost = new HttpPost("https://approvals.example/ApprovalService.svc/DocumentApproval");
            try {
                // The body is a "~"-separated list of NAME$$value parts. DATA starts with
                // "DOCID::" plus locID, directly followed by the serialised form, so locID "42"
                // and "|Remark::ok\n" give "DOCID::42|Remark::ok\n".
                StringEntity entity =new StringEntity("KEY$$"+apiKey+"~DOCTYPE$$"+DocType+"~ACTIONTYPE$$"+actionType+"~DATA$$"+
						"DOCID::"+locID+Data+"~EID$$66");
                httppost.setEntity(entity);
                System.out.println("$$$$$$$ KEY$$YOUR_API_KEY~DOCTYPE$$"+DocType+"~ACTIONTYPE$$"+actionType+"~DATA$$"+
						"DOCID::"+locID+Data);

                response = httpclient.execute(httppost);
                System.out.println("RESPONCE Background   ** "+response.getStatusLine().getStatusCode());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses the response as XML with the entity resolver from HttpFormDefinitionData, which
         * is applied before parsing. Parse errors are printed and leave docResponse null.
         */
        protected void onPostExecute(Void unused)
        {
            ProgressDialog.dismiss();
            if (response != null)
            {
                InputStream ips = null;
                try {
                    ips  = response.getEntity().getContent();
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db;
                    db = dbf.newDocumentBuilder();
                    db.setEntityResolver(HttpFormDefinitionData.NO_EXTERNAL_ENTITIES);
                    docResponse = db.parse(ips);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } finally {
                    if (ips != null) {
                        try {
                            ips.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            httpclient.getConnectionManager().shutdown();
            // The text of the first <string> element is shown to the user. If it matches one of
            // the three success messages, ignoring case, the document's local data for this user
            // is deleted. Whenever a <string> element is present, the host activity is finished.
            if(docResponse != null && docResponse.getElementsByTagName("string").getLength() > 0)
            {
                NodeList list = docResponse.getElementsByTagName("string");
                Toast.makeText(getActivity(), list.item(0).getTextContent().toString(), Toast.LENGTH_SHORT).show();
                System.out.println("RESPONSE"+list.item(0).getTextContent().toString());

                if(
                        (list.item(0).getTextContent().toString().equalsIgnoreCase("Document has been approved successfully.")) ||
                         list.item(0).getTextContent().toString().equalsIgnoreCase("Document has been rejected successfully.") ||
                        list.item(0).getTextContent().toString().equalsIgnoreCase("Document has been reconsidered successfully.")) {

                    String uid = user.get("uid");
                    sqlLite.deleteAllDataForDocumentApproval(locID,uid);
                }

                getActivity().finish();

            }
            else if(con == 0)
            {
                // With no usable reply, a connectivity status of 0 gives the internet message and
                // any other status gives a generic one. The activity stays open, so the user can
                // retry.
                Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(getActivity(), "NULL NULL NULL NULL", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(unused);
        }

    }

    /**
     * Loads the document screen while a non-cancellable progress dialog is shown. doInBackground
     * only calls onResume1, and onPostExecute dismisses the dialog, ignoring any exception from
     * doing so.
     */
    class background extends AsyncTask<Void, Void, Void>
    {

       ProgressDialog progressDialog;

       @Override
       protected void onPreExecute() {
           super.onPreExecute();
           progressDialog = new ProgressDialog(getActivity());
           progressDialog.setMessage("loading");
           progressDialog.setCancelable(false);
           progressDialog.show();
       }

       protected Void doInBackground(Void... parms) {
        	onResume1();
    	   
        return null;
       }


       protected void onPostExecute(Void submit) {
           try {
            progressDialog.dismiss();
           } catch (Exception e) {
           }
           super.onPostExecute(submit);
           
       }

     }
}
