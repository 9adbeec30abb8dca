package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.example.database.DatabaseClass;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Form screen whose fields are children of ll. Rule conditions and saved values are resolved
 * against those fields by view id.
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {
	Intent intent;
	LinearLayout ll;
	DatabaseClass sqlite;
	int locid=1;

	// returns the weekday name of a dd/MM/yy date, or the input unchanged if it can't be parsed
	public String getDay(String dateString){

		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");

		try {

			Date date = formatter.parse(dateString);

			SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
			dateString = sdf.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateString;

	}

	// reduces an expression of {true}/{false} terms joined by && and || in up to n passes
	public Boolean parseBooleanString(String str,int n){
		// Stays false unless the whole string reduces to exactly one token.
		Boolean val=false;

		String str2 =new String( str.replaceAll("\\s+", ""));
		for(int i=0; i<n; i++)
		{

			// Within each pass all && pairs are reduced before any || pair, so && binds tighter.
			// Example: "{true}||{false}&&{false}" becomes "{true}||{false}" and then "{true}" in
			// one pass.
			if(str2.contains("{false}&&{false}"))
				str2=str2.replace("{false}&&{false}","{false}");
			if(str2.contains("{false}&&{true}"))
				str2=str2.replace("{false}&&{true}","{false}");	
			if(str2.contains("{true}&&{true}"))
				str2=str2.replace("{true}&&{true}","{true}");
			if(str2.contains("{true}&&{false}"))
				str2=str2.replace("{true}&&{false}","{false}");

			if(str2.contains("{false}||{false}"))
				str2=str2.replace("{false}||{false}","{false}");
			if(str2.contains("{true}||{false}"))
				str2=str2.replace("{true}||{false}","{true}");	
			if(str2.contains("{true}||{true}"))
				str2=str2.replace("{true}||{true}","{true}");
			if(str2.contains("{false}||{true}"))
				str2=str2.replace("{false}||{true}","{true}");

			if(str2.equals("{true}"))
				val=true;
			if(str2.equals("{false}"))
				val=false;
		}
		return val;
	}

	// evaluates a rule condition against the current values of the form fields
	public boolean parseruleCondition(String ruleCond){
		String value="";
		// Rule text writes quotes as '#'. Newlines are removed so the ")" split sees one line.
		String str2 = new String( ruleCond.replace('#', '"').replace("\n", ""));
		// Every part except the last is a group closed by ")". Each evaluated group is swapped in
		// str2 for {true} or {false}.
		String []s2 =str2.split("\\)");
		for(int i=0;i<s2.length;i++)
		{
			if(i!=s2.length-1){

				if(s2[i].contains("&&")){
					String []s3= s2[i].split("&&");
					boolean ruletrue=false;
					for(int m=0;m<s3.length;m++){

						ruletrue=false;
						// Child 0 of ll is never read as a field. A field matches when its numeric
						// id appears anywhere in the term, so one id that is a substring of
						// another also matches.
						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								// For DAY terms the dd/MM/yy value becomes a weekday name before
								// comparing, so the rule must name the day as the default locale
								// prints it.
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							// The comparison runs only once the last child is reached. It uses the
							// value of the last field that matched.
							if(j==ll.getChildCount()-1){

								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									// This is a substring test, not equality. An empty field value
									// counts as a match, and "!=" then yields false.
									if(s21[1].contains(value)){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}
								if(s3[m].contains(">")){
									String []s21 = s3[m].trim().split(">");
									int vals21=0;
									// An empty field counts as 0. Any other non-integer value, or
									// a non-integer right side, makes Integer.valueOf throw
									// NumberFormatException.
									if(!(value.equals("")))
									{
										vals21 = Integer.valueOf(value);
									}
									int v2 = Integer.valueOf(s21[1]);
									if((vals21) > v2){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}


							}
						}
					}
					str2=str2.replace(s2[i], "{"+String.valueOf(ruletrue)+"}");	


				}

				if(s2[i].contains("||")){

					String []s3= s2[i].split("\\|\\|");
					boolean ruletrue=false; 
					for(int m=0;m<s3.length;m++){
						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							if(j==ll.getChildCount()-1){


								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									if(s21[1].contains(value)){
										ruletrue=true;
										System.out.println("True");
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}


							}
						}
					}
					str2=str2.replace(s2[i], "{"+String.valueOf(ruletrue)+"}");		
				}
				else
				{

					for(int j=1;j<ll.getChildCount();j++)
					{

						if(s2[i].contains(String.valueOf(ll.getChildAt(j).getId()))){
							if(ll.getChildAt(j).getClass()==EditText.class)
							{
								value=((EditText)ll.getChildAt(j)).getText().toString();
							}
							if (ll.getChildAt(j).getClass() == Spinner.class) {
								value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
							}

						}
						if(j==ll.getChildCount()-1){

							if(s2[i].contains("==")){
								String []s21 = s2[i].trim().split("==");
								if(s21[1].contains(value)){
									System.out.println("True");
								}else{
									System.out.println("false");
								}

							}
							if(s2[i].contains("!=")){
								String []s21 = s2[i].trim().split("!=");
								if(s21[1].contains(value)){
									System.out.println("false");

								}else{
									System.out.println("True");
								}

							}
						}
					}
				}

			}
			// The last part may begin with the && or || that joins it to the previous group.
			if(i==s2.length-1)
			{


				StringBuilder sb = new StringBuilder();
				// Requires the trimmed last part to have at least two characters, or charAt
				// throws.
				sb.append(s2[i].trim().charAt(0));
				sb.append(s2[i].trim().charAt(1));
				// the last part without its leading operator
				String cond;
				if(sb.toString().equals("||")){
					cond=s2[i].replace(s2[i].trim().charAt(0), ' ').replace(s2[i].trim().charAt(1), ' ');
				}
				else if(sb.toString().equals("&&")){
					cond=s2[i].replace(s2[i].trim().charAt(0), ' ').replace(s2[i].trim().charAt(1), ' ');
				}
				else{
					cond=s2[i];
				}
				System.out.println(sb);
				if(cond.trim().contains("&&")){

					String []s3= cond.split("&&");
					boolean ruletrue=false;
					for(int m=0;m<s3.length;m++){

						ruletrue=false;
						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							if(j==ll.getChildCount()-1){
								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									if(s21[1].contains(value)){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}
							}
						}
					}
					str2=str2.replace(cond.trim(), "{"+String.valueOf(ruletrue)+"}");	

				}
				if(cond.trim().contains("||")){

					String []s3= s2[i].split("\\|\\|");
					boolean ruletrue=false;

					for(int m=0;m<s3.length;m++){


						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							if(j==ll.getChildCount()-1){

								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									if(s21[1].contains(value)){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}
							}
						}
					}
					str2=str2.replace(cond.trim(), "{"+String.valueOf(ruletrue)+"}");	

				}else{
					boolean ruletrue=false;
					for(int j=1;j<ll.getChildCount();j++)
					{
						if(cond.trim().contains(String.valueOf(ll.getChildAt(j).getId()))){
							if(ll.getChildAt(j).getClass()==EditText.class)
							{
								value=((EditText)ll.getChildAt(j)).getText().toString();
							}
							if (ll.getChildAt(j).getClass() == Spinner.class) {
								value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
							}

						}
						if(j==ll.getChildCount()-1){
							if(cond.trim().contains("==")){
								String []s21 = s2[i].trim().split("==");
								if(s21[1].contains(value)){
									System.out.println("True");
									ruletrue=true;
								}else{
									System.out.println("false");
									ruletrue=false;
								}

							}
							if(cond.trim().contains("!=")){
								String []s21 = s2[i].trim().split("!=");
								if(s21[1].contains(value)){
									System.out.println("false");
									ruletrue=false;

								}else{
									System.out.println("True");
									ruletrue=true;
								}

							}
						}
					}
					str2=str2.replace(cond.trim(), "{"+String.valueOf(ruletrue)+"}");
				}

			}

		}
		// Removes the ")" left between the substituted tokens so only {x}, && and || remain.
		String fin=str2.replaceAll("\\)", "");
		fin=fin.trim();
		System.out.println(fin);

		// One reduction pass is allowed per ")"-separated part. If the string has not collapsed to
		// a single {true} or {false} by then, the result is false.
		Boolean ru2 = parseBooleanString(fin,s2.length);




		return ru2;

	}



	public String getValueFromLayout(String key){
		String value="";
		// Keys take the form "fld" followed by the view id. "fld12" looks up the child with id 12.
		String id=key.replace("fld", "");
		for(int j=1;j<ll.getChildCount();j++){
			if((String.valueOf(ll.getChildAt(j).getId()).equals(id))){
				if(ll.getChildAt(j).getClass()==DatePicker.class) {
					String day = correctDate(((DatePicker) ll.getChildAt(j)).getDayOfMonth());
					// DatePicker months are zero-based, hence +1.
					String month = correctDate(((DatePicker) ll.getChildAt(j)).getMonth() + 1);
					// Keeps the last two year digits so the result matches the dd/MM/yy format
					// that getDay parses. Example: 2024 gives "24".
					String year = String.valueOf(((DatePicker) ll.getChildAt(j)).getYear()).substring(2);
					value = day  + "/" + month + "/" + year;
				}else if(ll.getChildAt(j).getClass()==EditText.class)
				{
					value=((EditText)ll.getChildAt(j)).getText().toString();
				}
				else if (ll.getChildAt(j).getClass() == Spinner.class) {
					value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
				}

			}
		}
		// Stays "" when no child has the id. If several children match, the last one wins.
		return value;

	}

	@Override
	protected void onResume(){

		System.out.println("yash onResume");
		ArrayList<DataLocalPdf> data = new ArrayList<DataLocalPdf>();
		// locid 1 means there is no saved record, so the fields keep their defaults.
		if(locid!=1)
		{
			// Saved values are keyed by form name and location id. A key is compared with the
			// child's id as a string.
			data=sqlite.childItemTotal(intent.getStringExtra("FormName"), String.valueOf(locid));


			for(int j=1;j<ll.getChildCount();j++)
			{
				for(int i=0;i<data.size();i++){
					// Any child whose id matches a saved key is cast to EditText. A matching child
					// of another type throws ClassCastException.
					if(data.get(i).getKeypdf().equals(String.valueOf(ll.getChildAt(j).getId()))) 
					{


						((EditText)ll.getChildAt(j)).setText(data.get(i).getValue());

					}

				}

			}
		}
		// Saved values are written before the superclass resume runs.
		super.onResume();
	}


}
