/*
 * Shows one image fetched from a server: the relative path arrives as the "PATH" intent extra and
 * is appended to a fixed base address before being handed to ImageLoader.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import obririo.securitas.image.ImageLoader;

public class ShowImageFromServer extends Activity {

    ProgressDialog pDialog;
    ImageView imageView,img ;

    Bitmap  bitmap;
    Intent intent;
    Button load_img;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showimagefromserver);

        img=(ImageView)findViewById(R.id.img);
        intent=getIntent();
        // If the extra is absent, getStringExtra returns null and Java string concatenation
        // appends the text "null".
        String   img_url ="http://www.imagehost.example/docs/66/"+intent.getStringExtra("PATH");


        ImageLoader imgLoader = new ImageLoader(getApplicationContext());
        imgLoader.DisplayImage(img_url, R.drawable.loader, img);

    }

}
