package co.cyrevik.tigersupply.util;

import android.content.Context;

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
     * Replaces any object stored under the key. A failed write is only printed.
     */
    public static synchronized void WriteObject(Context context, String key, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)))) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under the key or it cannot be read back.
     */
    public static synchronized Object ReadObject(Context context, String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(getFile(context, key)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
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
}
