/*
 * Appends timestamped text lines to files under folders on the external storage root, and offers a
 * saved JSON backup file to an email app. Each write call builds its own date formatters and
 * opens, appends to and closes one file, so calls share no state beyond the files on disk. The
 * logging methods differ only in target folder, file-name suffix and timestamp precision. They
 * name the file from route, route code and the current day, so each day starts a new file.
 * shareViaEmail builds the same path that backupJsonRemovedData writes to, so it only attaches
 * something once that backup has run.
 */
package obririo.securitas.apmsecgps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Holds no fields, so one instance can serve any number of callers, and a new instance behaves the
 * same as an old one.
 */
public class LogUtil {


    /**
     * Writes lines of the form "<time> : <text> # " to NetLog/<route>_<RouteCD>_<day>.txt. For
     * example, route "R1" and code "7" append to R1_7_<yyyy-MM-dd>.txt.
     */
    public void LogText(String text, String route, String RouteCD)
    {
        try {

            String dateFormat = "yyyy-MM-dd h:mm a";
            String dateFormat1 = "yyyy-MM-dd";
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
            SimpleDateFormat dateFormatter1 = new SimpleDateFormat(dateFormat1);
            Long tsLong = Calendar.getInstance().getTime().getTime();
            Long tsLong1 = Calendar.getInstance().getTime().getTime();
            // The full timestamp goes into the line and the day-only stamp into the file name,
            // which is what splits the log into one file per day.
            String ts = (dateFormatter.format(tsLong));
            String ts1 = (dateFormatter1.format(tsLong1));

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "NetLog");
            // If the folder cannot be made, the FileWriter below throws IOException. The catch
            // then prints it and the entry is dropped without the caller knowing.
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File f = new File(mediaStorageDir, route + "_" + RouteCD + "_" + ts1 + ".txt");
            // The true flag opens in append mode, so earlier lines from the same day are kept; a
            // missing file is created.
            FileWriter writer = new FileWriter(f, true);
            try {
                writer.append(ts + " : " + text + " # " + "\n" );
                writer.flush();
            } finally {
                writer.close();
            }


        } catch (IOException e) {
            // Failures are only printed, and the method returns normally in every case.
            e.printStackTrace();
        }
    }
  /**
   * Same as LogText, but the "_GPS" suffix keeps GPS entries in their own daily file inside the
   * same NetLog folder.
   */
  public void LogTextGPS(String text, String route, String RouteCD)
    {
        try {

            String dateFormat = "yyyy-MM-dd h:mm a";
            String dateFormat1 = "yyyy-MM-dd";
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
            SimpleDateFormat dateFormatter1 = new SimpleDateFormat(dateFormat1);
            Long tsLong = Calendar.getInstance().getTime().getTime();
            Long tsLong1 = Calendar.getInstance().getTime().getTime();
            String ts = (dateFormatter.format(tsLong));
            String ts1 = (dateFormatter1.format(tsLong1));

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "NetLog");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File f = new File(mediaStorageDir, route + "_" + RouteCD + "_" + ts1 + "_GPS" + ".txt");
            FileWriter writer = new FileWriter(f, true);
            try {
                writer.append(ts + " : " + text + " # " + "\n" );
                writer.flush();
            } finally {
                writer.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a seconds-level timestamp and its own folder. The file name matches the other GPS
     * methods, so only the folder keeps these entries apart.
     */
    public void LogTextGPSInsertWithoutAccuracy(String text, String route, String RouteCD)
    {
        try {

            String dateFormat = "yyyy-MM-dd h:mm:ss a";
            String dateFormat1 = "yyyy-MM-dd";
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
            SimpleDateFormat dateFormatter1 = new SimpleDateFormat(dateFormat1);
            Long tsLong = Calendar.getInstance().getTime().getTime();
            Long tsLong1 = Calendar.getInstance().getTime().getTime();
            String ts = (dateFormatter.format(tsLong));
            String ts1 = (dateFormatter1.format(tsLong1));

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "LogTextGPSInsertWithoutAccuracy");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File f = new File(mediaStorageDir, route + "_" + RouteCD + "_" + ts1 + "_GPS" + ".txt");
            FileWriter writer = new FileWriter(f, true);
            try {
                writer.append(ts + " : " + text + " # " + "\n" );
                writer.flush();
            } finally {
                writer.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to the without-accuracy variant except for the folder name, which is the only
     * thing separating the two logs.
     */
    public void LogTextGPSInsertWithAccuracy(String text, String route, String RouteCD)
    {
        try {

            String dateFormat = "yyyy-MM-dd h:mm:ss a";
            String dateFormat1 = "yyyy-MM-dd";
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
            SimpleDateFormat dateFormatter1 = new SimpleDateFormat(dateFormat1);
            Long tsLong = Calendar.getInstance().getTime().getTime();
            Long tsLong1 = Calendar.getInstance().getTime().getTime();
            String ts = (dateFormatter.format(tsLong));
            String ts1 = (dateFormatter1.format(tsLong1));

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "LogTextGPSInsertWithAccuracy");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File f = new File(mediaStorageDir, route + "_" + RouteCD + "_" + ts1 + "_GPS" + ".txt");
            FileWriter writer = new FileWriter(f, true);
            try {
                writer.append(ts + " : " + text + " # " + "\n" );
                writer.flush();
            } finally {
                writer.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Another copy of the same logic with its own folder, so each upload entry lands in a separate
     * per-day file there.
     */
    public void LogTextGPSUploadWithAccuracy(String text, String route, String RouteCD) {
        try {

            String dateFormat = "yyyy-MM-dd h:mm:ss a";
            String dateFormat1 = "yyyy-MM-dd";
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
            SimpleDateFormat dateFormatter1 = new SimpleDateFormat(dateFormat1);
            Long tsLong = Calendar.getInstance().getTime().getTime();
            Long tsLong1 = Calendar.getInstance().getTime().getTime();
            String ts = (dateFormatter.format(tsLong));
            String ts1 = (dateFormatter1.format(tsLong1));

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "LogTextGPSUploadWithAccuracy");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File f = new File(mediaStorageDir, route + "_" + RouteCD + "_" + ts1 + "_GPS" + ".txt");
            FileWriter writer = new FileWriter(f, true);
            try {
                writer.append(ts + " : " + text + " # " + "\n" );
                writer.flush();
            } finally {
                writer.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

 /**
  * Appends "<json> # <time>" to NotSyncJson/<Name><UiqueNumber>.txt. There is no date in the name,
  * so every call for the same pair adds to one growing file.
  */
 public void backupJsonRemovedData(String jsonDetails, String UiqueNumber,String Name) {
        try {

            String dateFormat = "yyyy-MM-dd h:mm:ss a";
            SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
            Long tsLong = Calendar.getInstance().getTime().getTime();
            String ts = (dateFormatter.format(tsLong));

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "NotSyncJson");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // Name and number are joined with no separator. So Name "A" with number "12" and Name
            // "A1" with number "2" both write A12.txt.
            File f = new File(mediaStorageDir, Name + UiqueNumber +".txt");
            FileWriter writer = new FileWriter(f, true);
            try {
                writer.append(jsonDetails + " # " +  ts + "\n" );
                writer.flush();
            } finally {
                writer.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the NotSyncJson path from Name and UiqueNumber and hands it to an email chooser; it
     * does not check that the file exists.
     */
    public void shareViaEmail(Context context,String jsonDetails, String UiqueNumber,String Name) {
        File exportDir = new File(Environment.getExternalStorageDirectory()+"/NotSyncJson", Name + UiqueNumber +".txt" );

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        // The subject is the name and number joined with no separator, followed by " json issue",
        // matching the attached file's base name.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, (Name + "" + UiqueNumber + " json issue"));
        emailIntent.putExtra(Intent.EXTRA_TEXT, UiqueNumber + " Json data");
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(exportDir));
        // This second setType replaces "text/plain", so the intent goes out as message/rfc822, the
        // type email clients register for.
        emailIntent.setType("message/rfc822");
        try {
            // The chooser lets the user pick the sending app. If none can handle it, the exception
            // is swallowed and nothing is shown.
            context.startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {

        }
    }
}
