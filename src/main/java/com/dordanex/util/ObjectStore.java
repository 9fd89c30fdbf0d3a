package com.dordanex.util;

import android.content.Context;

import com.reporting.errors.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one Serializable object in a file of the app's private storage, named by the store's
 * name, so it survives a process restart.
 */
public class ObjectStore {

    protected final File file;

    public ObjectStore(Context context, String name) {
        this.file = new File(context.getFilesDir(), "object_store_" + name);
    }

    /**
     * The stored object, or null when nothing was stored or it cannot be read back.
     */
    public synchronized Object load() {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            ErrorReporter.logException(e);
            return null;
        }
    }

    /**
     * Replaces the stored object; the object and everything it holds must be Serializable.
     */
    public synchronized void save(Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            ErrorReporter.logException(e);
        }
    }
}
