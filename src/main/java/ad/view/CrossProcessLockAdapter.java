/*
 * Pairs two untyped fields, target and state, whose meaning depends on which constructor built the
 * instance: a cross-process file lock, a URL load callback, a mediation registration, or a cached
 * content lookup. Each interface method casts the fields to the types its matching constructor
 * stored, so an instance must only be used through the method that matches its constructor, or a
 * ClassCastException follows. The static acquire method is the entry point for locking, and its
 * result must later be passed through release.
 */
package ad.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import ads.LoadError;
import ads.LoadFailureListener;

import com.adcolony.sdk.h0_2;
import com.google.ads.mediation.customevent.CustomEventAdapter;

import content.ContentChangeObserver;
import content.ContentContext;
import content.ContentStore;
import content.MediationEvent;
import content.QueryValueSupplier;
import content.ValueProvider;

import logging.Logger;
import callback.ResultCallback;
import cache.CacheHolder;
import mediation.CallbackRegistry;
import loading.LoadFailureCallback;
import request.MediationRequest;
import sync.SyncSignal;
import sync.SyncSignalHolder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.HashMap;

public class CrossProcessLockAdapter implements LoadFailureCallback, LoadFailureListener, ValueProvider, QueryValueSupplier
{
    public Object target;
    public Object state;

    public CrossProcessLockAdapter(CustomEventAdapter adapter, CallbackRegistry registry)
    {
        this.target = adapter;
        this.state = registry;
    }

    public CrossProcessLockAdapter(CacheHolder instance)
    {
        this.state = Collections.synchronizedMap(new HashMap<>());
        this.target = instance;
    }

    public CrossProcessLockAdapter(ContentContext contentContext, String lookupKey) {
        this.state = contentContext;
        this.target = lookupKey;
    }

    public CrossProcessLockAdapter(String url, ResultCallback callback)
    {
        this.target = url;
        this.state = callback;
    }

    public CrossProcessLockAdapter(FileChannel channel, FileLock lock)
    {
        this.target = channel;
        this.state = lock;
    }

    public CrossProcessLockAdapter(MediationRequest mediationRequest, String token) {
        this.state = mediationRequest;
        this.target = token;
    }

    /**
     * target and the holder in state refer to the same SyncSignal instance.
     */
    public CrossProcessLockAdapter()
    {
        SyncSignal object = new SyncSignal();
        this.target = object;
        this.state = new SyncSignalHolder(object);
    }

    /**
     * Both fields stay null unless h0_2.v returns true for at least one of the two arguments.
     */
    public CrossProcessLockAdapter(String first, String second)
    {
        if (h0_2.v(first) || h0_2.v(second)) {
            this.target = first;
            this.state = second;
        }
    }

    /**
     * Blocks until an exclusive lock on the named file in the app's files directory is held,
     * creating the file if needed. On an I/O error, any Error, or an overlapping lock already held
     * in this JVM, it frees whatever was acquired and returns null, so callers must check for
     * null.
     */
    public static CrossProcessLockAdapter acquire(Context context, String lockFileName)
    {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), lockFileName);
            RandomAccessFile file = new RandomAccessFile(lockFile, "rw");
            channel = file.getChannel();
            lock = channel.lock();
            return new CrossProcessLockAdapter(channel, lock);
        }
        catch (IOException | Error | OverlappingFileLockException cause) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", cause);
            // Cleanup failures are swallowed so acquire never throws and still returns null.
            try {
                if (lock != null) {
                    lock.release();
                }
            }
            catch (IOException exn) {
            }
            try {
                if (channel != null) {
                    channel.close();
                }
            }
            catch (IOException ex) {
            }
        }
        return null;
    }


    @Override
    public void onLoadFailed(LoadError error) {
        // Here target holds the URL and state the callback, as set by the String and
        // ResultCallback constructor.
        String urlString = (String) target;
        String str = error.toString();
        // The builder is presized at 21 for the fixed text, which is 20 characters of prefix plus
        // 1 for the newline, plus both strings' lengths.
        Logger.log(new StringBuilder(21 + String.valueOf(urlString).length() + String.valueOf(str).length()).append("Failed to load URL: ")
                .append(urlString).append("\n").append(str).toString()
        );
        ((ResultCallback) state).onResult(null);
    }


    /**
     * Releases the lock before closing its channel; the instance must come from acquire.
     */
    public void release()
    {
        try {
            ((FileLock) state).release();
            ((FileChannel) target).close();
        }
        catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }

    /**
     * Registers the event under the token held in target, then returns the same request so calls
     * can be chained.
     */
    @Override
    public MediationRequest handleRequest(MediationEvent event)
    {
        ((MediationRequest) state).register((String) target, event);
        return (MediationRequest) state;
    }


    /**
     * Returns the value for the key in the content provider, consulting the shared ContentStore
     * cache first; a key cached with a null value returns null without a new query.
     */
    @Override
    public Object queryValue() {
        ContentContext cresolver = (ContentContext)this.state;
        String key = (String) target;
        ContentResolver contentResolver = cresolver.androidContext.getContentResolver();
        Object generation;
        String value;
        // Cache setup, reset and lookup happen under the ContentStore class lock, while the
        // provider query runs after leaving it.
        synchronized (ContentStore.class) {
            // Set up the cache on first use, or drop all cached entries once a reset was requested
            if (ContentStore.cache == null) {
                ContentStore.resetFlag.set(false);
                ContentStore.cache = new HashMap<>();
                ContentStore.generation = new Object();
                // The observer is registered only on this first-use path, so it is added once
                // while cache stays non-null.
                contentResolver.registerContentObserver(ContentStore.CONTENT_URI, true, new ContentChangeObserver());
            } else if (ContentStore.resetFlag.getAndSet(false)) {
                ContentStore.cache.clear();
                ContentStore.fieldCache.clear();
                ContentStore.typeCache.clear();
                ContentStore.nameCache.clear();
                ContentStore.objectCache.clear();
                ContentStore.generation = new Object();
            }
            // The generation is captured under the lock and later handed to ContentStore.store
            // with the key and result.
            generation = ContentStore.generation;
            boolean containsKey = ContentStore.cache.containsKey(key);
            value = null;
            if (containsKey) {
                String cached = ContentStore.cache.get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
        }
        // The key goes in as a selection argument with a null selection, and the value is read
        // from column 1 of the first row.
        Cursor cursor = contentResolver.query(ContentStore.CONTENT_URI, null, null, new String[]{key}, null);
        // A null cursor returns null and stores nothing, while an empty result stores null for the
        // key.
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    ContentStore.store(generation, key, null);
                } else {
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    ContentStore.store(generation, key, string);
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                // Closing in finally frees the cursor even if reading or storing throws.
                cursor.close();
            }
        }
        return value;
    }

}
