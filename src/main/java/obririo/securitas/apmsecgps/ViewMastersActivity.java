/*
 * Lists the saved records of one master table, filters that list as the user types, and opens
 * other screens to add, edit or view a record. The Intent extras "caption" and "FormName" pick the
 * table and the form. onCreate loads the rows once into mastersItemList, which backs the list
 * adapter, and keeps an unfiltered copy in searchtempList. The search and close listeners rebuild
 * mastersItemList from that copy. calculateValue scans the label and field views in ll and turns
 * each stored formula into numbers. It then evaluates each formula with exp4j and writes the
 * rounded results back into the target fields.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.database.DatabaseClass;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ViewMastersActivity extends Activity {
	Intent intent;
	
	boolean checkSearchtext=false;
	/**
	 * ll holds the label and field views that calculateValue scans in child order.
	 */
	LinearLayout ll,invForm,topheader;
	ListView masterList;

	SearchView searchView; 
	/**
	 * Unfiltered copy of the loaded rows: every search filters from it and closing the search
	 * restores from it, and nothing changes it after onCreate.
	 */
	ArrayList<String> searchtempList;
	ArrayList<FormData> formDatas;
	ImageButton addMaster,addMaster1;
	/**
	 * Backing list of the adapter built in onCreate; the adapter's clear() and addAll() change
	 * this same list, so item clicks index into whatever rows are currently shown.
	 */
	ArrayList<String> mastersItemList ;
	String masterType;
	DatabaseClass sqlite;
	/**
	 * Row count taken once in onCreate, used as the loop bound over searchtempList.
	 */
	int itemCount;
	String mendetory="YESH";
	AutoCompleteTextView item;
	String[]itemArray,supDistArray;
	TextView txt1,txt2,txt3;
	int locid=1;
	String[] fieldMapping;
	AutoCompleteTextView supdis;
	boolean tansection=false;
	TextView qty;
	Button searchQty;
	
	String MAKE_LOCID="mentenlocitd";
    ArrayList<String> dropDownListID=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_masters);
		intent=getIntent();
		sqlite=new DatabaseClass(getApplicationContext());
		mastersItemList=new ArrayList<String>();
		masterType = intent.getStringExtra("caption");
		 ll=new LinearLayout(this);
		 ll.setPadding(5, 2, 5, 2);
		 ll.setOrientation(LinearLayout.VERTICAL);		
		 addMaster=(ImageButton)findViewById(R.id.addmaster);
		masterList=(ListView)findViewById(R.id.masterlist);
		searchView=(SearchView)findViewById(R.id.searchmaster);
		searchView.setQueryHint("Type name for searching in the list.");
		
		// The unique keys come back as one comma-separated string, and its number of parts decides
		// what is passed to getmasterItemslist.
		String uniquekes=sqlite.getUniquekeys(getIntent().getStringExtra("caption"));
		String[] keyArray=uniquekes.split(",");
		// An empty string splits into one empty part, so the equals check sends it to the last
		// branch with the default fld1; two keys pass the whole string, three keys load nothing
		// and leave the list empty, and four or more also fall back to fld1.
		if(keyArray.length==1 && !uniquekes.equals("")){
			mastersItemList=sqlite.getmasterItemslist(masterType,keyArray[0],keyArray.length);
		}else if(keyArray.length==2){
			mastersItemList=sqlite.getmasterItemslist(masterType,uniquekes,keyArray.length);
		}else if(keyArray.length==3){
			
		}else{
			mastersItemList=sqlite.getmasterItemslist(masterType,"fld1",keyArray.length);
		}
		
		itemCount=mastersItemList.size();
		searchtempList=new ArrayList<String>(mastersItemList);
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.custommasterlist_item,mastersItemList);
		masterList.setAdapter(arrayAdapter);
		
		addMaster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent addmasters= new Intent(getApplicationContext(),DisplayFrom.class);
				addmasters.putExtra("FormName", intent.getStringExtra("FormName"));
				addmasters.putExtra("caption", masterType);
				startActivity(addmasters);
				
			}
		});
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return true;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// An empty query changes nothing here, so the list keeps the last filtered rows
				// until the search view is closed.
				if(newText.length()!=0){
					// Both clears empty the same shared list, since the adapter wraps
					// mastersItemList.
					mastersItemList.clear();
					arrayAdapter.clear();
					int qlen = newText.length();
					
					for(int i=0;i<itemCount;i++){
						
						// Spaces are stripped from the row before matching, so the query "ab"
						// finds "A B C", and a query that contains a space never matches.
						String word=searchtempList.get(i).replace(" ", "");
						// Rows that are shorter than the query once spaces are stripped are
						// skipped without a match test.
						if(qlen <= word.length()){
							if(qlen == 0){
								checkSearchtext=false;
							}else{
								checkSearchtext=true;
							}
							// typed text is matched as plain text, not as a regex
							if(Pattern.compile(newText, Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(word).find() ){
								// The row is listed with its original text, spaces included.
								mastersItemList.add(searchtempList.get(i));
							}
						}
					}
				arrayAdapter.notifyDataSetChanged();
				}
				return true;
			}
		});
		
		searchView.setOnCloseListener(new SearchView.OnCloseListener() {

			@Override
			public boolean onClose() {

				// Refills the shared list from the full copy, so all rows come back in their
				// loaded order.
				mastersItemList.clear();
				arrayAdapter.addAll(searchtempList);
				arrayAdapter.notifyDataSetChanged();
				return true;
			}
		});
		
		masterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				Intent editMasters=new Intent(getApplicationContext(),MasterEditActivity.class);
				editMasters.putExtra("FormName", intent.getStringExtra("FormName"));
				// position indexes the filtered list that the adapter shows, so the name belongs
				// to the tapped row.
				editMasters.putExtra("itemname", mastersItemList.get(position).toString());
				startActivity(editMasters);
			}
		  });
		masterList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Intent viewMaster=new Intent(getApplicationContext(),MasterViewActivity.class);
				viewMaster.putExtra("FormName", intent.getStringExtra("FormName"));
				viewMaster.putExtra("itemname", mastersItemList.get(position));
				startActivity(viewMaster);
				// Returning true consumes the long press, so no normal click follows it.
				return true;
			}
		  });
						
		}
