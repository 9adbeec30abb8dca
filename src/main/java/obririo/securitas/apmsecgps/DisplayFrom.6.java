package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A form screen whose input controls are children of ll. Its rules name those controls by their
 * numeric view ids inside condition text.
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {

	LinearLayout ll;
	
	/**
	 * Each entry carries a condition, a when-to-run tag and an error message. validateRules reads
	 * all three.
	 */
	ArrayList<RulesData> rules;

	// Evaluates every SUBMIT rule against the current values of the form controls.
	// Each group closed by ')' is replaced by {true}/{false} and the resulting expression
	// is handed to parseBooleanString; a failing rule shows its error message.
	public boolean validateRules()
	{
		boolean valid  = true;
		
		// rules must be set before this is called. An empty list leaves valid at true.
		for(int k =0;k<rules.size();k++)
		{
			
			// Only rules whose when-to-run is exactly "SUBMIT" are checked here, and the
			// comparison is case-sensitive.
			if(rules.get(k).getWhentoRun().equals("SUBMIT"))
			{
				String query = rules.get(k).getCondition();
				// Condition text stores double quotes as '#'. After this the comparison values
				// keep their quotes, so ==#Yes# becomes =="Yes".
				String strNew = query.replace('#', '"');
				// Newlines are removed before splitting. A trailing newline after the last ')'
				// would otherwise form a last group that trims to empty and fails the charAt calls
				// below.
				String actualCondition = new String(strNew.replace("\n", ""));
			    // Splitting on ')' drops trailing empty strings, so "(a==1)&&(b==2)" gives
			    // ["(a==1", "&&(b==2"]. Each group but the last keeps its opening '(', and the
			    // last group starts with the operator that joins it.
			    String[] actualConditionVal = actualCondition.split("\\)");
			
			    // This is set once per rule and never reset per group or part, so a value carries
			    // over until another control matches.
			    String controlValue = "";
			    for(int i = 0;i< actualConditionVal.length;i++)
			    {
			    	
			    	if(i != actualConditionVal.length -1)
			    	{
			    	
				    	// This stays false when the group contains none of "==", "!=" or ">", so
				    	// such a group becomes {false}.
				    	boolean result = false;
				    	if(actualConditionVal[i].contains("&&"))
				    	{
				    		String[]parts  = actualConditionVal[i].split("&&");
				    		boolean tempRes = false;
				    		for(int s = 0;s<parts.length;s++)
				    		{
				    			tempRes = false;
				    			// The scan starts at 1, so child 0 of ll is never read or
				    			// compared.
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				// Matching is by substring: a part matches any child whose
				    				// numeric view id appears anywhere in its text. When several
				    				// children match, the last one in child order wins.
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					// getClass() == tests the exact class.
				    					// AutoCompleteTextView is a subclass of EditText but fails
				    					// this test, so it needs its own check below.
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						// Spinner.getSelectedItem() returns null when nothing
				    						// is selected, so every Spinner a rule names must have
				    						// a selection by submit time.
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					
				    					if(ll.getChildAt(l).getClass() == AutoCompleteTextView.class)
				    					{
				    						controlValue = ((AutoCompleteTextView)ll.getChildAt(l)).getText().toString();
				    					}
				    					// Applied after the control is read, so getDay receives
				    					// the raw field or selection text.
				    					if(parts[s].contains("DAY"))
				    					{
				    						controlValue = getDay(controlValue);
				    					}
				    					
				    				}
				    				// The comparison runs once per part, when the scan reaches the
				    				// last child. It uses whichever matching control was read
				    				// last. A part that names no control compares the value left
				    				// from earlier parts or groups.
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal = parts[s].trim().split("==")[1];
				    						// "==" tests whether the stored value contains the
				    						// field text, not whether they are equal. "Yes" with
				    						// its quotes contains Yes. An empty field is contained
				    						// in every string, so it makes "==" true and "!="
				    						// false.
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("!=")) 				
				    					{
				    						String condnVal = parts[s].trim().split("!=")[1];
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    						else
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    					}
				    					if(parts[s].contains(">"))
				    					{
				    						// The bound is passed to Integer.valueOf untrimmed, so
				    						// it must follow '>' with no space.
				    						String condnVal = parts[s].trim().split(">")[1];
				    						// An empty field is read as 0 here. Any other
				    						// non-numeric text throws NumberFormatException.
				    						int val = controlValue.equals("") ? 0: Integer.valueOf(controlValue);
				    						if(val  > Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		// String.replace swaps every occurrence of the group text. The
				    		// replaced text includes the group's '(' so only its ')' is left in
				    		// the expression.
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else if(actualConditionVal[i].contains("||"))
				    	{
				    		String[]parts  = actualConditionVal[i].split("\\|\\|");
				    		boolean tempRes = false;
				    		for(int s = 0;s<parts.length;s++)
				    		{
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					if(parts[s].contains("DAY"))
				    					{
				    						controlValue = getDay(controlValue);
				    					}
				    					
				    				}
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal = parts[s].trim().split("==")[1];
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("!=")) 				
				    					{
				    						String condnVal = parts[s].trim().split("!=")[1];
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    						else
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else if(actualConditionVal[i].contains("DATERANGE"))
				    	{
				    		// Only EditText contents are collected as dates, in the order the
				    		// parts are scanned. A Spinner value goes to controlValue and takes no
				    		// part in the date comparison.
				    		ArrayList<String> listDates  = new ArrayList<String>();
				    		String[]parts  = actualConditionVal[i].split(",");
				    		
				    		boolean tempRes = false;
				    		
				    		for(int s = 0;s<parts.length;s++)
				    		{
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					
				    				}
				    				// This appends today's date in the same dd/MM/yy form and
				    				// stops the child scan. The comparison at the last child
				    				// therefore never runs for the part that names GETCURDATE.
				    				if(parts[s].contains("GETCURDATE"))
				    				{
				    					 Calendar c = Calendar.getInstance();
								        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
								        String formattedDate = df.format(c.getTime());
								        listDates.add(formattedDate);
								        break;
				    				}
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					
				    					if(parts[s].contains(">="))
				    					{
				    						String condnVal  = parts[s].trim().split(">=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						// SimpleDateFormat is lenient by default, so 31/02/24
				    						// parses as 02/03/24 rather than failing. "yy" places
				    						// the two digits in a century window around the
				    						// current date.
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							// date1 is the first collected date and date2 the
				    							// second. Both must be collected before the part
				    							// holding the operator is scanned. With fewer than
				    							// two, get(1) throws IndexOutOfBoundsException,
				    							// which this catch does not handle.
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    long difference = date1.getTime() - date2.getTime();
				    						    // The result is whole days, truncated toward zero.
				    						    // 10/03/24 minus 01/03/24 is 777,600,000 ms, which
				    						    // is 9 days. When date1 is the earlier date the
				    						    // count is negative.
				    						    days = (difference/(1000*60*60*24));
				    						} catch (ParseException e) {
				    							// On a ParseException days stays 0, so an unreadable
				    							// date compares as zero days.
				    							e.printStackTrace();
				    						}
				    					
				    						if(days >= Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("<="))
				    					{
				    						String condnVal  = parts[s].trim().split("<=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    long difference = date1.getTime() - date2.getTime();
				    						    days = (difference/(1000*60*60*24));
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days <= Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal  = parts[s].trim().split("==")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    long difference = date1.getTime() - date2.getTime();
				    						    days = (difference/(1000*60*60*24));
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days == Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else if(actualConditionVal[i].contains("MONTHDIFF"))
				    	{
				    		ArrayList<String> listDates  = new ArrayList<String>();
				    		String[]parts  = actualConditionVal[i].split(",");
				    		
				    		boolean tempRes = false;
				    		
				    		for(int s = 0;s<parts.length;s++)
				    		{
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					
				    				}
				    				if(parts[s].contains("GETCURDATE"))
				    				{
				    					 Calendar c = Calendar.getInstance();
								        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
								        String formattedDate = df.format(c.getTime());
								        listDates.add(formattedDate);
								        break;
				    				}
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					
				    					if(parts[s].contains(">="))
				    					{
				    						String condnVal  = parts[s].trim().split(">=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    
				    						    Calendar c1 = Calendar.getInstance();
				    						    c1.setTime(date1);
				    						    Calendar c2 = Calendar.getInstance();
				    						    c2.setTime(date2);
				    						    // This counts calendar months and ignores the day:
				    						    // date1 31/01/24 and date2 01/03/24 give 2. The sign
				    						    // is date2 minus date1, the reverse of the day count
				    						    // in DATERANGE. Calendar.MONTH is zero-based, but
				    						    // only the difference is used.
				    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
				    						    // Whole years add 12 each, so 15/11/23 to 15/02/24
				    						    // gives (1 - 10) + 1 * 12 = 3.
				    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    					
				    						if(days >= Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("<="))
				    					{
				    						String condnVal  = parts[s].trim().split("<=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    
				    						    Calendar c1 = Calendar.getInstance();
				    						    c1.setTime(date1);
				    						    Calendar c2 = Calendar.getInstance();
				    						    c2.setTime(date2);
				    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
				    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days <= Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal  = parts[s].trim().split("==")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    
				    						    Calendar c1 = Calendar.getInstance();
				    						    c1.setTime(date1);
				    						    Calendar c2 = Calendar.getInstance();
				    						    c2.setTime(date2);
				    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
				    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days == Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else 
				    	{
							
							for(int l = 1;l< ll.getChildCount();l++)
							{
								if(actualConditionVal[i].contains(String.valueOf(ll.getChildAt(l).getId())))
								{
									if(ll.getChildAt(l).getClass() == EditText.class)
									{
										controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
									}
									if(ll.getChildAt(l).getClass() == Spinner.class)
									{
										controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
									}
									
								}
								if(l == ll.getChildCount() - 1)
								{
									if(actualConditionVal[i].contains("=="))
									{
										String condnVal = actualConditionVal[i].trim().split("==")[1];
										if(condnVal.contains(controlValue))
										{
											System.out.println("True");
											result = true;
										}
										else
										{
											System.out.println("false");
											result = false;
										}
									}
									if(actualConditionVal[i].contains("!=")) 				
									{
										String condnVal = actualConditionVal[i].trim().split("!=")[1];
										if(condnVal.contains(controlValue))
										{
											System.out.println("false");
											result = false;
										}
										else
										{
											System.out.println("True");
											result = true;
										}
									}
									if(actualConditionVal[i].contains(">"))
				    				{
				    						String condnVal = actualConditionVal[i].trim().split(">")[1];
				    						if(Integer.valueOf(controlValue)  > Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							result = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							result = false;
				    						}
				    				}
									
									
								}
							}
						}
			    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(result) + "}");
			    	}
			    	// This runs in the same iteration after the branch above is skipped, so the
			    	// last group is evaluated exactly once.
			    	if(i == actualConditionVal.length - 1)
			    	{
			    		
			    		// the last group may start with the operator that joins it to the previous one
			    		String copy = actualConditionVal[i].trim().charAt(0) +""+ actualConditionVal[i].trim().charAt(1);
			    		// String.replace(char, char) blanks every '&' or every '|' in the group,
			    		// not only the leading pair, so "&&(b==2" becomes "  (b==2".
			    		String updated = copy.toString().equals("||") ? actualConditionVal[i].replace(actualConditionVal[i].trim().charAt(0), ' ').replace(actualConditionVal[i].trim().charAt(1), ' '):copy.toString().equals("&&") ? actualConditionVal[i].replace(actualConditionVal[i].trim().charAt(0), ' ').replace(actualConditionVal[i].trim().charAt(1), ' ') : actualConditionVal[i];
							
							System.out.println(copy);
					    	if(updated.trim().contains("&&"))
					    	{
					    		String[]parts  = updated.split("&&");
					    		boolean tempRes = false;
					    		for(int s = 0;s<parts.length;s++)
					    		{
					    			tempRes = false;
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					
					    					
					    					if(parts[s].contains("DAY"))
					    					{
					    						controlValue = getDay(controlValue);
					    					}
					    					
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal = parts[s].trim().split("==")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("!=")) 				
					    					{
					    						String condnVal = parts[s].trim().split("!=")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    						else
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		// Only the group body, without its operator, is replaced, so the
					    		// operator stays between the tokens. The example becomes
					    		// "{true})&&{false})" at this point.
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(tempRes) + "}");
					    	}
					    	else if(updated.trim().contains("||"))
					    	{	
					    		String[]parts  = actualConditionVal[i].split("\\|\\|");
					    		boolean tempRes = false;
					    		for(int s = 0;s<parts.length;s++)
					    		{
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					if(parts[s].contains("DAY"))
					    					{
					    						controlValue = getDay(controlValue);
					    					}
					    					
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal = parts[s].trim().split("==")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("!=")) 				
					    					{
					    						String condnVal = parts[s].trim().split("!=")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    						else
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(tempRes) + "}");
					    	}
					    	
					    	else if(updated.trim().contains("DATERANGE"))
					    	{
					    		ArrayList<String> listDates  = new ArrayList<String>();
					    		String[]parts  = actualConditionVal[i].split(",");
					    		
					    		boolean tempRes = false;
					    		
					    		for(int s = 0;s<parts.length;s++)
					    		{
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					
					    				}
					    				if(parts[s].contains("GETCURDATE"))
					    				{
					    					 Calendar c = Calendar.getInstance();
									        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
									        String formattedDate = df.format(c.getTime());
									        listDates.add(formattedDate);
									        break;
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					
					    					if(parts[s].contains(">="))
					    					{
					    						String condnVal  = parts[s].trim().split(">=")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    long difference = date1.getTime() - date2.getTime();
					    						    days = (difference/(1000*60*60*24));
					    						    
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    					
					    						if(days >= Integer.valueOf(condnVal))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("<="))
					    					{
					    						String condnVal  = parts[s].trim().split("<=")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    long difference = date1.getTime() - date2.getTime();
					    						    days = (difference/(1000*60*60*24));
					    						    
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days <= Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal  = parts[s].trim().split("==")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    long difference = date1.getTime() - date2.getTime();
					    						    days = (difference/(1000*60*60*24));
					    						   
					    						    
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days == Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(tempRes) + "}");
					    	}
					    	else if(actualConditionVal[i].contains("MONTHDIFF"))
					    	{
					    		ArrayList<String> listDates  = new ArrayList<String>();
					    		String[]parts  = actualConditionVal[i].split(",");
					    		
					    		boolean tempRes = false;
					    		
					    		for(int s = 0;s<parts.length;s++)
					    		{
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					
					    				}
					    				if(parts[s].contains("GETCURDATE"))
					    				{
					    					 Calendar c = Calendar.getInstance();
									        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
									        String formattedDate = df.format(c.getTime());
									        listDates.add(formattedDate);
									        break;
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					
					    					if(parts[s].contains(">="))
					    					{
					    						String condnVal  = parts[s].trim().split(">=")[1];
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    
					    						    Calendar c1 = Calendar.getInstance();
					    						    c1.setTime(date1);
					    						    Calendar c2 = Calendar.getInstance();
					    						    c2.setTime(date2);
					    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
					    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    					
					    						if(days >= Integer.valueOf(condnVal))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("<="))
					    					{
					    						String condnVal  = parts[s].trim().split("<=")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    
					    						    Calendar c1 = Calendar.getInstance();
					    						    c1.setTime(date1);
					    						    Calendar c2 = Calendar.getInstance();
					    						    c2.setTime(date2);
					    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
					    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days <= Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal  = parts[s].trim().split("==")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    Calendar c1 = Calendar.getInstance();
					    						    c1.setTime(date1);
					    						    Calendar c2 = Calendar.getInstance();
					    						    c2.setTime(date2);
					    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
					    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days == Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
					    	}
					    	else
					    	{
					    		boolean temp =false;
					    		for(int l = 1;l< ll.getChildCount();l++)
		    				{
		    					
		    					// In the last group the control id is looked up in the body with
		    					// its operator blanked.
		    					if(updated.trim().contains(String.valueOf(ll.getChildAt(l).getId())) )
		    					{
		    						
		    						if(ll.getChildAt(l).getClass() == EditText.class)
		    						{
		    							controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
		    						}
		    						if(ll.getChildAt(l).getClass() == Spinner.class)
		    						{
		    							controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
		    						}
		    						
		    						if(ll.getChildAt(l).getClass() == AutoCompleteTextView.class)
			    					{
			    						controlValue = ((AutoCompleteTextView)ll.getChildAt(l)).getText().toString();
			    					}
		    						
		    						
		    					}
		    					
		    					
		    					
		    					if(l == ll.getChildCount() - 1)
		    					{
		    						
		    						if(updated.trim().contains("=="))
		    						{
		    							
		    							// The value is cut from the raw group. The leading
		    							// operator lies before "==", so the part after it matches
		    							// what the blanked body would give.
		    							String condnVal = actualConditionVal[i].trim().split("==")[1];
		    							if(condnVal.contains(controlValue))
		    							{
		    								System.out.println("True");
		    								temp = true;
		    							}
		    							else
		    							{
		    								System.out.println("false");
		    								temp = false;
		    							}
		    						}
		    						if(updated.trim().contains("!=")) 				
		    						{
		    							
		    							String condnVal = actualConditionVal[i].trim().split("!=")[1];
		    							if(condnVal.contains(controlValue))
		    							{
		    								System.out.println("false");
		    								temp = false;
		    							}
		    							else
		    							{
		    								System.out.println("True");
		    								temp = true;
		    							}
		    						}
		    						if(updated.trim().contains(">"))
		    						{
		    							
		    							String condnVal = actualConditionVal[i].trim().split(">")[1];
		    							// Unlike the '>' test in the middle groups, an empty field
		    							// is not read as 0 here, and Integer.valueOf throws
		    							// NumberFormatException on it.
		    							if(Integer.valueOf(controlValue)  > Integer.valueOf(condnVal))
		    							{
		    								System.out.println("True");
		    								temp = true;
		    							}
		    							else
		    							{
		    								System.out.println("false");
		    								temp = false;
		    							}
		    						}
		    					}
		    				}
						
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(temp) + "}");
					    	}
					   
						
				    	
				    }
			    }
			    // The ')' left behind by each replaced group are removed here, so the example ends
			    // as "{true}&&{false}". The group count is passed along with it.
			    String finalCondn = actualCondition.replaceAll("\\)", "").trim();
			    // The resolved expression is printed before it is evaluated, so a failing rule can
			    // be traced in standard output.
			    System.out.println(finalCondn);
			    if(parseBooleanString(finalCondn,actualConditionVal.length))
			    {
			    	System.out.println("true");
			    	valid = true;
			    }
			    else
			    	{
			    	System.out.println("false");
			    	showMsgDialog(rules.get(k).getErrorMsg());
			    	valid = false;
			    }
			    
				
			}
			
		}
		// With no SUBMIT rule in the list this returns true without reading any control.
		return valid;
	}
	}
