/*
 * Shows a one-button modal message: each call builds a new titleless dialog from the
 * messagedilogbox layout, writes the text in red, tints the button with the selected theme color
 * and dismisses on tap.
 */
package obririo.securitas.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import obririo.securitas.apmsecgps.ColorTheme;
import obririo.securitas.apmsecgps.R;

public class BPMCustomAtert {

    /**
     * Must be a context that can host a window, such as an Activity, for dialog.show() to succeed.
     */
    private Context mContext;

    //constructor
    public BPMCustomAtert(Context context){
        mContext = context;
    }

    public void ShowValidationMessage(String sMessage) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView OkButton = (TextView) dialog.findViewById(R.id.okButton);
        OkButton.setText(sMessage);
        OkButton.setTextColor(Color.RED);
        Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);
        // Color.parseColor throws IllegalArgumentException if the selected theme entry is not a
        // valid color string.
        dialogButton.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