/**
 * Builds one input view for a field: a "Drop Down" field gets a suggestion box filled from the
 * database, and any other field gets a read-only single-line EditText. id must be an integer
 * string, or Integer.parseInt throws NumberFormatException.
 */
private View makeView(String bezeichnung, String id,
		String Dropdown, String hidden, String value) {
	if (Dropdown.equals("Drop Down")) {

		AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(this);
		autoCompleteTextView.setId(Integer.parseInt(id));
		Typeface font = Typeface.createFromAsset(getAssets(), "33535gillsansmt.ttf");
		autoCompleteTextView.setTypeface(font);
		autoCompleteTextView.setTextColor(getResources().getColor(R.color.black));
		autoCompleteTextView.setTypeface(font, Typeface.NORMAL);
		autoCompleteTextView.setHint("Please type minimum  3 character for filtering");
		autoCompleteTextView.setHintTextColor(getResources().getColor(R.color.black));
	
		
		 // bezeichnung needs at least three parts separated by "-", and parts 1 and 2 are passed
		 // on, so "x-a-b" passes "a" and "b". Fewer parts throw ArrayIndexOutOfBoundsException.
		 ArrayList<String> namelist =  sqlite.getItemsList((bezeichnung.split("-"))[1],(bezeichnung.split("-"))[2]);
			 
			 itemArray=new String[namelist.size()];
			
			for(int i=0;i<namelist.size();i++){
				itemArray[i]=namelist.get(i);
			}
			// With a threshold of 1, suggestions appear after the first typed character.
			autoCompleteTextView.setThreshold(1);
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.select_dialog_item,itemArray);
			autoCompleteTextView.setAdapter(adapter);
			
			return autoCompleteTextView;
	}else{
		
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		EditText editText = new EditText(this);
		editText.setId(Integer.parseInt(id));
		// A hidden flag of "1" takes the field out of the layout, but it keeps its id and value.
		if(hidden.equals("1")){
			editText.setVisibility(View.GONE);
		}
		editText.setText(value);
		editText.setLayoutParams(layoutParams);
		// Disabled, so the value is shown but cannot be typed into.
		editText.setEnabled(false);
		editText.setSingleLine(true);
		editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);	
		return editText;
		
	}

}

	/**
	 * Builds the label shown before a field; a mendetory flag of "1" appends "*", which
	 * calculateValue strips again before it matches labels against formulas.
	 */
	private View createNewTextView(String text,String hiden,String mendetory) {
		final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		textView.setPadding(0, 25, 0, 0);
		textView.setLayoutParams(lparams);
		if(mendetory.equals("1"))
			textView.setText(text + "*");
		else
			textView.setText(text);
		if(hiden.equals("1")){
			textView.setVisibility(View.GONE);
		}
		Typeface font = Typeface.createFromAsset( getAssets(), "33535gillsansmt.ttf" );
		textView.setTypeface(null, Typeface.BOLD);
		textView.setTypeface(font);
		textView.setTextColor(getResources().getColor(R.color.labelColor));
		textView.setTextSize(20);
		return textView;
	}
	
	
	/**
	 * Worked example, assuming getID gives 10 for Qty and 11 for Rate: "(12)={Qty}*{Rate}" becomes
	 * "(12)=(10)*(11)". With field 10 holding "3" and field 11 holding ".5", it becomes
	 * "(12)=3*0.5" and evaluates to 1.5. Field 12 is then set to "2".
	 */
	public void calculateValue(){
	
		ArrayList<String> mainFormMaths=new ArrayList<String>();
		mainFormMaths=sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
		// An empty formula list has nothing to evaluate.
		if(mainFormMaths.size()==0){
			return;
		}
		
		System.out.println("FORMULA SIZE "+mainFormMaths.size());
		for(int ca=0;ca<mainFormMaths.size();ca++){
			System.out.println(ca+" "+mainFormMaths.get(ca));
		}
		for(int i=0;i<ll.getChildCount();i++){
			// getClass() is compared exactly, so EditText and AutoCompleteTextView children never
			// take this branch even though they extend TextView. AutoCompleteTextView matches the
			// EditText branch below either.
			if(ll.getChildAt(i).getClass()==TextView.class){		
				
				String vari=((TextView)ll.getChildAt(i)).getText().toString().replace("*", "");
				for(int j=0;j<mainFormMaths.size();j++){
					// The presence test ignores case but the replacement does not, so "{qty}"
					// stays in place for the label "Qty". Labels shorter than two characters are
					// never substituted.
					if(mainFormMaths.get(j).toString().toLowerCase().contains(vari.toLowerCase())){
				if(vari.length() >=2){
					mainFormMaths.set(j,mainFormMaths.get(j).toString().replace("{"+vari+"}", "("+sqlite.getID(intent.getStringExtra("FormName"), vari)+")"));
					}}
				}
				
			}else if(ll.getChildAt(i).getClass()==EditText.class){
				int viewID= ((EditText)ll.getChildAt(i)).getId();
			
					for(int j=0;j<mainFormMaths.size();j++){
						// contains() tests a plain substring, so id 1 also matches a formula
						// holding "(12)"; the replace below targets the exact "(1)" token and
						// leaves that formula's text as it was.
						if(mainFormMaths.get(j).toString().contains(String.valueOf(viewID))){
							
							// Only the right side is substituted, so the target id on the left
							// stays as the marker for the write-back loop.
							String[] taken=mainFormMaths.get(j).toString().split("=");
							if(taken.length > 1){
							 if(((EditText)ll.getChildAt(i)).getText().toString().length() >0){
							// A value starting with "." gets a leading zero, so ".5" becomes
							// "0.5"; isNumeric turns any value with characters other than digits
							// and dots into "0".
							if(((EditText)ll.getChildAt(i)).getText().toString().substring(0, 1).equals(".")){
									taken[1]=taken[1].replace("("+viewID+")",isNumeric("0"+((EditText)ll.getChildAt(i)).getText().toString()));
								}else{
								taken[1]=taken[1].replace("("+viewID+")",isNumeric(((EditText)ll.getChildAt(i)).getText().toString()));
									}
								
								taken[1] =taken[1].replace("("+viewID+")",isNumeric(((EditText)ll.getChildAt(i)).getText().toString()));
							 }else{
								 // An empty field counts as zero.
								 taken[1] =taken[1].replace("("+viewID+")","0");
							 }
							mainFormMaths.set(j, taken[0]+"="+taken[1]);
							}
						}
					}
			}
		}
		
		System.out.println("FINAL FORMULA "+mainFormMaths.size());
		for(int j=0;j<mainFormMaths.size();j++){
			System.out.println("********"+j+"..."+mainFormMaths.get(j).toString());
		}
		
		
	for(int k=0;k<mainFormMaths.size();k++){
		String[] cal=mainFormMaths.get(k).toString().split("=");
		if(cal.length > 1){
			// If the expression cannot be parsed, the formula is skipped and its target is left
			// unchanged. An arithmetic error still makes the formula "lhs=0.0".
			double result=0;
			try {
				System.out.println("cal[1] cal[1] cal[1] "+cal[1]);
				 // Commas are removed before parsing, so "1,000" in a formula is read as 1000.
				 Calculable expressionObject = new ExpressionBuilder(cal[1].replace(",", "")).build(); 
				 result = expressionObject.calculate(); 
				System.out.println("CALCULATON ANS: "+k+"...."+result);
				 } catch (UnknownFunctionException e) { 
					 e.printStackTrace();
					 continue;
				} catch (UnparsableExpressionException e) {
				e.printStackTrace();
				continue;
				 } 
				 catch (ArithmeticException e) {
				}
			
			mainFormMaths.set(k, cal[0]+"="+result);
		}
	}
	
	for(int i=0;i<ll.getChildCount();i++){
		if(ll.getChildAt(i).getClass()==EditText.class){
			int viewID= ((EditText)ll.getChildAt(i)).getId();
			for(int j=0;j<mainFormMaths.size();j++){
				if(mainFormMaths.get(j).toString().split("=").length > 1){
			// The left side must equal the field id once brackets and spaces are removed, so
			// "(12)" matches field 12.
			if(mainFormMaths.get(j).toString().split("=")[0].replace("(","").replace(")", "").trim().equals(String.valueOf(viewID))){
				      System.out.println("ID ID ID iD "+viewID);
				      try{
				    	 double det=0;
				      int decpoint=mainFormMaths.get(j).toString().split("=")[1].lastIndexOf('.');
				      System.out.println("null int in t int "+mainFormMaths.get(j).toString().split("=")[1]);
				      // A right side that is not a number, such as a formula left unevaluated,
				      // throws here and is caught, so that field keeps its value; otherwise
				      // Math.round rounds half up, so 1.5 shows as 2.
				      det=Double.parseDouble(mainFormMaths.get(j).toString().split("=")[1]);
						((EditText)ll.getChildAt(i)).setText(String.valueOf(Math.round(det)));
				      }catch(Exception e){
				    	  e.printStackTrace();
				      }
					}
						
			}
		}
	}
}
	}
	  /**
	   * Returns str unchanged when it holds only digits and dots, else "0": "12.5" stays, "12a"
	   * and "-3" give "0", and "" stays empty. Several dots still pass, so "1.2.3" reaches the
	   * parser and that formula is skipped.
	   */
	  public static String isNumeric(String str)
	  {
	     String replStr=str.replaceAll("[^.0-9]",""); 
	     if(str.length()==replStr.length()){ 
	    	 return str;
	     }else{
	    	 return "0";
	     }
	  }
	/* Method to set contents of a Message 	 */
	public void ShowMessage(String message) {
			// The message goes into the view with id okButton in a dialog with no title and a
			// transparent window background, and msgbutton closes the dialog.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.messagedilogbox);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			TextView okbutton = (TextView) dialog.findViewById(R.id.okButton);
			okbutton.setText(message);
			Button  btn = (Button)dialog.findViewById(R.id.msgbutton);
			
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	
}
