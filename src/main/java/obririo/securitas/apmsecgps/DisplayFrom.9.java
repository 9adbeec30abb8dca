package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that shows a dynamic form: image capture and watermarking,
 * validation dialogs, and background tasks that fill form fields from remote data.
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {

    String PhotuGrapgID;
    Bitmap bitmap;
    String mCurrentPhotoPath;
    SessionManager session;
    DatabaseClass sqlite;
    private TextToSpeech tts;
    HashMap<String, String> user;

    HashMap HMsignature = new HashMap<>();

    int locid = 1;
    boolean add = true;

    String waterMarkVAlue = "";

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat(
                "yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        // Remember the path so the attachment task can save to it
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private Bitmap addWaterMarkImage(String filePath, String watermark) {
        System.out.println("filePath " + filePath);
        System.out.println("watermark " + watermark);
        File imgFile = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
                options);
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);
        canvas.drawText(watermark, 150f, bitmap.getHeight() - 100, paint);

        return bmp;
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    public void ShowValidationMessage(String message) {

        final Dialog dialog = new Dialog(DisplayFrom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView t1 = (TextView) dialog.findViewById(R.id.okButton);
        t1.setText(message);
        t1.setTextColor(getResources().getColor(R.color.red));
        Button bookButton = (Button) dialog.findViewById(R.id.msgbutton);
        bookButton.setBackgroundColor(Color
                .parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();

    }
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    class AddImageAttachment extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DisplayFrom.this);
            progressDialog.setMessage("Saving your attachment..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> userInfo = session.getUserDetails();
            String imageName = userInfo.get("EID") + "_" + userInfo.get("uid")
                    + "_" + System.currentTimeMillis() + ".jpg";
            File file = new File(
                    mCurrentPhotoPath);

            FileOutputStream fileOutputStream;
            try {

                // Rotate the watermarked photo by 90 degrees, then save it at a quarter of its size
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                Bitmap scaledBitmap = Bitmap.createBitmap(
                        addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue)
                        , 0, 0,
                        addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue).getWidth(),
                        addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue).getHeight(),
                        matrix, true);

                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                Bitmap scaledBitmap1 = Bitmap.createScaledBitmap(scaledBitmap,
                        scaledBitmap.getWidth() / 4,
                        scaledBitmap.getHeight() / 4, true);
                scaledBitmap1.compress(Bitmap.CompressFormat.JPEG, 100,
                        fileOutputStream);
                fileOutputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            HMsignature.put(PhotuGrapgID,
                    userInfo.get("EID") + "/" + imageName);
            sqlite.storeImageForMainForm(mCurrentPhotoPath, imageName,
                    String.valueOf(locid));

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {

            Button b=(Button) findViewById(Integer.parseInt(PhotuGrapgID));
            b.setText(waterMarkVAlue);
            progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

	class GetExterNalLookup extends AsyncTask<Void, Void, Void> {
		String urlExterNalLookup = null;
		Document document;
		private ProgressDialog dialog;

		private GetExterNalLookup(
				String lookUpValue, String lookUpField) {
			try {
				urlExterNalLookup = "http://www.bpm.vendor.example/BPMMobile.svc/GetExterNalLookup?Key="
						+ user.get("bpmkey")
						+ "&EID="
						+ user.get("EID")
						+ "&FieldID="
						+ lookUpField + "&Value="
						+ URLEncoder.encode(lookUpValue, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DisplayFrom.this);
			dialog.setMessage("Fetching data....");
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				document = new HttpChild()
						.getDocumentForForm(urlExterNalLookup);
			} catch (Exception e) {
				// a failed fetch leaves document null
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			if (document != null) {
				boolean flag = false;
				NodeList itemNodes = document.getElementsByTagName("DropDownData");
				for (int i = 0; i < itemNodes.getLength(); i++) {

					Element itemElement = (Element) itemNodes.item(i);
					if (getValue(itemElement, "Item").equals(":")) {
						flag = true;
						break;
					} else {
						((EditText) findViewById(Integer
								.parseInt(getValue(itemElement, "ControlID")
										.toString())))
								.setText(getValue(itemElement, "Item"));
					}

				}

				if (flag) {
					ShowMessage("Please enter correct GC No.");
				}

			} else {

				ShowMessage("Please enter correct GC No.");
			}

			super.onPostExecute(result);
		}
	}

	public class DporDownDataFilter extends AsyncTask<Void, Void, Void> {

		String FieldID, DOCID, KEY_EID, KEY_BPMKEY;
		private ProgressDialog dialog;
		HttpFilterListener filterListener;
		ArrayList<FilterListener> listenerData;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DisplayFrom.this);
			dialog.setMessage("Fetching data....");
			dialog.show();
			super.onPreExecute();

			System.out.println("%%%%%%%%%%%" + FieldID + " @@ " + DOCID);
			System.out.println(KEY_BPMKEY + " @@ " + KEY_EID + " @@ " + FieldID
					+ " @@ " + DOCID);

			super.onPreExecute();
		}

		HashMap<String, String> user;

		DporDownDataFilter(String FieldID, String DOCID) {
			this.user = session.getUserDetails();
			this.FieldID = FieldID;
			this.DOCID = DOCID;
			this.KEY_EID = user.get("EID");
			this.KEY_BPMKEY = user.get("bpmkey");
			filterListener = new HttpFilterListener();
		}

		@Override
		protected Void doInBackground(Void... params) {

			String URL = "";
			try {
				URL = "http://www.bpm.vendor.example/BPMMobile.svc/DropDownFilter?Key="
						+ KEY_BPMKEY
						+ "&EID="
						+ KEY_EID
						+ "&FieldID="
						+ FieldID
						+ "&DOCID=" + URLEncoder.encode(DOCID, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Document doc = filterListener.getDocumentForFilterListener(URL);
			listenerData = filterListener.getAllFormArray(doc);
			System.out.println("url " + URL);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			System.out.println("listenerData" + listenerData.size());

			for (int u = 0; u < listenerData.size(); u++) {
				FilterListener infoFilterListener = listenerData.get(u);
				
				if (infoFilterListener.getItem().isEmpty() == false) {
					sqlite.upDateFormDataDropDown(
							infoFilterListener.getControlID(),
							"$" + infoFilterListener.getItem());
				}
				else {
					sqlite.upDateFormDataDropDown(
							infoFilterListener.getControlID(),
							"");
				}
			}

			for (int u = 0; u < listenerData.size(); u++) {
				FilterListener infoFilterListener = listenerData.get(u);
				System.out.println(infoFilterListener.getControltype());
				if (infoFilterListener.getControltype().equals("Drop Down")) {
					System.out.println(infoFilterListener.getControltype());
					ArrayList<ChieldDropDownData> dropData = new ArrayList<ChieldDropDownData>();
					dropData = sqlite
							.getDropDownData(infoFilterListener.getControlID());
					ArrayList<String> data = new ArrayList<String>();
					data.add("SELECT");
					for (int i = 0; i < dropData.get(0).getData().toString()
							.split("\\$").length; i++) {

						if (dropData.get(0).getData().toString().split("\\$")[i]
								.isEmpty() == false) {
							data.add(dropData.get(0).getData().toString()
									.split("\\$")[i].split(":")[1]);
						}
					}
					runTumeAction(infoFilterListener.getControlID(), data,
							dropData.get(0).getLockup());

				} else if (infoFilterListener.getControltype().equals("Lookup")) {
					System.out.println(infoFilterListener.getControltype());
					ArrayList<ChieldDropDownData> dropData = new ArrayList<ChieldDropDownData>();
					dropData = sqlite
							.getDropDownData(infoFilterListener.getControlID());

					if (dropData.get(0).getData().isEmpty() == false) {
						runtimeAction2(infoFilterListener.getControlID(),
								dropData.get(0).getData().split("\\$")[1]
										.split(":")[1], dropData.get(0)
										.getLockup());
					}
				}
			}
		}
	}
}
