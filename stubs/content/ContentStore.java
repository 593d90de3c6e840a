/*
 * Stand-in for the ads SDK's cache of key/value settings read from a content provider. A reset
 * (set by ContentChangeObserver) starts a new generation; store() keeps a value only if its
 * generation is still current.
 */
package content;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContentStore {
    public static final Uri CONTENT_URI = Uri.parse("content://content.store/values");
    public static final AtomicBoolean resetFlag = new AtomicBoolean();
    public static HashMap<String, String> cache;
    public static Object generation;
    public static final HashMap<String, Object> fieldCache = new HashMap<>();
    public static final HashMap<String, Object> typeCache = new HashMap<>();
    public static final HashMap<String, Object> nameCache = new HashMap<>();
    public static final HashMap<String, Object> objectCache = new HashMap<>();

    public static synchronized void store(Object forGeneration, String key, String value) {
        if (forGeneration == generation) {
            cache.put(key, value);
        }
    }
}
