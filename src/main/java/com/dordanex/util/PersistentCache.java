/*
 * A two-level cache of Java-serialized values: a ConcurrentHashMap in memory in front of a
 * DiskLruCache in the app's cache directory. put writes to memory first and then to disk. get
 * answers from memory first and otherwise reads disk without copying the value back into memory.
 * The list of written keys is itself stored on disk under "cached_keys". The constructor starts a
 * background task that reads that list and copies each value still on disk into memory. The key
 * list is guarded by the instance lock, because the loader, registerKey and get all change it.
 */
package com.dordanex.util;

import com.reporting.errors.ErrorReporter;
import android.content.Context;
import android.os.AsyncTask;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class PersistentCache {
    protected Context context;
    protected DiskLruCache diskCache;

    /**
     * Every key written through put, shared between threads and replaced by the stored list once
     * that list is loaded.
     */
    protected ArrayList<String> keys = new ArrayList<>();
    protected ConcurrentHashMap<String, Object> memoryCache = new ConcurrentHashMap<>();

    public PersistentCache(Context context) {
        this.context = context;
        openDiskCache();
        new CacheLoadTask(this).execute(null, null, null);
    }

    protected boolean openDiskCache() {
        try {
            // The cache holds one value per entry, so streams use index 0, and it is capped at
            // 20971520 bytes (20 MiB). 2058002 is passed as the app version; DiskLruCache discards
            // existing entries stored under a different version.
            diskCache = DiskLruCache.open(context.getCacheDir(), 2058002, 1, 20971520L);
            return true;
        } catch (IOException e) {
            ErrorReporter.logException(e);
            return false;
        }
    }

    protected void loadMemoryCache() {
        // The key list is read through get. It is never put into memory, so this read goes to
        // disk.
        ArrayList<String> cachedKeys = (ArrayList<String>) get("cached_keys");
        if (cachedKeys == null) return;
        ArrayList<String> loadedKeys;
        synchronized (this) {
            // keep keys registered while the list was loading
            for (String key : keys) if (!cachedKeys.contains(key)) cachedKeys.add(key);
            keys = cachedKeys;
            loadedKeys = new ArrayList<>(keys);
        }
        // iterate a copy, get() drops keys that are no longer on disk
        for (String key : loadedKeys) {
            Object cachedObject = get(key);
            // putIfAbsent keeps any value that put stored while loading ran, instead of replacing
            // it with the older disk copy.
            if (cachedObject != null) memoryCache.putIfAbsent(key, cachedObject);
        }
    }

    public boolean put(String key, Serializable value) {
        // Memory is updated before the disk write, so after a failed write this method returns
        // false while get in the same process still returns the value.
        memoryCache.put(key, value);
        if (diskCache == null) {
            if (!openDiskCache()) return false;
        }
        try {
            DiskLruCache.Editor editor = diskCache.edit(key);
            // edit returns null while another edit of the key is open, and the method then returns
            // false.
            if (editor != null) {
                ObjectOutputStream writer = new ObjectOutputStream(editor.newOutputStream(0));
                writer.writeObject(value);
                writer.close();
                editor.commit();
                registerKey(key);
                return true;
            }
        } catch (IOException e) {
            ErrorReporter.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    public synchronized boolean registerKey(String key) {
        // A key already listed returns true without rewriting the list. A new key is added in
        // memory before the write, so it stays listed even if the write fails.
        if (keys.contains(key)) return true;
        keys.add(key);
        try {
            // edit() returns null while an earlier edit of the key list is still open, for example
            // when a failed write could not clean up; this write is then skipped, as in put.
            DiskLruCache.Editor editor = diskCache.edit("cached_keys");
            if (editor == null) return false;
            ObjectOutputStream writer = new ObjectOutputStream(editor.newOutputStream(0));
            writer.writeObject(keys);
            writer.close();
            editor.commit();
            return true;
        } catch (IOException e) {
            ErrorReporter.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    public Object get(String key) {
        Object cached = memoryCache.get(key);
        // A null from memory cannot be told apart from an absent entry, so the lookup continues to
        // disk.
        if (cached != null) return cached;
        if (diskCache == null) {
            // Nothing can be read: answers "not cached", as a missing key does.
            if (!openDiskCache()) return null;
        }
        Object value = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskCache.get(key);
            if (snapshot == null) {
                synchronized (this) {
                    // This change stays in memory; the stored list is only rewritten by the next
                    // registerKey call.
                    keys.remove(key); // Not on disk; remove key
                }
                return null;
            }
            ObjectInputStream reader = new ObjectInputStream(snapshot.getInputStream(0));
            // Read and deserialization errors are logged and give null.
            value = reader.readObject();
        } catch (IOException e) {
            ErrorReporter.logException(e);
        } catch (ClassNotFoundException e) {
            ErrorReporter.logException(e);
        } finally {
            // The snapshot is closed on every path, so its file is not left open.
            if (snapshot != null) snapshot.close();
        }
        return value;
    }

    /**
     * A static nested class that holds the cache it loads as a field.
     */
    protected static class CacheLoadTask extends AsyncTask<Object, Boolean, Object> {
        protected PersistentCache cache;

        protected CacheLoadTask(PersistentCache cache) {
            this.cache = cache;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Runs on a background thread, so disk reads do not block the thread that built the
            // cache.
            this.cache.loadMemoryCache();
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }
}
