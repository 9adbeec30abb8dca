/*
 * Turns a text template into an HTML file in the app's files directory. It tidies the template,
 * replaces each key from the DataLocalPdf list with its value, and rewrites MyTest.html with the
 * result. The working text is kept in the static field content, which every instance shares.
 */
package obririo.securitas.apmsecgps;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class MakeOfflinePDF {
	static String content;
	
	
	/** Fills the template into MyTest.html in the app's own files folder; false when it could not be written */
	public boolean createPDF(Context context, String contentIn,ArrayList<DataLocalPdf> arr) {
		try {
			content = new String();
			content = "";
			content = contentIn;
			// Brackets become spaces, so "[Amount]" turns into " Amount ", the space-padded form
			// the loop below matches.
			content = content.replace("[", " ");
			content = content.replace("]", " ");
			content = content.replace("Booking AmountBooking Amount", "Booking Amount");
			content = content.replace("Packing Material Charges", "Packing Charges ");
			content = content.replace("Loading Material Charges", "Loading Charges");
			content = content.replace("Ref. No. of Previous Shifting if any:", "Ref. No. of Previous Shifting if any");
			for (int i = 0; i < arr.size(); i++) {

				System.out.println("KEY " + arr.get(i).getKeypdf());
				System.out.println("VALUE " + arr.get(i).getValue());

				if (arr.get(i).getKeypdf().equals("Customer Signature")) {
					;

				} else if (arr.get(i).getKeypdf()
						.equals("Booking Officer Signature")) {
				}
				// Only space-padded keys match. With key "Amount" and value "500", " Amount "
				// becomes "500" and both spaces are dropped.
				content = content.replace(" " + arr.get(i).getKeypdf() + " ", arr
						.get(i).getValue());
			}
			File myFile = new File(context.getFilesDir(), "MyTest.html");
			File newFile;
			File filesDir = context.getFilesDir();
			newFile = new File(filesDir, "MyTest.html");
			PrintWriter writer;
			try {
				// Printing an empty string truncates the file. It is then deleted and created
				// again, so the append below starts from an empty file.
				writer = new PrintWriter(newFile);
				writer.print("");
				writer.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			myFile.delete();
			if (myFile.exists()) {
				try {
					myFile.createNewFile();

				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				myFile.createNewFile();
			}

			BufferedWriter bufferedWriter = null;
			try {
				bufferedWriter = new BufferedWriter(new FileWriter(myFile, true));
				bufferedWriter.flush();
				bufferedWriter.append(content);
				bufferedWriter.newLine();
				bufferedWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
				// An IOException while writing returns false after finally closes the writer. Any
				// other exception reaches the outer handler and also returns false.
				return false;
			} finally {
				if (bufferedWriter != null) {
					try {
						bufferedWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
            return false;
        }
		return true;
	}
}
