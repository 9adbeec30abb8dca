/*
 * Overrides the parent's showFile so the downloaded file is decoded and shown as an image; pinch
 * gestures scale it through the scale field, which keeps its value across gestures.
 */
package obririo.securitas.apmsecgps;

import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Downloads the image named by extra imageUrl like PdfDownloadAndViewActivity and shows it; a
 * pinch zooms it between 1x and 5x.
 */
public class ImageDownLoadAndZoomActivity extends PdfDownloadAndViewActivity {
	float scale = 1f;

	@Override
	protected void showFile(File file) {
		final ImageView img = new ImageView(this);
		img.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
		setContentView(img);
		final ScaleGestureDetector detector = new ScaleGestureDetector(this,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						// Each gesture multiplies the current scale and clamps the result: 4 × 1.5
						// = 6 becomes 5, and 1 × 0.8 = 0.8 becomes 1.
						scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
						img.setScaleX(scale);
						img.setScaleY(scale);
						return true;
					}
				});
		img.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch goes to the detector, and its return value decides whether the event
				// is consumed.
				return detector.onTouchEvent(event);
			}
		});
	}
}
