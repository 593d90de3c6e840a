/*
 * Stands in for Remote Config's cache client: the last config put, in memory and in its file.
 */
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCache {
    public Task cachedResult;
    public final ConfigFileStorage storage;

    public ConfigCache(ConfigFileStorage storage) {
        this.storage = storage;
    }

    /** Put: writes the config to the file, then caches it; a failed write gives a failed result. */
    public synchronized Task c(FetchedConfig config) {
        try {
            storage.write(config);
        } catch (Exception e) {
            Task failed = new Task();
            failed.setException(e);
            return failed;
        }
        cachedResult = Tasks.forResult(config);
        return cachedResult;
    }
}
