package co.cyrevik.tigersupply.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A small persistent key -> object store: each key is one file in the app's files directory,
 * holding the object in Java serialization. Keys must be valid file names.
 */
public class DataUtils {

    public static boolean isExist(Context context, String key) {
        return getFile(context, key).exists();
    }

    /**
     * Replaces any object stored under the key. The object is written to a temporary file that
     * then takes the key's name, so a failed write (only printed) leaves the previous object.
     */
    public static synchronized void WriteObject(Context context, String key, Object object) {
        File file = getFile(context, key);
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream fileOut = null;
        boolean written = false;
        try {
            fileOut = new FileOutputStream(tmp);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(object);
            out.flush();
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOut);
        }
        if (!written || !tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    /**
     * Returns null when nothing is stored under the key or it cannot be read back.
     */
    public static synchronized Object ReadObject(Context context, String key) {
        File file = getFile(context, key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            return new ObjectInputStream(fileIn).readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(fileIn);
        }
    }

    /**
     * Returns true only when a stored object was removed.
     */
    public static synchronized boolean DeleteObject(Context context, String key) {
        return getFile(context, key).delete();
    }

    private static File getFile(Context context, String key) {
        return new File(context.getFilesDir(), key);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
