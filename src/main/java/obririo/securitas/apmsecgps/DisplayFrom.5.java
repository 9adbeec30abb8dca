package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.database.DatabaseClass;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

// Activity that evaluates form formulas from the layout's fields and shows validation dialogs and messages.
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener{
    com.example.database.DatabaseClass sqlite;

    LinearLayout ll;

    boolean backPress=true;
    Intent intent;
    /**
     * Validation appends to this string; it starts as "YESH" and is never cleared here.
     */
    String mendetory = "YESH";
    boolean DRAFTPROPRRTY = false;

    // Replaces field labels and ids in the form's formulas with the layout's values,
    // evaluates them and writes the rounded results back into the target fields.
    public void calculateValue(){
        try {
            ArrayList<String> listReplaceFormula;
            ArrayList<String> listOfFormula = new ArrayList<>();
            listOfFormula = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
            // A list with exactly one formula is never evaluated; an empty list runs through every
            // loop and changes nothing.
            if (listOfFormula.size() == 1) {
                return;
            }
            System.out.println("FORMULA SIZE "+listOfFormula.size());
            for ( int a = 0 ; a < listOfFormula.size(); a++){
                System.out.println(a+" "+listOfFormula.get(a));
            }

            for (int i = 0; i < ll.getChildCount(); i++) {
                if(i==25)
                    System.out.println("gggg");
                // EditText extends TextView, so this exact class check is what keeps input fields
                // out of the label branch and lets them reach the EditText branch below.
                if (ll.getChildAt(i).getClass() == TextView.class) {
                    String label = ((TextView) ll.getChildAt(i)).getText().toString().replace("*", "");
                    for (int j = 0; j < listOfFormula.size(); j++) {
                        if (listOfFormula.get(j).toLowerCase().contains(label.toLowerCase())&& label.length()>=2) {
                            // listReplaceFormula and listOfFormula are the same list object, so
                            // set() rewrites the formula in place; the reassignments copy nothing.
                            listReplaceFormula = listOfFormula;
                            // The case-insensitive contains() only selects candidates; the replace
                            // rewrites only an exact "{label}" match, turning "{Rate}*{Qty}" into
                            // "(X)*{Qty}", where X is whatever sqlite.getID returns for "Rate".
                            listReplaceFormula.set(j, listReplaceFormula.get(j).replace("{" + label + "}", "(" + sqlite.getID(intent.getStringExtra("FormName"), label) + ")"));
                            listOfFormula = listReplaceFormula;
                        }
                    }
                } else if (ll.getChildAt(i).getClass() == EditText.class) {
                    int id = ((EditText) ll.getChildAt(i)).getId();
                    for (int j = 0; j < listOfFormula.size(); j++) {
                        if (listOfFormula.get(j).contains(String.valueOf(id))) {
                            // A formula is "target=expression"; only the right side gets field
                            // values, so the target id on the left stays intact for the write-back
                            // loop.
                            String[] cal = listOfFormula.get(j).split("=");
                            if (cal.length > 1) {
                                if (((EditText) ll.getChildAt(i)).getText().toString().length() > 0) {
                                    // A leading dot gets a zero in front, so ".5" is passed to
                                    // isNumeric as "0.5".
                                    if (((EditText) ll.getChildAt(i)).getText().toString().substring(0, 1).equals(".")) {
                                        cal[1] = cal[1].replace(String.valueOf(id), isNumeric("0" + ((EditText) ll.getChildAt(i)).getText().toString()));
                                    } else {
                                        cal[1] = cal[1].replace(String.valueOf(id), isNumeric(((EditText) ll.getChildAt(i)).getText().toString()));
                                    }
                                    cal[1] = cal[1].replace(String.valueOf(id), isNumeric(((EditText) ll.getChildAt(i)).getText().toString()));
                                } else {
                                    // An empty field counts as 0 in the expression.
                                    cal[1] = cal[1].replace(String.valueOf(id), "0");
                                }
                                listReplaceFormula = listOfFormula;
                                listReplaceFormula.set(j, cal[0] + "=" + cal[1]);
                                listOfFormula = listReplaceFormula;
                            }
                        }
                    }
                }
            }

            System.out.println("FINAL FORMULA " + listOfFormula.size());
            for ( int a = 0 ; a< listOfFormula.size(); a++){
                System.out.println("********"+a+"..."+listOfFormula.get(a).toString() );
            }

            for ( int i = 0 ; i <listOfFormula.size(); i++){
                String name = listOfFormula.get(i).toString();
                String[] cal = name.split("=");
                if (cal.length > 1) {
                    // res stays 0 when evaluation throws, so a broken or unparsable formula still
                    // writes 0 into its target field.
                    double res=0;
                    try {
                        System.out.println("cal[1] cal[1] cal[1] "+cal[1]);
                        // Thousands separators are removed before exp4j parses the text, so
                        // "1,200+3" evaluates to 1203.0.
                        res = new ExpressionBuilder(cal[1].replace(",","")).build().calculate();

                        System.out.println("CALCULATON ANS: " + i + "...."+res);
                    } catch (UnknownFunctionException e1) {
                        e1.printStackTrace();
                    } catch (UnparsableExpressionException e1) {
                        e1.printStackTrace();
                    } catch (ArithmeticException e1) {
                        System.out.println("Exception ID ID ID iD ");
                    }

                        listReplaceFormula = listOfFormula;
                    // The formula becomes its result, e.g. "(15)=1203.0", which the write-back
                    // loop reads.
                    listReplaceFormula.set(i, cal[0] + "=" + res);
                        listOfFormula = listReplaceFormula;
                }
            }

            for (int i = 0; i < ll.getChildCount(); i++) {
                if (ll.getChildAt(i).getClass() == EditText.class) {
                    int id = ((EditText) ll.getChildAt(i)).getId();
                    for ( int j =0 ; j < listOfFormula.size(); j++) {
                        if( listOfFormula.get(j).split("=").length > 1) {
                            // The target side is stripped of parentheses and spaces before
                            // matching, so " (15) " matches the field whose id is 15.
                            if (listOfFormula.get(j).split("=")[0].replace("(", "").replace(")", "").trim().equals(String.valueOf(id))) {
                                System.out.println("ID ID ID iD " + id  );
                                // Results are rounded to a whole number (1203.5 becomes "1204"); a
                                // value that fails to parse only skips this field.
                                try {
                                    System.out.println("null int in t int " + listOfFormula.get(j).split("=")[1]);
                                    ((EditText) ll.getChildAt(i)).setText(String.valueOf(Math.round(Double.parseDouble(listOfFormula.get(j).split("=")[1]))));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any other failure ends the whole calculation quietly, leaving fields already written
            // as they are.
            System.out.println("Exception ID ID ID iD ");
            e.printStackTrace();
        }
    }




    /**
     * Back-press prompt for drafts. OK saves the draft with autoSaveDocForDraft(true) before
     * leaving; Cancel clears DRAFTPROPRRTY and leaves without saving.
     */
    public void ShowMessageMoveBackPressForDraft(String string) {
        final Dialog dialog = new Dialog(DisplayFrom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button ok = (Button) dialog.findViewById(R.id.ok);
        TextView tv = (TextView) dialog.findViewById(R.id.showmassage);
        tv.setText(string);
        ok.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // backPress is cleared before onBackPressed is called, in both buttons, so leaving
                // goes ahead only after that flag is false.
                backPress = false;
                autoSaveDocForDraft(true);
                onBackPressed();
            }
        });
        Button cancle = (Button) dialog.findViewById(R.id.cancle);
        cancle.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress = false;
                DRAFTPROPRRTY = false;
                System.out.println("NO NO nO NO NO nO NO NO nO NO NO nO NO NO nO  ");
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Back-press prompt without saving. OK clears backPress and leaves; Cancel only closes the
     * dialog and the screen stays open.
     */
    public void ShowMessageMoveBackPress(String string) {
        final Dialog dialog = new Dialog(DisplayFrom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button ok = (Button) dialog.findViewById(R.id.ok);
        TextView tv = (TextView) dialog.findViewById(R.id.showmassage);
        tv.setText(string);
        ok.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backPress = false;
                onBackPressed();
            }
        });
        Button cancle = (Button) dialog.findViewById(R.id.cancle);
        cancle.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Pads a day or month to two characters: 7 gives "07" and 12 gives "12". Any length other than
     * two gets a leading zero, so 100 gives "0100".
     */
    public String correctDate(int date) {
        return String.valueOf(date).length() == 2 ? String.valueOf(date): "0" + String.valueOf(date);
    }

    /**
     * Checks the form's validation rules in stored order, shows the first failing rule's message
     * and returns false; returns true when no rule fails.
     */
    public boolean velidation() {
        // With "yy" the two-digit year falls within 80 years before to 20 years after now, and the
        // default lenient parsing rolls out-of-range days over instead of failing.
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy");
        ArrayList<ValidationData> valdata = new ArrayList<>();
        valdata = this.sqlite.getValidationData(intent.getStringExtra("FormName"));
        for (int i = 0; i < valdata.size(); i++) {
            if (((ValidationData) valdata.get(i)).getValType().equals("Mandatory")) {
                // Each non-empty mandatory field appends its operator, with "fld" removed, to
                // mendetory; nothing in this method resets it, so repeated calls keep appending.
                if(getValueFromLayout(((ValidationData) valdata.get(i)).getFldID()).length()>=1){
                    mendetory=mendetory + ((ValidationData) valdata.get(i)).getOperator().replace("fld","");
                }

            } else if (((ValidationData) valdata.get(i)).getValType().equals("Static")) {
                String ss = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                System.out.println("SATATIC VALUE "+ss);
                // Static rules are skipped whenever isNumeric returns "0" for the field's value.
                if (!DisplayFrom.isNumeric(ss).equals("0")) {
                    if (((ValidationData) valdata.get(i)).getOperator().equals("<=")) {
                        if (!(Double.parseDouble(ss) <= Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("==")) {
                        if (!(Double.parseDouble(ss) <= Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("!=")) {
                        if ((Double.parseDouble(ss) == Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals(">")) {
                        if (!(Double.parseDouble(ss) > Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals(">=")) {
                        if (!(Double.parseDouble(ss) >= Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("<") && ss.length() != 0 && ((ValidationData) valdata.get(i)).getValue().length() != 0 && !(Double.parseDouble(ss) < Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                        ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                        return false;
                    }
                }
            } else if (((ValidationData) valdata.get(i)).getValType().equals("Field")) {
                // Rule values containing ":" are not checked at all; anything else is read as the
                // id of a second field.
                String[] unn = ((ValidationData) valdata.get(i)).getValue().split(":");

                if (unn.length > 1) {
                    System.out.println("unn " + unn.length);
                }else {
                    System.out.println("getOperator() ==");
                    if ((valdata.get(i)).getOperator().equals("==")) {
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        // When isNumeric returns "0" for the first field, both fields are compared
                        // as dd/MM/yy dates, and a date that fails to parse skips the rule without
                        // failing validation.
                        if (DisplayFrom.isNumeric(ss1).equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                System.out.println("OPretor ==");
                                if (!(fCal.equals(tCal))) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) == Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if ((valdata.get(i)).getOperator().equals("!=")) {
                        System.out.println("getOperator() !=");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                System.out.println("OPretor !=");
                                if ((fCal.equals(tCal))) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && Double.parseDouble(ss1) == Double.parseDouble(ss2)) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if ((valdata.get(i)).getOperator().equals(">")) {
                        System.out.println("getOperator() >");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                if (!fCal.before(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e22) {
                                e22.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) > Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals(">=")) {
                        System.out.println("getOperator() >=");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                if (!tCal.before(fCal) && !fCal.equals(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e222) {
                                e222.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) >= Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("<")) {
                        System.out.println("getOperator() <");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                System.out.println("OPretor <");
                                if (!fCal.after(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e2222) {
                                e2222.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) < Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }

                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("<=")) {

                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                if (!tCal.after(fCal) && !fCal.equals(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e22222) {
                                e22222.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) <= Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

}
