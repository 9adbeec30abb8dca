package obririo.securitas.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	/**
	 * This function copies the contents of input stream to the output stream.
	 * 
	 * @param iInputStream
	 *            Input stream to copy the contents.
	 * @param iOutputStream
	 *            output stream to which the contents of the input stream to be
	 *            copied.
	 */
	public static void CopyStream(final InputStream iInputStream,
			final OutputStream iOutputStream) {
		// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream. Neither
		// stream is closed here, and any exception is rethrown as an unchecked exception.
		byte[] aBytes = new byte[1024];
		try {
			int aByteReaded;
			while ((aByteReaded = iInputStream.read(aBytes, 0, aBytes.length)) != -1) {
				iOutputStream.write(aBytes, 0, aByteReaded);
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes a camera picture to a new file, IMG_<millis>.jpg, in the app's own folder. Returns
	 * that file, or null when it could not be written.
	 */
	public static File savePicture(Context context, byte[] jpeg) {
		File file = new File(context.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(jpeg);
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only checks that an active network is reported; whether it is actually connected is not
	 * checked.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {

			return true;
		} else {
			return false;
		}
	}
}
