package org.selvolia.poolshotbilliardsgolf;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: a message to the user, file copies between the app's own data
 * folder and public Documents, and a pause.
 */
public class My_Functions {

    /**
     * Show a message to the user
     */
    public static void message(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Copy an app file to <public Documents>/<subFolderName>/<fileName>. The folder must exist.
     * fileType names the kind of file; every kind is copied byte for byte.
     */
    public static void ExportFileToExternalStorage(Context context, String sourceFile,
                                                   String subFolderName, String fileName,
                                                   String fileType) {
        copyFile(context, appFile(context, sourceFile),
                new File(documentsFolder(subFolderName), fileName));
    }

    /**
     * Copy <public Documents>/<destinationFolder>/<destinationDatabase> over the app file
     * sourceFile
     */
    public static void importFileFromExternalStorage(Context context, String sourceFile,
                                                     String destinationDatabase,
                                                     String destinationFolder) {
        copyFile(context, new File(documentsFolder(destinationFolder), destinationDatabase),
                appFile(context, sourceFile));
    }

    /**
     * Wait for ms milliseconds
     */
    public static void tempo(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static File documentsFolder(String subFolderName) {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS), subFolderName);
    }

    /**
     * The callers name an app file as it lies below the device's data directory, for example
     * "//data//" + packageName + "//databases//" + databaseName. It is resolved in the app's own
     * data folder, the one where My_SQLite_Tools opens its database.
     */
    private static File appFile(Context context, String sourceFile) {
        String inAppFolder = sourceFile.replaceFirst(
                "^/+data/+" + Pattern.quote(context.getPackageName()), "");
        return new File(context.getApplicationInfo().dataDir, inAppFolder);
    }

    private static void copyFile(Context context, File from, File to) {
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            message(context, "" + e);
        }
    }
}
