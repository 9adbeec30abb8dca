/*
 * Reads one InvoiceModule row by Doc_ID and builds the form in code. FIELDS become read-only
 * labels with their values, followed by the payment date and remark inputs, which are prefilled
 * from the same row. Submit builds a delimited body, hands it to the background task manager and
 * shows a progress dialog that only the EventBus reply dismisses. onMessageEvent handles that
 * reply on the main thread. Only a success writes the edits and IsAcknowledge 1 into the local row
 * and closes the screen. A failure or error leaves the form open for another try. Registration
 * happens in onStart and is undone in onDestroy.
 */
package obririo.securitas.rewamp.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obririo.securitas.rewamp.manager.AppManager;
import obririo.securitas.util.MessageEvent;
import obririo.securitas.util.ProgressDialogUtils;

/**
 * Shows the stored invoice with extra DOCID. The user fills in the expected date of payment and a
 * remark; Submit acknowledges the invoice on the server (BackgroundTaskMgr.postSavedInvoice,
 * answered by events 1067-1069) and, once it is updated there, in the local InvoiceModule row.
 */
public class InvoiceFormActivity extends Activity {

    /**
     * Each pair holds an InvoiceModule column name and the label shown above its value; the form
     * shows them in this order. Every name here must be a column of that table.
     */
    private static final String[][] FIELDS = {
            {"Invoice_Number", "Invoice Number"}, {"Invoice_Date", "Invoice Date"},
            {"Invoice_Sub_Date", "Invoice Submission Date"}, {"Invoice_Amount", "Invoice Amount"},
            {"Customer_Code", "Customer Code"}, {"Customer_Name", "Customer Name"}, {"Payterm", "Payterm"},
            {"User_Name", "User Name"}, {"Approver_Action_Remarks", "Approver Remarks"}, {"Attachment", "Attachment"}};

    private DatabaseClass sqlite;
    private ProgressDialogUtils gProgressDialog;
    /**
     * This one key is used in the query, in the posted body and in the local update, so all three
     * act on the same invoice.
     */
    private String docId;
    private EditText paymentDate, remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sqlite = new DatabaseClass(this);
        gProgressDialog = new ProgressDialogUtils(this);
        docId = getIntent().getStringExtra("DOCID");
        getActionBar().setTitle("Invoice");

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(20, 10, 20, 10);
        paymentDate = new EditText(this);
        remark = new EditText(this);
        // Reads all columns, with Doc_ID passed as a bound argument. Only the first matching row
        // is shown. If no row matches, the form has just the two editable fields, left empty.
        Cursor c = sqlite.getReadableDatabase().query("InvoiceModule", null, "Doc_ID=?", new String[]{docId}, null, null, null);
        if (c.moveToFirst()) {
            for (String[] field : FIELDS) {
                addLabel(ll, field[1]);
                TextView value = new TextView(this);
                value.setText(c.getString(c.getColumnIndex(field[0])));
                ll.addView(value);
            }
            paymentDate.setText(c.getString(c.getColumnIndex("Expected_Date_of_Payment")));
            remark.setText(c.getString(c.getColumnIndex("Remark")));
        }
        // The cursor is closed only after every value has been copied into the TextViews and
        // EditTexts, which is why nothing reads it later.
        c.close();
        addLabel(ll, "Expected Date of Payment");
        ll.addView(paymentDate);
        addLabel(ll, "Remark");
        ll.addView(remark);
        Button submit = new Button(this);
        submit.setText("Submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInvoice();
            }
        });
        ll.addView(submit);
        ScrollView sv = new ScrollView(this);
        sv.addView(ll);
        setContentView(sv);
    }

    private void addLabel(LinearLayout ll, String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(Color.BLUE);
        label.setPadding(0, 10, 0, 0);
        ll.addView(label);
    }

    /**
     * The body has the form of a document upload (SaveDataA):
     * uid~Invoice~EID~bpmkey~IMEI~=|Label::value lines keyed by the InvoiceModule column names.
     */
    private void submitInvoice() {
        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        // For docId 42 and remark paid, the tail of the body reads |Doc_ID::42, then
        // |Expected_Date_of_Payment:: with the typed text, then |Remark::paid, then
        // |IsAcknowledge::1, each ending in a newline.
        String body = user.get("uid") + "~Invoice~" + user.get("EID") + "~" + user.get("bpmkey") + "~"
                + session.getImeiNumber() + "~=" + "|Doc_ID::" + docId + "\n"
                + "|Expected_Date_of_Payment::" + paymentDate.getText() + "\n"
                + "|Remark::" + remark.getText() + "\n"
                + "|IsAcknowledge::1\n";
        // The dialog stays up until onMessageEvent receives one of the three invoice events.
        gProgressDialog.showProgress("Updating invoice..", false);
        AppManager.getAppManager().getBTaskMgr().postSavedInvoice(this, "Invoice", body);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids a second registration, which EventBus rejects, when onStart runs again
        // after the activity comes back from the background.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps the activity subscribed while it is stopped, so a reply
        // that arrives in the background still updates the row.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.event) {
            case MessageEvent.SAVE_INVOICE_MODULE_SUCCESS:
                gProgressDialog.dissmisProgress();
                ContentValues cv = new ContentValues();
                // The local row changes only after the server confirms. A failed post therefore
                // leaves InvoiceModule as it was.
                cv.put("Expected_Date_of_Payment", paymentDate.getText().toString());
                cv.put("Remark", remark.getText().toString());
                cv.put("IsAcknowledge", "1");
                sqlite.getWritableDatabase().update("InvoiceModule", cv, "Doc_ID=?", new String[]{docId});
                Toast.makeText(this, event.message, Toast.LENGTH_LONG).show();
                finish();
                break;
            // Both cases only dismiss the dialog and show the message. The inputs keep what was
            // typed, so Submit can be pressed again. Any other event passes through the switch
            // unhandled.
            case MessageEvent.SAVE_INVOICE_MODULE_FAILURE:
            case MessageEvent.SAVE_INVOICE_MODULE_ERROR:
                gProgressDialog.dissmisProgress();
                Toast.makeText(this, event.message, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
