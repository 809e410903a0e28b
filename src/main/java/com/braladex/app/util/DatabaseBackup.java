/*
 * Copies a database file byte for byte between the app's private databases directory and a folder
 * on external storage, and reports the outcome with a Toast. backup writes folder/name.backup and
 * creates the folder if needed; restore reads that same file back over the live database file.
 * Both catch every exception, so a Toast is the only sign of failure a caller gets. Streams are
 * closed inside the try and again in finally through close.
 */
package com.braladex.app.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.braladex.app.StringIds;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseBackup {
    public static void backup(Context context, String folderName, String databaseName) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            // If no database with this name exists, opening it throws FileNotFoundException and
            // the "FileNotFound!" Toast is shown.
            String currentDBPath = "/data/data/" + context.getPackageName() + "/databases/" + databaseName;
            myInput = new FileInputStream(currentDBPath);

            String home = Environment.getExternalStorageDirectory().getPath();
            String path = home + "/" + folderName;
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // For example, folderName "MyApp" and databaseName "words.db" give <external
            // storage>/MyApp/words.db.backup.
            myOutput = new FileOutputStream(dir + "/" + databaseName + ".backup");

            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of file, which ends the loop; data moves in chunks of up to
            // 4096 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();

            // Toasts need a thread with a Looper, so these methods belong on the UI thread.
            Toast.makeText(context, context.getString(StringIds.export_complite), Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "FileNotFound! " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, "Backup Unsuccesfull!", Toast.LENGTH_LONG).show();
            Utils.handleException(e);
        } finally {
            close(myOutput);
            close(myInput);
        }
    }

    public static void restore(Context context, String folderName, String databaseName) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            String home = Environment.getExternalStorageDirectory().getPath();
            File dir = new File(home + "/" + folderName);
            // restore does not create the folder, so a missing backup goes to the
            // FileNotFoundException branch.
            myInput = new FileInputStream(dir + "/" + databaseName + ".backup");

            String currentDBPath = "/data/data/" + context.getPackageName() + "/databases/" + databaseName;
            // Opening for output truncates the current database file, which is then refilled with
            // the backup's bytes.
            myOutput = new FileOutputStream(currentDBPath);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();

            Toast.makeText(context, context.getString(StringIds.import_complite), Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "Import Unsuccesfull!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, "Import Unsuccesfull!", Toast.LENGTH_LONG).show();
            Utils.handleException(e);
        } finally {
            close(myOutput);
            close(myInput);
        }
    }

    // Closes a stream that a failed copy left open; one closed already is left as it is.
    private static void close(Closeable stream) {
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
