/*
 * Displays the local file MyTest.html from the app's internal files directory in a WebView, with
 * JavaScript and built-in zoom controls enabled.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DraftActivityUrl extends Activity {

	WebView mWebView;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draft_activity_url);
		mWebView = (WebView) findViewById(R.id.activity_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		intent = getIntent();
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});

		String imageUrl = "file://" + new java.io.File(getFilesDir(), "MyTest.html").getPath();

		mWebView.loadUrl(imageUrl);

	}
}
