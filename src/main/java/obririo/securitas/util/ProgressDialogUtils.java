/*
 * Wraps one spinner ProgressDialog created with the instance, so repeated show and dismiss calls
 * act on the same dialog; showProgress(String, boolean) sets message, cancelability and style
 * before showing.
 */
package obririo.securitas.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {

    private Context context;
   private ProgressDialog progressDialog ;

    public ProgressDialogUtils(Context context) {
        this.context = context;
        progressDialog=new ProgressDialog(context);

    }

    public void showProgress(String message, boolean cancelable) {
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        showProgress();
    }

    public void dissmisProgress() {
        progressDialog.dismiss();

    }

    /**
     * Shows the dialog with whatever settings were last applied, or ProgressDialog defaults if
     * none were.
     */
    public void showProgress() {
        progressDialog.show();

    }
}
