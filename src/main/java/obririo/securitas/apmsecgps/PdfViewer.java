package obririo.securitas.apmsecgps;

/**
 * Opens the server document named by extra url the same way as PdfDownloadAndViewActivity.
 */
public class PdfViewer extends PdfDownloadAndViewActivity {

	@Override
	protected String fileUrl() {
		return getIntent().getStringExtra("url");
	}
}
