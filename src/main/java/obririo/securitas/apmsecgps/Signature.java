/*
 * Captures a hand-drawn signature and saves it as a PNG. The caller passes "fieldID" and "LOCid"
 * extras. onCreate keeps the field id and turns on the gesture view's drawing cache, and clear
 * wipes the strokes. done snapshots the cache to external storage, records the file with the
 * location id through DatabaseClass, and hands the field id and file name back to the caller.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class Signature extends Activity
{
    Intent intent;
    GestureOverlayView gesture;
    String id;
    DatabaseClass sqlite;
    SessionManager session;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        intent=getIntent();
        sqlite=new DatabaseClass(getApplicationContext());

        session = new SessionManager(getApplicationContext());
        gesture=(GestureOverlayView)findViewById(R.id.gestures);
        // Without the drawing cache, getDrawingCache in done would have no image to copy.
        gesture.setDrawingCacheEnabled(true);
        id=intent.getStringExtra("fieldID");
        System.out.println("FormName " + intent.getStringExtra("FormName"));
        System.out.println("fieldID " + intent.getStringExtra("fieldID"));
        System.out.println("locid " + intent.getStringExtra("LOCid"));


    }
    public void clear(View view){
        // Removes all strokes at once; the false argument skips the fade-out animation.
        gesture.clear(false);
    }

    public void done(View view){
        String fName;
        HashMap<String,String> tempData = session.getUserDetails();
        String EID = tempData.get("EID");
        String Un = tempData.get("uid");
        // The file name joins EID, uid and the current millisecond time with underscores, so EID
        // "E5" and uid "u2" at 1000 ms give "E5_u2_1000.png".
        fName=EID+"_"+Un+"_"+System.currentTimeMillis()+".png";
        // The path is recorded and the result returned only once the file has been written.
        System.out.println("Environment "+Environment.getExternalStorageDirectory()+File.separator+fName);
        try{

            Bitmap bitmap= Bitmap.createBitmap(gesture.getDrawingCache());
            File file = new File(Environment.getExternalStorageDirectory()+File.separator +fName);
            file.createNewFile();
            FileOutputStream fOut;
            //Now let's save the file.
            fOut=new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 0 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fOut);

            fOut.close();
            sqlite.storeImageForMainForm(Environment.getExternalStorageDirectory()+File.separator+fName,"" + fName,intent.getStringExtra("LOCid"));
        }catch(Exception e){
            // On any failure the activity stays open with no result set, so the user can press
            // done again.
            e.printStackTrace();
            return;
        }
        intent= new Intent();
        // The caller receives both values as one comma-joined string under "key", with result code
        // 1001.
        intent.putExtra("key",id+","+fName);
        setResult(1001,intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.signature, menu);
        return true;
    }

}
