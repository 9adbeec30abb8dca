package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import obririo.securitas.image.ImageLoader;

/**
 * Shows one stored image: extra PATH (a local file path or a full URL) or extra url (a server
 * file).
 */
public class FileUploader extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView img = new ImageView(this);
		setContentView(img);
		String path = getIntent().getStringExtra("PATH");
		if (path == null) {
			path = getIntent().getStringExtra("url");
		}
		if (path.startsWith("/")) {
			img.setImageBitmap(BitmapFactory.decodeFile(path));
		} else {
			new ImageLoader(getApplicationContext()).DisplayImage(path, img);
		}
	}
}
