/*
 * Remote Config branches: the fetch status MultiCallback records, and activation through
 * BackgroundTask and CallbackDispatcher.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import com.google.firebase.abt.FirebaseABTesting;
import app.dispatch.CallbackDispatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import remote.RemoteConfigClient;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a task already completed with the given exception, so the callbacks under test take
     * their failure branch without any real fetch.
     */
    private static Task failed(Exception e) {
        Task result = new Task();
        result.setException(e);
        return result;
    }

    @Test
    public void fetchOutcomeSetsStatus() {
        SharedPreferences prefs = app.getSharedPreferences("fetch", 0);
        // One callback is reused for all three outcomes and each then() call overwrites the status
        // key, so each assertion reads only the latest outcome; the Date(1234) given here is what
        // the success branch stores as the last fetch time.
        MultiCallback callback = new MultiCallback(
                new ConfigFetchHandler(new ConfigMetadataClient(prefs)), new Date(1234));

        callback.then(Tasks.forResult(null));
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234, prefs.getLong("last_fetch_time_in_millis", 0));
        // A throttled fetch and a plain IOException store different statuses, 2 and then 1,
        // against -1 after the success.
        callback.then(failed(new FirebaseRemoteConfigFetchThrottledException()));
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        callback.then(failed(new IOException()));
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
    }

    @Test
    public void activatesOnlyAFreshFetch() throws Exception {
        RemoteConfigClient client = new RemoteConfigClient();
        client.fetchedCache = new ConfigCacheClient(new ConfigStorageClient(app, "fetched.json"));
        client.activatedCache = new ConfigCacheClient(new ConfigStorageClient(app, "active.json"));
        client.abtTracker = new FirebaseABTesting();
        // Runs each submitted task on the calling thread, so the activation has finished before
        // then(null) returns and its results can be read at once.
        client.executor = Runnable::run;
        // The two BackgroundTask calls below differ only in the active container's date, 2000 and
        // then 1000, against this fetched date of 2000.
        ConfigContainer fetched = new ConfigContainer(new Date(2000), new JSONArray("[{\"experimentId\":\"e1\"}]"));
        client.fetchedCache.put(fetched);

        // Equal dates (2000 and 2000): the result is false and nothing reaches the activated
        // cache.
        Task same = (Task) new BackgroundTask(client, Tasks.forResult(fetched),
                Tasks.forResult(new ConfigContainer(new Date(2000), new JSONArray()))).then(null);
        assertEquals(false, same.getResult());
        assertNull(client.activatedCache.cachedResult);

        // An older active date (1000 before 2000) activates: the fetched container moves to the
        // activated cache, the fetched cache and its fetched.json file are cleared, and its
        // experiment list goes to the ABT tracker.
        Task activated = (Task) new BackgroundTask(client, Tasks.forResult(fetched),
                Tasks.forResult(new ConfigContainer(new Date(1000), new JSONArray()))).then(null);
        assertEquals(true, activated.getResult());
        assertSame(fetched, client.activatedCache.cachedResult.getResult());
        assertNull(client.fetchedCache.cachedResult.getResult());
        assertFalse(new File(app.getFilesDir(), "fetched.json").exists());
        assertEquals("e1", client.abtTracker.experiments.get(0).get("experimentId"));

        // A failed task makes CallbackDispatcher return false rather than throw.
        assertEquals(false, new CallbackDispatcher(client).then(failed(new IOException())));
    }
}
