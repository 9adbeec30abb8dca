/*
 * Downloads one file in the background while a progress dialog that cannot be cancelled is shown,
 * then offers the saved copy to any app that handles its guessed MIME type. DownloadFile runs the
 * steps in order. onPreExecute creates the dialog held in progressDialog. doInBackground copies
 * the stream to disk and returns the File, or null on any exception. onPostExecute dismisses the
 * dialog, then either reports the failure or calls showFile. Both paths end in finish, so the
 * activity lasts for one download only.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import obririo.securitas.image.Utils;

/**
 * Downloads the file named by extra imageUrl into the app's external files folder and hands it to
 * whatever the device offers to open a PDF.
 */
public class PdfDownloadAndViewActivity extends Activity {
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The URL comes from fileUrl, so a subclass that overrides it, as PdfViewer does with
		// extra url, changes only the source and keeps the whole download path.
		new DownloadFile().execute(fileUrl());
	}

	protected String fileUrl() {
		return getIntent().getStringExtra("imageUrl");
	}

	protected void showFile(File file) {
		// The type is guessed from the extension alone: report.pdf gives application/pdf, while a
		// name with an unknown extension gives null and falls back to application/pdf below.
		String type = URLConnection.guessContentTypeFromName(file.getName());
		Intent view = new Intent(Intent.ACTION_VIEW);
		// The file is shared as a content URI from FileProvider rather than as a path. The
		// read-permission flag added next lets the receiving app open it.
		view.setDataAndType(FileProvider.getUriForFile(this, "obririo.securitas.apmsecgps", file),
				type == null ? "application/pdf" : type);
		view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			startActivity(view);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No application found to open this file", Toast.LENGTH_LONG).show();
		}
		// This runs whether or not a viewer was found, so the activity never stays on screen after
		// the hand-off.
		finish();
	}

	class DownloadFile extends AsyncTask<String, Void, File> {

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(PdfDownloadAndViewActivity.this);
			progressDialog.setMessage("Downloading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected File doInBackground(String... url) {
			// The file keeps the last part of the URL as its name.
			File file = new File(getExternalFilesDir(null), url[0].substring(url[0].lastIndexOf('/') + 1));
			try {
				try (InputStream in = new URL(url[0]).openStream();
						FileOutputStream out = new FileOutputStream(file)) {
					Utils.CopyStream(in, out);
				}
				return file;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(File file) {
			progressDialog.dismiss();
			if (file == null) {
				Toast.makeText(PdfDownloadAndViewActivity.this, "Download failed", Toast.LENGTH_LONG).show();
				finish();
			} else {
				showFile(file);
			}
		}
	}
}
